/*
 * A single Observer class serves several fragments. onChanged ignores the emitted value and,
 * depending on kind, casts owner to the matching fragment type and calls its refresh method. Kind
 * 4 rebinds a partner profile, kind 6 updates search results, and every other kind refreshes sent
 * requests.
 */
package app.main.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.partner.PartnerProfileDetailsFragment;
import app.profile.requests.SentRequestsFragment;
import com.vellalix.pruviteveryday.ui.partner.SearchFragment;

/**
 * The kind picks the fragment type owner is cast to and the method that refreshes it; the value
 * itself is not read.
 */
public final class FragmentObserver implements Observer {
    public final int kind;
    public final Fragment owner;

    public FragmentObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // A kind that does not match owner's real type throws ClassCastException at the cast.
        switch (kind) {
            case 4:
                ((PartnerProfileDetailsFragment) owner).bindPartner();
                break;
            case 6:
                SearchFragment.updateResults((SearchFragment) owner);
                break;
            default:
                ((SentRequestsFragment) owner).refreshState();
                break;
        }
    }
}
