/*
 * Holds the fragment's root and its three included bindings, all typed as Object, so callers must
 * cast each one to its binding class before use.
 */
package scope;

import androidx.core.widget.NestedScrollView;

/**
 * Views of user_today_fragment: the scroll root and the bindings of its three included
 * layouts, progress comparison (meAndTeamLayout), my actions and time left.
 */
public final class UserTodayFragmentBinding {
    public final NestedScrollView root;
    public final Object meAndTeamLayout;
    public final Object myActionsLayout;
    public final Object timeLeftLayout;

    /**
     * Arguments are stored as given, so a wrong binding passed for one slot only fails when that
     * slot is cast.
     */
    public UserTodayFragmentBinding(NestedScrollView root, Object meAndTeamLayout, Object myActionsLayout, Object timeLeftLayout) {
        this.root = root;
        this.meAndTeamLayout = meAndTeamLayout;
        this.myActionsLayout = myActionsLayout;
        this.timeLeftLayout = timeLeftLayout;
    }
}
