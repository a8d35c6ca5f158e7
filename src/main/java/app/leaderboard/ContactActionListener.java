package app.leaderboard;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppHelpers;
import app.partner.PartnerProfileDetailsFragment;
import app.support.AppUtils;
import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;

/**
 * The type picks both the action and the fragment class that onClick casts to: 0 needs a
 * UserProfileDetailsFragment, 1 a PartnerProfileDetailsFragment, and any other value a ProfileFragment. A
 * fragment that does not match its type throws ClassCastException on click.
 */
public final class ContactActionListener implements View.OnClickListener {

    public final String contact;

    public final int type;

    public final Fragment fragment;

    public ContactActionListener(Fragment fragment, String contact, int type) {
        this.type = type;
        this.fragment = fragment;
        this.contact = contact;
    }

    // Types 0 and 1 dial the phone number, any other type opens an e-mail composer.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Fragment target = this.fragment;
                String contact = this.contact;

                UserProfileDetailsFragment this$0 = (UserProfileDetailsFragment)target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$phone");
                Context context = this$0.getContext();
                // When this$0.getContext() yields null the click does nothing.
                if (context != null) {
                    AppHelpers.dialPhone(context, contact);
                }

                return;
            }
            case 1: {
                Fragment target = this.fragment;
                String contact = this.contact;

                PartnerProfileDetailsFragment this$0 = (PartnerProfileDetailsFragment)target;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$phone");
                Context context = this$0.getContext();
                if (context != null) {
                    AppHelpers.dialPhone(context, contact);
                }

                return;
            }
            default: {
                Fragment target = this.fragment;
                String contact = this.contact;

                ProfileFragment this$0 = (ProfileFragment)target;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$email");
                Context context = this$0.getContext();
                if (context != null) {
                    // The composer takes an array of recipients; this one holds the single
                    // address.
                    String[] arrayOfString = new String[]{contact};

                    AppUtils.sendEmail(context, arrayOfString);
                }

                return;
            }
        }
    }
}
