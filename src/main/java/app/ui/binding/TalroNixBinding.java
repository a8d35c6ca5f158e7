/*
 * Immutable holder of share_streak_fragment's views: two switches, two grids, the avatar, day
 * text, preview image, share layout and skeleton. It looks nothing up; the constructor stores each
 * view it is handed.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/** Views of share_streak_fragment that the share screen keeps. */
public final class TalroNixBinding {
    public final FrameLayout rootView;
    public final ImageView avatar;
    public final SwitchCompat calendarSwitch;
    public final GridLayout daysLayout;
    public final TextView daysText;
    public final GridLayout miniStreaksLayout;
    public final ImageView previewImage;
    public final ConstraintLayout shareLayout;
    public final SkeletonLayout skeletonLayout;
    public final SwitchCompat streaksSwitch;

    /**
     * Two SwitchCompat and two GridLayout parameters share types, so swapping calendarSwitch with
     * streaksSwitch, or daysLayout with miniStreaksLayout, compiles but binds the wrong view.
     */
    public TalroNixBinding(FrameLayout rootView, ImageView avatar, SwitchCompat calendarSwitch, GridLayout daysLayout,
            TextView daysText, GridLayout miniStreaksLayout, ImageView previewImage, ConstraintLayout shareLayout,
            SkeletonLayout skeletonLayout, SwitchCompat streaksSwitch) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.calendarSwitch = calendarSwitch;
        this.daysLayout = daysLayout;
        this.daysText = daysText;
        this.miniStreaksLayout = miniStreaksLayout;
        this.previewImage = previewImage;
        this.shareLayout = shareLayout;
        this.skeletonLayout = skeletonLayout;
        this.streaksSwitch = streaksSwitch;
    }
}
