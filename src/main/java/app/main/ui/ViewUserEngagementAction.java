/*
 * Describes one navigation action: a fixed action id plus three arguments. Each getArguments call
 * builds a new Bundle that holds them under their field names. equals, hashCode and toString cover
 * only the three arguments, because actionId is the same for every instance.
 */
package app.main.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.vellalix.pruviteveryday.R;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUserEngagementAction implements NavDirections {

    /**
     * Comes from a resource constant, so every instance reports the same id.
     */
    public final int actionId = R.id.viewUserEngagementAction;
    public final String engagementKey;
    public final boolean isReadOnly;
    /**
     * May be null; equals and hashCode both handle a null partnerId.
     */
    public final String partnerId;

    public ViewUserEngagementAction(String engagementKey, String partnerId, boolean isReadOnly) {
        this.engagementKey = engagementKey;
        this.partnerId = partnerId;
        this.isReadOnly = isReadOnly;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("engagementKey", this.engagementKey);
        bundle.putString("partnerId", this.partnerId);
        bundle.putBoolean("isReadOnly", this.isReadOnly);
        return bundle;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewUserEngagementAction)) {
            return false;
        }
        ViewUserEngagementAction viewUserEngagementAction = (ViewUserEngagementAction) obj;
        // Intrinsics.areEqual counts two nulls as equal, so two actions that both lack a partnerId
        // can still match.
        if (!Intrinsics.areEqual(this.engagementKey, viewUserEngagementAction.engagementKey) || !Intrinsics.areEqual(this.partnerId, viewUserEngagementAction.partnerId) || this.isReadOnly != viewUserEngagementAction.isReadOnly) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // engagementKey must be non-null or this line throws. For example, with key hash h,
        // partnerId null and isReadOnly true, the result is (h*31 + 0)*31 + 1.
        int hashCode = this.engagementKey.hashCode() * 31;
        String partnerId = this.partnerId;
        return ((hashCode + (partnerId == null ? 0 : partnerId.hashCode())) * 31) + (this.isReadOnly ? 1 : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ViewUserEngagementAction(engagementKey=" + this.engagementKey + ", partnerId=" + this.partnerId + ", isReadOnly=" + this.isReadOnly + ")";
    }
}
