/*
 * Holds the views of a partner card in two shapes told apart by kind, with no lookup code of its
 * own. The kind 0 constructor takes a TextView header and an ImageView badge. The kind 1
 * constructor takes a RecyclerView for headerText and a ConstraintLayout for badgeView, which is
 * why those two fields are typed as plain View. Callers must check kind before casting them, and
 * getRoot ignores kind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PartnerCardBinding {
  public final int kind;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View headerText;

  @NonNull
  public final View badgeView;

  public PartnerCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView headerText, @NonNull ImageView badgeView) {
    this.kind = 0;

    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.headerText = headerText;
    this.badgeView = badgeView;
  }

  /**
   * The parameter order differs from the kind 0 constructor: nameText comes second and avatar
   * fourth.
   */
  public PartnerCardBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
      @NonNull ConstraintLayout badgeView, @NonNull ImageView avatar,
      @NonNull TextView subtitleText, @NonNull RecyclerView headerText,
      @NonNull TextView valueText) {
    this.kind = 1;

    this.root = root;
    this.nameText = nameText;
    this.badgeView = badgeView;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    switch (kind) {
      default:return root;
    }
  }

}
