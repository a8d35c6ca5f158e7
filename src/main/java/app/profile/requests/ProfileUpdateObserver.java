/*
 * Refreshes the profile screen's whole UI when either of two LiveData streams changes. Kind 0 is
 * for a User stream and any other kind for a list stream, and both paths call the same updateUi.
 */
package app.profile.requests;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import api.dto.User;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProfileUpdateObserver implements Observer {
    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // Each cast throws ClassCastException if the observer is attached to a stream
                // whose type doesn't match its kind.
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateUi();
                return;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateUi();
                return;
        }
    }

    public ProfileUpdateObserver(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
