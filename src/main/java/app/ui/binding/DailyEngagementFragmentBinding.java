/*
 * Immutable holder pairing the daily engagement screen's root layout with its list; it finds no
 * views itself, so the caller passes both.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of daily_engagement_fragment. */
public final class DailyEngagementFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public DailyEngagementFragmentBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
