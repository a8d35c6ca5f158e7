/*
 * Handles a click by choosing a fragment class from the type, casting the stored fragment to it,
 * and checking the fragment and address for null. It then takes the fragment's Context and passes
 * the address to AppUtils.sendEmail as a one-element array.
 */
package app.leaderboard;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.partner.PartnerProfileDetailsFragment;
import app.support.AppUtils;

/**
 * Opens an e-mail composer for one address. Type 0 needs a UserProfileDetailsFragment and any other
 * value a PartnerProfileDetailsFragment. A fragment that does not match its type throws
 * ClassCastException on click.
 */
public final class EmailActionListener implements View.OnClickListener {

    public final String email;

    /**
     * Only 0 has its own branch, so 1, 2 or a negative value all take the default branch.
     */
    public final int type;

    public final Fragment fragment;

    public EmailActionListener(Fragment fragment, String email, int type) {
        this.type = type;
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Fragment target = this.fragment;
                String email = this.email;

                // The cast comes before the null checks, so a null fragment passes the cast and
                // only fails in checkNotNullParameter.
                UserProfileDetailsFragment this$0 = (UserProfileDetailsFragment)target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null address throws here, before any Context lookup.
                Intrinsics.checkNotNullParameter(email, "$email");
                Context context = this$0.getContext();
                // When getContext() yields null the click is ignored.
                if (context != null) {
                    AppUtils.sendEmail(context, new String[]{ email });
                }

                return;
            }
            default: {
                Fragment target = this.fragment;
                String email = this.email;

                // Reached for every type other than 0.
                PartnerProfileDetailsFragment this$0 = (PartnerProfileDetailsFragment)target;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                Context context = this$0.getContext();
                // getContext() is null while the fragment is not attached, and then the click does
                // nothing.
                if (context != null) {
                    AppUtils.sendEmail(context, new String[]{ email });
                }

                return;
            }
        }
    }
}
