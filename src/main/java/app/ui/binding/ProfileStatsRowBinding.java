/*
 * Holds one stat row's views: an icon, a title, two day texts and five avatar slots, each set once
 * in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one profile_stats_row that StatAdapter binds.
 */
public final class ProfileStatsRowBinding {
  @NonNull
  public final ConstraintLayout root;
  /**
   * The five avatar slots are separate fields, not an array, so code that fills them must name
   * each one.
   */
  @NonNull
  public final ImageView avatar1;
  @NonNull
  public final ImageView avatar2;
  @NonNull
  public final ImageView avatar3;
  @NonNull
  public final ImageView avatar4;
  @NonNull
  public final ImageView avatar5;
  @NonNull
  public final ImageView statIcon;
  @NonNull
  public final TextView statInfoDays;
  @NonNull
  public final TextView statInfoDaysCount;
  @NonNull
  public final TextView statTitle;

  /**
   * The five ImageView avatars and statIcon share a type, so an argument out of order compiles but
   * lands in the wrong slot.
   */
  public ProfileStatsRowBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar1,
      @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull ImageView statIcon, @NonNull TextView statInfoDays,
      @NonNull TextView statInfoDaysCount, @NonNull TextView statTitle) {
    this.root = root;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.statIcon = statIcon;
    this.statInfoDays = statInfoDays;
    this.statInfoDaysCount = statInfoDaysCount;
    this.statTitle = statTitle;
  }
}
