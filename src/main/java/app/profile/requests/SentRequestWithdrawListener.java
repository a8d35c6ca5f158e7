/*
 * Withdraws a pending invitation when a dialog button is pressed. At click time it reads the
 * profile at the captured position from the received-requests view model's pending list and passes
 * it to withdrawInvitation. Unlike the sent path in RequestDeclineDialogListener, it logs no
 * analytics event.
 */
package app.profile.requests;

import android.content.DialogInterface;

import api.dto.Profile;
import kotlin.jvm.internal.Intrinsics;

public final class SentRequestWithdrawListener implements DialogInterface.OnClickListener {
    public final ReceivedRequestsFragment fragment;
    public final int position;

    public SentRequestWithdrawListener(ReceivedRequestsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReceivedRequestsFragment receivedRequestsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(receivedRequestsFragment, "this$0");
        Profile profile = (Profile) receivedRequestsFragment.getViewModel().getPendingProfiles().get(this.position);
        receivedRequestsFragment.getViewModel().withdrawInvitation(profile);
    }
}
