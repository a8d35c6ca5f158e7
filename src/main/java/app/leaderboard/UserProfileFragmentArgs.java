/*
 * Holds the three navigation arguments of a profile screen and rebuilds them from a Bundle.
 * fromBundle requires all three keys to be present, but only partnerId must be non-null, so
 * partnerName and partnerAvatar may be null. equals, hashCode and toString each cover all three
 * fields, with null-aware handling of the two nullable ones.
 */
package app.leaderboard;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileFragmentArgs implements NavArgs {
    public final String partnerAvatar;
    public final String partnerId;
    public final String partnerName;

    public UserProfileFragmentArgs(String partnerId, String partnerName, String partnerAvatar) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.partnerAvatar = partnerAvatar;
    }

    public static final UserProfileFragmentArgs fromBundle(Bundle bundle) {
        // Setting the loader before the first read makes the bundle unparcel its contents with the
        // app's class loader.
        bundle.setClassLoader(UserProfileFragmentArgs.class.getClassLoader());
        // Key presence and value are checked separately. A present key mapped to null passes this
        // check and fails the next one.
        if (!bundle.containsKey("partnerId")) {
            throw new IllegalArgumentException("Required argument \"partnerId\" is missing and does not have an android:defaultValue");
        }
        String partnerId = bundle.getString("partnerId");
        if (partnerId == null) {
            throw new IllegalArgumentException("Argument \"partnerId\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("partnerName")) {
            throw new IllegalArgumentException("Required argument \"partnerName\" is missing and does not have an android:defaultValue");
        }
        String partnerName = bundle.getString("partnerName");
        if (!bundle.containsKey("partnerAvatar")) {
            throw new IllegalArgumentException("Required argument \"partnerAvatar\" is missing and does not have an android:defaultValue");
        }
        String partnerAvatar = bundle.getString("partnerAvatar");
        return new UserProfileFragmentArgs(partnerId, partnerName, partnerAvatar);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileFragmentArgs)) {
            return false;
        }
        UserProfileFragmentArgs that = (UserProfileFragmentArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal, which matches hashCode counting a null
        // field as 0.
        if (!Intrinsics.areEqual(this.partnerId, that.partnerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, that.partnerName)) {
            return false;
        }
        return Intrinsics.areEqual(this.partnerAvatar, that.partnerAvatar);
    }

    @Override
    public final int hashCode() {
        // partnerId is never null when built through fromBundle, so it is hashed directly. For
        // example, with both optional fields null the result is partnerId.hashCode()*31*31.
        int hashCode = this.partnerId.hashCode() * 31;
        String name = this.partnerName;
        int avatarHash = 0;
        int nameHash;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }
        int result = (hashCode + nameHash) * 31;
        String avatar = this.partnerAvatar;
        if (avatar != null) {
            avatarHash = avatar.hashCode();
        }
        return result + avatarHash;
    }

    @Override
    public final String toString() {
        return "UserProfileFragmentArgs(partnerId=" + this.partnerId + ", partnerName=" + this.partnerName + ", partnerAvatar=" + this.partnerAvatar + ')';
    }
}
