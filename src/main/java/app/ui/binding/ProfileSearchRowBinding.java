/*
 * Holds one partner search row's views: avatar, requester text, a send-request text and an
 * invited-by-you label, all fixed at construction.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one profile_search_row that PartnerSearchAdapter binds.
 */
public final class ProfileSearchRowBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView btnSendRequest;
  @NonNull
  public final TextView lblInvitedByYou;
  @NonNull
  public final ImageView profileRequestAvatar;
  @NonNull
  public final TextView profileRequester;

  public ProfileSearchRowBinding(@NonNull ConstraintLayout root, @NonNull TextView btnSendRequest,
      @NonNull TextView lblInvitedByYou, @NonNull ImageView profileRequestAvatar,
      @NonNull TextView profileRequester) {
    this.root = root;
    this.btnSendRequest = btnSendRequest;
    this.lblInvitedByYou = lblInvitedByYou;
    this.profileRequestAvatar = profileRequestAvatar;
    this.profileRequester = profileRequester;
  }
}
