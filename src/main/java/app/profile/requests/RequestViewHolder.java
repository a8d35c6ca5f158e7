package app.profile.requests;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProfileReceivedRequestRowBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for one received partner request. The click listener is shared by every row and
 * receives row positions.
 */
public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_REQUEST = 0;
    public final ProfileReceivedRequestRowBinding binding;
    public final Context context;
    public final RequestsClickListener requestsClickListener;

    public RequestViewHolder(Context context2, ProfileReceivedRequestRowBinding profileReceivedRequestRowBinding, RequestsClickListener requestsClickListener2) {
        super(profileReceivedRequestRowBinding.rootView);
        Intrinsics.checkNotNullParameter(context2, "_context");
        Intrinsics.checkNotNullParameter(requestsClickListener2, "requestsClickListener");
        this.context = context2;
        this.binding = profileReceivedRequestRowBinding;
        this.requestsClickListener = requestsClickListener2;
    }
}
