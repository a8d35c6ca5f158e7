/*
 * Runs the decline action when a dialog button is pressed, on either the received or the sent
 * requests screen. Kind 0 treats the fragment as ReceivedRequestsFragment, declines the invitation
 * at position from the view model's summary and logs Received/Decline. Any other kind treats it as
 * SentRequestsFragment, withdraws the pending profile at position and logs Sent/Withdraw. The
 * position is fixed at construction and read against the list as it stands at click time.
 */
package app.profile.requests;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import api.dto.Profile;
import api.dto.ReceivedInvitations;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequestDeclineDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final int position;

    public RequestDeclineDialogListener(Fragment fragment, int position, int kind) {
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
                // A null summary, list or entry returns without declining or logging; the position
                // must still be in range for get.
                if (!(requests == null || (list = requests.invitations) == null || (profile = (Profile) list.get(position)) == null)) {
                    receivedRequestsFragment.getViewModel().declineInvitation(profile);
                    Analytics.logEvent("Received/Decline");
                    return;
                }
                return;
            default:
                SentRequestsFragment sentRequestsFragment = (SentRequestsFragment) fragment;
                Intrinsics.checkNotNullParameter(sentRequestsFragment, "this$0");
                // This path has no null checks, and the event is logged after withdrawInvitation
                // returns.
                Profile pendingProfile = (Profile) sentRequestsFragment.getViewModel().getPendingProfiles().get(position);
                sentRequestsFragment.getViewModel().withdrawInvitation(pendingProfile);
                Analytics.logEvent("Sent/Withdraw");
                return;
        }
    }
}
