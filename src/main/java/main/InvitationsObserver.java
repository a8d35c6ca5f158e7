/*
 * An observer of received invitations that turns the list size into a badge on the bottom
 * navigation's profile item.
 */
package main;

import androidx.lifecycle.Observer;

import api.dto.ReceivedInvitations;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.R;

/**
 * Shows the number of received partner requests as a badge on the profile tab; none removes it.
 */
public final class InvitationsObserver<T> implements Observer {
    public final MainActivity activity;

    public InvitationsObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ReceivedInvitations invitations = (ReceivedInvitations) obj;
        // A null object or a null list counts as zero, the same as an empty list.
        int count = invitations != null && invitations.invitations != null ? invitations.invitations.size() : 0;
        // _binding is read without a null check, so this observer must only fire after the binding
        // exists.
        BottomNavigationView bottomNavigation = this.activity._binding.bottomNavigation;
        if (count > 0) {
            // getOrCreateBadge reuses an existing badge, so repeated changes update one number,
            // for example 3 and then 5.
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.profile_navigation);
            badge.setNumber(count);
        } else {
            // A count of zero removes the badge entirely instead of showing 0.
            bottomNavigation.removeBadge(R.id.profile_navigation);
        }
    }
}
