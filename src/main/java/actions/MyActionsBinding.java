/*
 * Wraps the inflated actions layout. bind finds the list and the skeleton under the root and keeps
 * all three in public fields for the screen to use. If either view is missing, the bind fails at
 * once.
 */
package actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

/** Views of my_actions_layout: the actions list inside its skeleton. */
public final class MyActionsBinding {
    public final ConstraintLayout root;
    public final RecyclerView myActionsRecyclerView;
    public final SkeletonLayout skeleton;

    public MyActionsBinding(ConstraintLayout root, RecyclerView myActionsRecyclerView, SkeletonLayout skeleton) {
        this.root = root;
        this.myActionsRecyclerView = myActionsRecyclerView;
        this.skeleton = skeleton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MyActionsBinding bind(View rootView) {
        // id is set again before each lookup so the exception names the first view that was not
        // found. A missing list means the skeleton is never looked up.
        int id = R.id.myActionsRecyclerView;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = R.id.myActionsSkeleton;
            SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton != null) {
                // The root is cast too, so a root that is not a ConstraintLayout throws
                // ClassCastException instead.
                return new MyActionsBinding((ConstraintLayout) rootView, list, skeleton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
