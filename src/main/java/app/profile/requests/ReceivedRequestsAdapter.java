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

/**
 * Lists received partner invitations with accept, decline and info buttons.
 */
public final class ReceivedRequestsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Mutable so the list can be swapped after creation. With null requests or null invitations
     * the list is empty.
     */
    public ReceivedInvitations requests;
    public final RequestsClickListener requestsClickListener;

    @Override
    public final int getItemCount() {
        List<Profile> list;
        ReceivedInvitations receivedInvitations = this.requests;
        if (receivedInvitations == null || (list = receivedInvitations.invitations) == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RequestViewHolder requestViewHolder = (RequestViewHolder) viewHolder;
        ReceivedInvitations receivedInvitations = this.requests;
        if (receivedInvitations != null) {
            // Reached only when getItemCount was non-zero, so invitations is non-null here.
            Profile profile = (Profile) receivedInvitations.invitations.get(i);
            boolean z = receivedInvitations.currentUserLimitIsReached;
            Intrinsics.checkNotNullParameter(profile, "profile");
            ProfileReceivedRequestRowBinding profileReceivedRequestRowBinding = requestViewHolder.binding;
            boolean z2 = false;
            // Accept is offered only when the requester's limit is explicitly FALSE and the
            // current user's limit is not reached. A null partner flag counts as reached.
            if (Intrinsics.areEqual(profile.partnerLimitIsReached, Boolean.FALSE) && !z) {
                z2 = true;
            }
            ImageView imageView = profileReceivedRequestRowBinding.btnAcceptRequest;
            Intrinsics.checkNotNullExpressionValue(imageView, "btnAcceptRequest");
            // 8 is View.GONE and 0 is View.VISIBLE. Accept shows when z2 is true.
            imageView.setVisibility((z2 ^ true) ? 8 : 0);
            // Kind 0 routes the click to onAcceptClick for this row.
            profileReceivedRequestRowBinding.btnAcceptRequest.setOnClickListener(new RequestRowClickListener((Object) requestViewHolder, i, 0));
            ImageView imageView2 = profileReceivedRequestRowBinding.btnInfoRequest;
            Intrinsics.checkNotNullExpressionValue(imageView2, "btnInfoRequest");
            // Info is the complement of accept, so exactly one of the two buttons is ever visible.
            imageView2.setVisibility(z2 ? 8 : 0);
            profileReceivedRequestRowBinding.btnInfoRequest.setOnClickListener(new RequestsActionClickListener(requestViewHolder, i));
            // Kind 0 routes the click to onIgnoreClick for this row.
            profileReceivedRequestRowBinding.btnDeclineRequest.setOnClickListener(new RequestRowButtonListener((Object) requestViewHolder, i, 0));
            profileReceivedRequestRowBinding.profileRequester.setText(profile.displayName);
            Glide.with(requestViewHolder.context).load(profile.avatar).placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).circleCrop().into(profileReceivedRequestRowBinding.profileRequestAvatar);
            // Every row shares one static listener for clicks on the row itself.
            profileReceivedRequestRowBinding.rootView.setOnClickListener(PartnerTrackingClickListener.receivedClick);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the list for its layout params, not attached. The holder is attached to
        // the RecyclerView later.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.profile_received_request_row, viewGroup, false);
        // i2 tracks the id being looked up, so the exception below names the first child the
        // layout lacks. The check order is accept, decline, info, avatar, requester.
        int i2 = R.id.btnAcceptRequest;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnAcceptRequest);
        if (imageView != null) {
            i2 = R.id.btnDeclineRequest;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnDeclineRequest);
            if (imageView2 != null) {
                i2 = R.id.btnInfoRequest;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnInfoRequest);
                if (imageView3 != null) {
                    i2 = R.id.profileRequestAvatar;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.profileRequestAvatar);
                    if (imageView4 != null) {
                        i2 = R.id.profileRequester;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.profileRequester);
                        if (textView != null) {
                            return new RequestViewHolder(this.context, new ProfileReceivedRequestRowBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, textView), this.requestsClickListener);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required child views is absent from
        // profile_received_request_row.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public ReceivedRequestsAdapter(Context context2, ReceivedInvitations receivedInvitations, RequestsClickListener requestsClickListener2) {
        Intrinsics.checkNotNullParameter(requestsClickListener2, "requestsClickListener");
        this.context = context2;
        this.requests = receivedInvitations;
        this.requestsClickListener = requestsClickListener2;
    }
}
