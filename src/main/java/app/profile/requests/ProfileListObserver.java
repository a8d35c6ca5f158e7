package app.profile.requests;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import api.dto.ReceivedInvitations;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One observer type for two LiveData sources, chosen by kind. The payload is only cast and never
 * read; each change just triggers a refresh.
 */
public final class ProfileListObserver implements Observer {
    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            // Kind 0 watches the partner list and refreshes only the partner section.
            case 0:
                ProfileFragment profileFragment = fragment;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.updatePartners();
                return;
            // Every other kind watches received invitations and refreshes the whole UI.
            default:
                ProfileFragment profileFragment2 = fragment;
                ReceivedInvitations receivedInvitations = (ReceivedInvitations) obj;
                Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
                profileFragment2.updateUi();
                return;
        }
    }

    public ProfileListObserver(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }
}
