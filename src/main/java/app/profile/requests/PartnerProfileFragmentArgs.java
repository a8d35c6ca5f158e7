/*
 * Holds the one navigation argument of the partner profile screen and rebuilds it from a Bundle. A
 * bundle that lacks the partnerId key, or maps it to null, is rejected with an
 * IllegalArgumentException. Equality and hashing depend only on partnerId, so two instances built
 * from the same id compare equal and hash alike.
 */
package app.profile.requests;

import androidx.navigation.NavArgs;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerProfileFragmentArgs implements NavArgs {
    public final String partnerId;

    @Override
    public final String toString() {
        return "PartnerProfileFragmentArgs(partnerId=" + partnerId + ")";
    }

    public PartnerProfileFragmentArgs(String partnerId) {
        this.partnerId = partnerId;
    }

    public static final PartnerProfileFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unparcel its values with this
        // app's classes.
        bundle.setClassLoader(PartnerProfileFragmentArgs.class.getClassLoader());
        // A missing key and a key that holds null get different messages, so a caller can tell the
        // two cases apart.
        if (!bundle.containsKey("partnerId")) {
            throw new IllegalArgumentException("Required argument \"partnerId\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("partnerId") != null) {
            return new PartnerProfileFragmentArgs(bundle.getString("partnerId"));
        } else {
            throw new IllegalArgumentException("Argument \"partnerId\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartnerProfileFragmentArgs)) {
            return false;
        }
        PartnerProfileFragmentArgs that = (PartnerProfileFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.partnerId, that.partnerId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.partnerId.hashCode();
    }
}
