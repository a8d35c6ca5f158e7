/*
 * Routes a click to an accept action or an info action, depending on kind. With kind 0 the target
 * is a RequestViewHolder, and its RequestsClickListener gets onAcceptClick for the captured
 * position; the received-requests adapter binds the accept button this way. The target is stored
 * as Object and cast only on click, so a target that doesn't match its kind throws
 * ClassCastException then.
 */
package app.profile.requests;

import android.view.View;

import adapters.InfoListener;
import kotlin.jvm.internal.Intrinsics;

public final class RequestRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public RequestRowClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RequestViewHolder requestViewHolder = (RequestViewHolder) target;
                Intrinsics.checkNotNullParameter(requestViewHolder, "this$0");
                requestViewHolder.requestsClickListener.onAcceptClick(position);
                return;
            // Other kinds: the target must be an InfoListener, and the click opens the info for
            // this position.
            default:
                InfoListener infoListener = (InfoListener) target;
                Intrinsics.checkNotNullParameter(infoListener, "$infoButtonClickListener");
                infoListener.onInfoClick(position);
                return;
        }
    }
}
