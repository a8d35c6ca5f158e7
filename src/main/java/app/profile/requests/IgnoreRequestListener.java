/*
 * Runs the confirm action of an ignore dialog in the sent-requests tab. On click it reads the
 * profile at the stored index from the fragment's current pending list and passes it to the view
 * model's declineInvitation.
 */
package app.profile.requests;

import android.content.DialogInterface;

import api.dto.Profile;

public final class IgnoreRequestListener implements DialogInterface.OnClickListener {
    public final SentRequestsFragment fragment;
    public final int index;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SentRequestsFragment sentRequestsFragment = this.fragment;
        // The index is only looked up at click time, so the list may have changed since the dialog
        // opened.
        Profile profile = (Profile) sentRequestsFragment.getViewModel().getPendingProfiles().get(this.index);

        sentRequestsFragment.getViewModel().declineInvitation(profile);
    }

    public IgnoreRequestListener(SentRequestsFragment fragment, int index) {
        super();
        this.fragment = fragment;
        this.index = index;
    }
}
