/*
 * Forwards a LiveData change to one fragment, the fragment type and the reaction chosen by the
 * kind fixed at construction, in the same way as FragmentObserver but for another set of data.
 * LeaderboardFragment registers kind 0 on its loadingData, so each loading flag toggles the
 * skeleton. Kind 4 is the only branch with its own logic: it maps a PartnerTodayFragment bump
 * state onto that fragment's icon and progress views and, for two of the states, posts a reset to
 * DEFAULT three seconds later on the main thread. Owner and value must match the kind's casts or
 * ClassCastException is thrown.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import api.dto.Streak;
import api.responses.StreaksResponse;
import app.partner.PartnerProfileDetailsFragment;
import app.partner.PartnerStreakFragment;
import app.partner.PartnerTodayFragment;
import app.ui.binding.ScrollProgressBinding;
import com.vellalix.pruviteveryday.R;
import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment;
import com.vellalix.pruviteveryday.ui.today.PastFragment;
import com.vellalix.pruviteveryday.ui.today.TodayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements Observer {
    /**
     * Selects the branch in onChanged; fixed at construction.
     */
    public final int kind;
    /**
     * Fragment that receives the change; cast to the class the kind expects on each call.
     */
    public final Fragment owner;

    public StateObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) owner;
                final Boolean loading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(leaderboardFragment, "this$0");
                // setLoading takes a primitive, so a null flag is rejected here instead of failing
                // in the unboxing below.
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                leaderboardFragment.setLoading(loading.booleanValue());
                break;
            case 1:
                // Kinds 1 and 2 forward a skeleton flag to two different profile-details fragments
                // with matching showLoading calls.
                UserProfileDetailsFragment detailsFragment = (UserProfileDetailsFragment) owner;
                Boolean isSkeleton = (Boolean) obj;

                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // The Boolean is passed on as is, null included; what null means is up to
                // showLoading.
                detailsFragment.showLoading(isSkeleton);
                break;
            case 2:
                PartnerProfileDetailsFragment fragment = (PartnerProfileDetailsFragment) owner;
                Boolean isSkeleton1 = (Boolean) obj;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showLoading(isSkeleton1);
                break;
            case 3:
                PartnerStreakFragment partnerStreakFragment = (PartnerStreakFragment) owner;
                StreaksResponse streaksResponse = (StreaksResponse) obj;

                Intrinsics.checkNotNullParameter(partnerStreakFragment, "this$0");
                // The StreaksResponse is cast only to check its type; updateStreakInfo takes no
                // argument, so the value itself is not passed.
                partnerStreakFragment.updateStreakInfo();
                break;
            case 4:
                PartnerTodayFragment partnerTodayFragment = (PartnerTodayFragment) owner;
                PartnerTodayFragment.BumpState bumpState = (PartnerTodayFragment.BumpState) obj;

                Intrinsics.checkNotNullParameter(partnerTodayFragment, "this$0");
                // A null state would fail here rather than at ordinal() below.
                Intrinsics.checkNotNullExpressionValue(bumpState, "it");
                // Assigned only by cases 2 and 3; every other path returns before the shared
                // postDelayed call below, which keeps both locals definitely assigned where they
                // are used.
                Handler handler;
                Runnable runnable;
                switch (bumpState.ordinal()) {
                    case 0: {
                        // Each view step re-reads the binding and checks it and the view for null,
                        // so a torn-down view skips the step; requireContext is reached only when
                        // the binding and image exist.
                        ScrollProgressBinding scrollProgressBinding = partnerTodayFragment.binding;
                        ImageView imageView;
                        if (!(scrollProgressBinding == null || (imageView = scrollProgressBinding.imageView) == null)) {
                            Context context = partnerTodayFragment.requireContext();
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bump_partner_icon));
                        }

                        ScrollProgressBinding visibilityBinding = partnerTodayFragment.binding;
                        ImageView shownImage;
                        if (!(visibilityBinding == null || (shownImage = visibilityBinding.imageView) == null)) {
                            shownImage.setVisibility(View.VISIBLE);
                        }

                        ScrollProgressBinding progressBinding = partnerTodayFragment.binding;
                        View progressView;
                        if (!(progressBinding == null || (progressView = progressBinding.progressBar) == null)) {
                            progressView.setVisibility(View.GONE);
                            return;
                        }
                        // Ordinal 0 shows the bump icon and hides the spinner, and both its paths
                        // return, so no reset is scheduled for it.
                        return;
                    }

                    case 1: {
                        ScrollProgressBinding imageBinding = partnerTodayFragment.binding;
                        ImageView hiddenImage;
                        if (!(imageBinding == null || (hiddenImage = imageBinding.imageView) == null)) {
                            // Ordinal 1 is the in-progress look: the icon is hidden and the
                            // progress bar shown, with no reset scheduled.
                            hiddenImage.setVisibility(View.GONE);
                        }

                        ScrollProgressBinding progressBinding = partnerTodayFragment.binding;
                        View progressView;
                        if (!(progressBinding == null || (progressView = progressBinding.progressBar) == null)) {
                            progressView.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }

                    // Ordinal 2: show the close icon, hide progress, then schedule a reset to
                    // DEFAULT.
                    case 2: {
                        ScrollProgressBinding scrollProgressBinding = partnerTodayFragment.binding;
                        ImageView imageView;
                        if (!(scrollProgressBinding == null || (imageView = scrollProgressBinding.imageView) == null)) {
                            Context context = partnerTodayFragment.requireContext();
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_icon));
                        }

                        ScrollProgressBinding visibilityBinding = partnerTodayFragment.binding;
                        ImageView shownImage;
                        if (!(visibilityBinding == null || (shownImage = visibilityBinding.imageView) == null)) {
                            shownImage.setVisibility(View.VISIBLE);
                        }

                        ScrollProgressBinding progressBinding = partnerTodayFragment.binding;
                        View progressView;
                        if (!(progressBinding == null || (progressView = progressBinding.progressBar) == null)) {
                            progressView.setVisibility(View.GONE);
                        }

                        // A main-looper handler lets the delayed setValue run on the main thread,
                        // as LiveData's setValue requires.
                        handler = new Handler(Looper.getMainLooper());
                        // The fragment's view model is looked up when the runnable runs, not now.
                        runnable = () -> partnerTodayFragment.getViewModel().bumpState.setValue(PartnerTodayFragment.BumpState.DEFAULT);
                        break;
                    }
                    // Ordinal 3: show the completed icon, hide progress, then schedule the same
                    // reset.
                    case 3: {
                        ScrollProgressBinding scrollProgressBinding = partnerTodayFragment.binding;
                        ImageView imageView;
                        if (!(scrollProgressBinding == null || (imageView = scrollProgressBinding.imageView) == null)) {
                            Context context = partnerTodayFragment.requireContext();
                            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.action_completed_drawable));
                        }

                        ScrollProgressBinding visibilityBinding = partnerTodayFragment.binding;
                        ImageView shownImage;
                        if (!(visibilityBinding == null || (shownImage = visibilityBinding.imageView) == null)) {
                            shownImage.setVisibility(View.VISIBLE);
                        }

                        ScrollProgressBinding progressBinding = partnerTodayFragment.binding;
                        View progressView;
                        if (!(progressBinding == null || (progressView = progressBinding.progressBar) == null)) {
                            progressView.setVisibility(View.GONE);
                        }

                        handler = new Handler(Looper.getMainLooper());
                        runnable = () -> partnerTodayFragment.getViewModel().bumpState.setValue(PartnerTodayFragment.BumpState.DEFAULT);
                        break;
                    }
                    default:
                        return;
                }

                // 3000L is milliseconds: a close or completed icon set at time t is followed by
                // bumpState being set back to DEFAULT about 3 s later.
                handler.postDelayed(runnable, 3000L);
                break;
            case 5:
                ProfileFragment profileFragment = (ProfileFragment) owner;

                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // The value is neither cast nor read; any change, null included, just triggers
                // updateUi.
                profileFragment.updateUi();
                break;
            case 6:
                TalroNixFragment talroNixFragment = (TalroNixFragment) owner;
                // Kinds 6 and 7 cast the Streak only to check its type and refresh from the
                // fragment instead of from the value.
                Streak streak = (Streak) obj;

                Intrinsics.checkNotNullParameter(talroNixFragment, "this$0");
                talroNixFragment.updateShareViews();
                break;
            case 7:
                StreaksFragment streaksFragment = (StreaksFragment) owner;
                Streak streakDetails = (Streak) obj;

                Intrinsics.checkNotNullParameter(streaksFragment, "this$0");
                streaksFragment.bindStreakDetails();
                break;
            case 8:
                PastFragment pastFragment = (PastFragment) owner;
                Intrinsics.checkNotNullParameter(pastFragment, "this$0");
                // Like kind 5, the value is not cast; only its arrival matters.
                pastFragment.refreshContent();
                break;
            default:
                // Every kind not listed, including negatives and values above 8, lands here and
                // needs a TodayFragment owner.
                TodayFragment todayFragment = (TodayFragment) owner;
                Intrinsics.checkNotNullParameter(todayFragment, "this$0");
                todayFragment.bindData();
                break;
        }
    }
}
