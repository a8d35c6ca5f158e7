/*
 * Shows received partner invitations in a RecyclerView, one row per invitation. onCreateViewHolder
 * inflates a row and gathers its five child views into a binding. onBindViewHolder fills the row
 * from the invitation at that position and wires its buttons, and each click goes back through the
 * shared RequestsClickListener with the row's position. The requests field is not final, and both
 * the item count and each bind read whatever it holds at that moment.
 */
package app.profile.requests;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.vellalix.pruviteveryday.R;
import app.ui.binding.ProfileReceivedRequestRowBinding;
import api.dto.Profile;
import api.dto.ReceivedInvitations;
import kotlin.jvm.internal.Intrinsics;
import app.partner.PartnerTrackingClickListener;

import java.util.List;

public final class ReceivedRequestsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ReceivedInvitations requests;
    public final RequestsClickListener requestsClickListener;

    @Override
    public final int getItemCount() {
        List<Profile> list;
        ReceivedInvitations receivedInvitations = this.requests;
        // A null ReceivedInvitations or a null invitations list both give 0 rows, so the
        // RecyclerView asks for no binds.
        if (receivedInvitations == null || (list = receivedInvitations.invitations) == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RequestViewHolder requestViewHolder = (RequestViewHolder) viewHolder;
        ReceivedInvitations receivedInvitations = this.requests;
        if (receivedInvitations != null) {
            Profile profile = (Profile) receivedInvitations.invitations.get(position);
            boolean limitReached = receivedInvitations.currentUserLimitIsReached;
            Intrinsics.checkNotNullParameter(profile, "profile");
            ProfileReceivedRequestRowBinding profileReceivedRequestRowBinding = requestViewHolder.binding;
            boolean canAccept = false;
            // Accepting is offered only when the inviter's flag is exactly Boolean.FALSE and the
            // current user's limit is not reached; a null inviter flag counts as not allowed. For
            // example, partnerLimitIsReached=false with currentUserLimitIsReached=true gives
            // canAccept false.
            if (Intrinsics.areEqual(profile.partnerLimitIsReached, Boolean.FALSE) && !limitReached) {
                canAccept = true;
            }
            ImageView acceptButton = profileReceivedRequestRowBinding.btnAcceptRequest;
            Intrinsics.checkNotNullExpressionValue(acceptButton, "btnAcceptRequest");
            // Accept shows when canAccept is true.
            acceptButton.setVisibility(!canAccept ? View.GONE : View.VISIBLE);
            // Each listener captures the position at bind time, so a click reports the index the
            // row had when it was last bound.
            profileReceivedRequestRowBinding.btnAcceptRequest.setOnClickListener(new RequestRowClickListener(requestViewHolder, position, 0));
            ImageView infoButton = profileReceivedRequestRowBinding.btnInfoRequest;
            Intrinsics.checkNotNullExpressionValue(infoButton, "btnInfoRequest");
            // Info is the inverse of accept, so each row shows exactly one of these two buttons.
            infoButton.setVisibility(canAccept ? View.GONE : View.VISIBLE);
            profileReceivedRequestRowBinding.btnInfoRequest.setOnClickListener(new RequestsActionClickListener(requestViewHolder, position));
            // Decline keeps its visibility in every case and reports onIgnoreClick for this
            // position.
            profileReceivedRequestRowBinding.btnDeclineRequest.setOnClickListener(new RequestRowButtonListener(requestViewHolder, position, 0));
            profileReceivedRequestRowBinding.profileRequester.setText(profile.displayName);
            // Glide crops the avatar to a circle and shows the default avatar icon while loading
            // and when the load fails.
            Glide.with(requestViewHolder.context).load(profile.avatar).placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).circleCrop().into(profileReceivedRequestRowBinding.profileRequestAvatar);
            // Every row root gets the same static listener instance.
            profileReceivedRequestRowBinding.rootView.setOnClickListener(PartnerTrackingClickListener.receivedClick);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the list for its layout params, not attached. The holder is attached to
        // the RecyclerView later.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.profile_received_request_row, viewGroup, false);
        // id tracks the id being looked up, so the exception below names the first child the
        // layout lacks. The check order is accept, decline, info, avatar, requester.
        int id = R.id.btnAcceptRequest;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnAcceptRequest);
        if (imageView != null) {
            id = R.id.btnDeclineRequest;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnDeclineRequest);
            if (imageView2 != null) {
                id = R.id.btnInfoRequest;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnInfoRequest);
                if (imageView3 != null) {
                    id = R.id.profileRequestAvatar;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profileRequestAvatar);
                    if (imageView4 != null) {
                        id = R.id.profileRequester;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.profileRequester);
                        if (textView != null) {
                            // The inflated root is cast to ConstraintLayout, so the row layout's
                            // root element must be of that type.
                            return new RequestViewHolder(this.context, new ProfileReceivedRequestRowBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, textView), this.requestsClickListener);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public ReceivedRequestsAdapter(Context context, ReceivedInvitations receivedInvitations, RequestsClickListener requestsClickListener) {
        // Only the click listener is checked here; a null requests value is shown as zero rows.
        Intrinsics.checkNotNullParameter(requestsClickListener, "requestsClickListener");
        this.context = context;
        this.requests = receivedInvitations;
        this.requestsClickListener = requestsClickListener;
    }
}
