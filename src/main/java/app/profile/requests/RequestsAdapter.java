/*
 * Shows a list of Profile objects as rows of the sent-request layout. onCreateViewHolder inflates
 * a row, checks that its three child views exist, wraps them in a TabHostBinding and gives them,
 * with the listener, to a SentRequestViewHolder. onBindViewHolder sets each row's name, avatar and
 * click handlers for its position. SentRequestsFragment refreshes the list by replacing items and
 * calling notifyDataSetChanged.
 */
package app.profile.requests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vellalix.pruviteveryday.R;

import app.ui.binding.TabHostBinding;
import app.partner.ui.IndexClickListener;
import api.dto.Profile;
import app.partner.TeamClickListener;

import java.util.List;

public final class RequestsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Swapped in by SentRequestsFragment.refreshState, and must not be null because getItemCount
     * calls size on it.
     */
    public List<Profile> items;
    public final RequestsClickListener listener;

    @Override
    public final int getItemCount() {
        // For example, three pending profiles give three rows.
        return items.size();
    }

    // Binds the row views and fails like generated view binding code when one is missing
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.profile_sent_request_row, null, false);
        // id always names the view being checked, so the exception below reports the first one
        // that is missing.
        int id = R.id.btnSendWithdrawRequest;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnSendWithdrawRequest);
        if (textView != null) {
            id = R.id.profileRequestAvatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profileRequestAvatar);
            if (imageView != null) {
                id = R.id.profileRequester;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.profileRequester);
                if (textView2 != null) {
                    TabHostBinding tabHostBinding = new TabHostBinding((ConstraintLayout) inflate, textView, imageView, textView2);
                    return new SentRequestViewHolder(context, tabHostBinding, listener);
                }
            }
        }
        // For example, if the avatar view is absent, id still holds profileRequestAvatar and the
        // message names that resource.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SentRequestViewHolder requestViewHolder = (SentRequestViewHolder) holder;
        // position indexes the list held at bind time, and a later swap of items is only reflected
        // after notifyDataSetChanged.
        Profile profile = items.get(position);
        // The click listener captures this position when the row is bound, so a full rebind after
        // a list change refreshes it.
        TabHostBinding tabHostBinding = requestViewHolder.binding;
        ((TextView) tabHostBinding.titleText).setOnClickListener(new IndexClickListener(requestViewHolder, position, 1));
        ((TextView) tabHostBinding.pager).setText(profile.displayName);
        // Glide shows the user_avatar_icon placeholder while loading and the same icon if the load
        // fails, and circleCrop clips the image to a circle.
        RequestBuilder apply = Glide.with(requestViewHolder.context).load(profile.avatar)
                .placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).circleCrop();
        ImageView avatar = (ImageView) tabHostBinding.tabLayout;
        apply.into(avatar);
        // Every row gets the same static listener, whatever its position.
        tabHostBinding.getRoot().setOnClickListener(TeamClickListener.sentClick);
    }

    /**
     * Keeps the list reference it is given rather than a copy.
     */
    public RequestsAdapter(Context context, List<Profile> items, RequestsClickListener requestsClickListener) {
        this.context = context;
        this.items = items;
        this.listener = requestsClickListener;
    }
}
