/*
 * Holds one received-request row's views, an avatar, the requester text and accept, decline and
 * info icons, each set once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one profile_received_request_row that ReceivedRequestsAdapter binds.
 */
public final class ProfileReceivedRequestRowBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView btnAcceptRequest;
  @NonNull
  public final ImageView btnDeclineRequest;
  @NonNull
  public final ImageView btnInfoRequest;
  @NonNull
  public final ImageView profileRequestAvatar;
  @NonNull
  public final TextView profileRequester;

  public ProfileReceivedRequestRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAcceptRequest, @NonNull ImageView btnDeclineRequest,
      @NonNull ImageView btnInfoRequest, @NonNull ImageView profileRequestAvatar,
      @NonNull TextView profileRequester) {
    this.rootView = rootView;
    this.btnAcceptRequest = btnAcceptRequest;
    this.btnDeclineRequest = btnDeclineRequest;
    this.btnInfoRequest = btnInfoRequest;
    this.profileRequestAvatar = profileRequestAvatar;
    this.profileRequester = profileRequester;
  }
}
