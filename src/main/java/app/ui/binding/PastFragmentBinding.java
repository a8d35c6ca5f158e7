/*
 * Binds past_fragment to its calendar, its date title and three reused sections, each section
 * built by its own bind on its container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.vellalix.pruviteveryday.R;

import actions.MyActionsBinding;

/** Views of past_fragment: the calendar, the date title and the three today sections. */
public final class PastFragmentBinding {
    public final NestedScrollView root;
    public final CalendarView calendarView;
    public final TextView title;
    public final ProgressComparisonBinding meAndTeamLayout;
    public final MyActionsBinding myActionsLayout;
    public final AccountabilityPartnersBinding accountabilityPartnersLayout;

    public PastFragmentBinding(NestedScrollView root, CalendarView calendarView, TextView title,
            ProgressComparisonBinding meAndTeamLayout, MyActionsBinding myActionsLayout,
            AccountabilityPartnersBinding accountabilityPartnersLayout) {
        this.root = root;
        this.calendarView = calendarView;
        this.title = title;
        this.meAndTeamLayout = meAndTeamLayout;
        this.myActionsLayout = myActionsLayout;
        this.accountabilityPartnersLayout = accountabilityPartnersLayout;
    }

    /**
     * Returns the root typed as NestedScrollView, the type that bind casts it to.
     */
    public NestedScrollView getRoot() {
        return root;
    }

    public static PastFragmentBinding bind(View rootView) {
        // The root must be a NestedScrollView or the cast throws ClassCastException. The calendar
        // and title come from findChildViewById, so they are null if absent; each section
        // container comes from findViewById and is handed to that section's bind.
        return new PastFragmentBinding((NestedScrollView) rootView,
                ViewBindings.findChildViewById(rootView, R.id.calendarView),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ProgressComparisonBinding.bind(rootView.findViewById(R.id.meAndTeamLayout)),
                MyActionsBinding.bind(rootView.findViewById(R.id.myActionsLayout)),
                AccountabilityPartnersBinding.bind(rootView.findViewById(R.id.accountabilityPartnersLayout)));
    }
}
