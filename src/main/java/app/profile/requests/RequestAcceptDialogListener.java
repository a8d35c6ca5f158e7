/*
 * Runs the accept action when a dialog button is pressed, on either the received or the sent
 * requests screen. Kind 0 treats the fragment as ReceivedRequestsFragment, accepts the invitation
 * at position from the view model's summary and logs an analytics event. Any other kind treats it
 * as SentRequestsFragment and accepts the pending profile at position. The position is fixed when
 * the dialog is built, but it is read against the list as it stands at click time.
 */
package app.profile.requests;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import api.dto.Profile;
import api.dto.ReceivedInvitations;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequestAcceptDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final int position;

    public RequestAcceptDialogListener(Fragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        List<Profile> list;
        Profile profile;
        switch (kind) {
            case 0:
                ReceivedRequestsFragment receivedRequestsFragment = (ReceivedRequestsFragment) fragment;
                Intrinsics.checkNotNullParameter(receivedRequestsFragment, "this$0");
                ReceivedInvitations requests = receivedRequestsFragment.getViewModel().getSummary();
                // A null summary, list or entry ends quietly, with no accept and no event; the
                // position must still be in range for get.
                if (!(requests == null || (list = requests.invitations) == null || (profile = (Profile) list.get(position)) == null)) {
                    receivedRequestsFragment.getViewModel().acceptInvitation(profile);
                    Analytics.logEvent("Received/Accept");
                    return;
                }
                return;
            default:
                SentRequestsFragment sentRequestsFragment = (SentRequestsFragment) fragment;
                Intrinsics.checkNotNullParameter(sentRequestsFragment, "this$0");
                // The sent path makes no null checks and logs no event.
                Profile pendingProfile = (Profile) sentRequestsFragment.getViewModel().getPendingProfiles().get(position);
                sentRequestsFragment.getViewModel().acceptInvitation(pendingProfile);
                return;
        }
    }
}
