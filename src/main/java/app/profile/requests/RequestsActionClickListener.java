/*
 * Forwards a click on a received request's info button to onInfoClick of the holder's
 * RequestsClickListener, which takes no row argument. The adapter sets this on the info button,
 * which is shown only when accepting is not allowed.
 */
package app.profile.requests;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RequestsActionClickListener implements View.OnClickListener {
    public final RequestViewHolder holder;
    public final int position;

    public RequestsActionClickListener(RequestViewHolder requestViewHolder, int position) {
        this.holder = requestViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RequestViewHolder requestViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(requestViewHolder, "this$0");
        requestViewHolder.requestsClickListener.onInfoClick();
    }
}
