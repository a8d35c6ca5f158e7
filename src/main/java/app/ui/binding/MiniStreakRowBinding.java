/*
 * Holds one mini-streak row's views, a check icon, a title and two day texts, each set once in the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of mini_streak_row that StreakAdapter fills. */
public final class MiniStreakRowBinding {
    public final ConstraintLayout root;
    public final ImageView checkIcon;
    public final TextView infoDays;
    public final TextView infoDaysCount;
    public final TextView title;

    /**
     * Parameter order matches field order; infoDays and infoDaysCount are both TextViews, so
     * swapping them compiles but fills the wrong view.
     */
    public MiniStreakRowBinding(ConstraintLayout root, ImageView checkIcon, TextView infoDays, TextView infoDaysCount, TextView title) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.infoDays = infoDays;
        this.infoDaysCount = infoDaysCount;
        this.title = title;
    }
}
