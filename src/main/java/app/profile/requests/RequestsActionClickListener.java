package app.profile.requests;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the info button on a received-request row.
 */
public final class RequestsActionClickListener implements View.OnClickListener {
    public final RequestViewHolder fragment;
    public final int position;

    public RequestsActionClickListener(RequestViewHolder requestViewHolder, int i) {
        this.fragment = requestViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RequestViewHolder requestViewHolder = this.fragment;
        Intrinsics.checkNotNullParameter(requestViewHolder, "this$0");
        // The stored position is not passed on, because onInfoClick takes no row index.
        requestViewHolder.requestsClickListener.onInfoClick();
    }
}
