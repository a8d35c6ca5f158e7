/*
 * Holds one sent-request row's binding, the context it was created with and the click listener,
 * for a RecyclerView adapter.
 */
package app.profile.requests;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TabHostBinding;

public final class SentRequestViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final Context context;
    public final TabHostBinding binding;
    public final RequestsClickListener listener;

    public SentRequestViewHolder(Context context, TabHostBinding binding, RequestsClickListener requestsClickListener) {
        // The binding's root becomes the item view that RecyclerView recycles.
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        this.listener = requestsClickListener;
    }
}
