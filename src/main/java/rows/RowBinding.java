/*
 * A plain holder built from the row's root, divider and title, with getRoot() for callers that
 * only need the root view.
 */
package rows;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one setting_item_row: its title and the divider under it. kind is only stored.
 */
public final class RowBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final View divider;
    public final TextView title;

    /**
     * The parameter order (root, divider, title, kind) differs from the field order, so callers
     * must pass kind last.
     */
    public RowBinding(ConstraintLayout root, View divider, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.divider = divider;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
