/*
 * Holds one received-request row: the binding of its views, the context used to load the avatar,
 * and the listener its buttons report to. The binding's root view becomes the holder's item view,
 * and the adapter reads all three fields when binding a row.
 */
package app.profile.requests;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProfileReceivedRequestRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_REQUEST = 0;
    public final ProfileReceivedRequestRowBinding binding;
    public final Context context;
    public final RequestsClickListener requestsClickListener;

    public RequestViewHolder(Context context, ProfileReceivedRequestRowBinding binding, RequestsClickListener requestsClickListener) {
        super(binding.rootView);
        Intrinsics.checkNotNullParameter(context, "_context");
        Intrinsics.checkNotNullParameter(requestsClickListener, "requestsClickListener");
        this.context = context;
        this.binding = binding;
        this.requestsClickListener = requestsClickListener;
    }
}
