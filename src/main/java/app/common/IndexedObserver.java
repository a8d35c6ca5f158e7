/*
 * LiveData observer that treats its owner as a PartnerTodayFragment and forwards each loading flag
 * to it.
 */
package app.common;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.partner.PartnerTodayFragment;

/**
 * Passes each loading value to the owner's updateLoadingState; the index is only stored.
 */
public final class IndexedObserver implements Observer {
    public final int index;
    public final Fragment owner;

    public IndexedObserver(Fragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * The owner must be a PartnerTodayFragment and the value a Boolean or null, or the casts
     * throw.
     */
    @Override
    public final void onChanged(Object obj) {
        ((PartnerTodayFragment) owner).updateLoadingState((Boolean) obj);
    }
}
