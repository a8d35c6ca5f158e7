/*
 * Starts a phone dial for a fixed number when a view on the profile screen is clicked.
 */
package app.profile.requests;

import android.content.Context;
import android.view.View;

import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import app.core.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final String phone;

    public PhoneCallClickListener(ProfileFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        String phone = this.phone;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        Intrinsics.checkNotNullParameter(phone, "$phone");
        // The context is read at click time; a detached fragment has none, so a late click dials
        // nothing.
        Context context = profileFragment.getContext();
        if (context != null) {
            AppHelpers.dialPhone(context, phone);
        }
    }
}
