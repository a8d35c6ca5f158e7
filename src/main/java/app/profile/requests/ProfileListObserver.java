/*
 * One observer class serves two LiveData streams of the profile screen, chosen by kind. Kind 0
 * expects a list and refreshes the partners. Any other kind expects received invitations and
 * refreshes the whole UI. In both cases the fragment reads its own data when refreshing.
 */
package app.profile.requests;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import api.dto.ReceivedInvitations;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProfileListObserver implements Observer {
    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 observer is attached to a stream
                // of another type.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updatePartners();
                return;
            default:
                ReceivedInvitations receivedInvitations = (ReceivedInvitations) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateUi();
                return;
        }
    }

    public ProfileListObserver(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
