/*
 * Gives every item the same offsets, whatever its position, through RecyclerView's item decoration
 * hook.
 */
package ui.streak;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts half of the spacing on every side of each cell, so neighbouring cells are spacing apart. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: spacing 16 gives 8 per side, so neighbours are 16 apart and the list
        // edges get 8.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
