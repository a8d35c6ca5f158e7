/*
 * One click listener class serves two kinds of target, chosen by kind. Kind 0 treats the target as
 * a RequestViewHolder and reports an ignore click for the position through its
 * RequestsClickListener. Any other kind treats the target as an ItemClickListener and reports an
 * item click. The target is held as Object and cast only on click, so a target of the wrong type
 * fails then.
 */
package app.profile.requests;

import android.view.View;

import app.profile.adapters.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class RequestRowButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public RequestRowButtonListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RequestViewHolder requestViewHolder = (RequestViewHolder) this.target;
                Intrinsics.checkNotNullParameter(requestViewHolder, "this$0");
                // The received-requests adapter binds kind 0 to the decline button, so a decline
                // click arrives as onIgnoreClick.
                requestViewHolder.requestsClickListener.onIgnoreClick(this.position);
                return;
            default:
                ItemClickListener itemClickListener = (ItemClickListener) this.target;
                Intrinsics.checkNotNullParameter(itemClickListener, "$clickListener");
                itemClickListener.onItemClick(this.position);
                return;
        }
    }
}
