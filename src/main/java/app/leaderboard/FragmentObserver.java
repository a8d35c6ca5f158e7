/*
 * Forwards a LiveData change to one fragment, choosing the fragment type and the refresh call by
 * the kind fixed at construction. Each instance pairs a kind with the fragment that registered it;
 * LeaderboardFragment, for example, observes leaderBoardsData with kind 0, so each new board set
 * reruns its updateEmptyState. The kind and owner must agree: a kind whose branch casts to another
 * fragment class throws ClassCastException on the first change, and so does a value of the wrong
 * type, even in branches that never read it.
 */
package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.partner.PartnerTodayFragment;
import api.dto.LeaderBoards;
import api.dto.Streak;
import api.dto.TodayProgress;
import api.responses.StreaksResponse;
import com.vellalix.pruviteveryday.ui.settings.SettingsFragment;
import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment;
import com.vellalix.pruviteveryday.ui.today.PastFragment;
import com.vellalix.pruviteveryday.ui.today.TodayFragment;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged; set once in the constructor and never changed.
     */
    public final int kind;
    /**
     * The fragment refreshed on every change; onChanged casts it to the class its kind expects.
     */
    public final Fragment owner;

    public FragmentObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) owner;
                LeaderBoards leaderboards = (LeaderBoards) obj;

                // A null owner passes the cast above, so this check is what fails for it, throwing
                // before any fragment method runs.
                Intrinsics.checkNotNullParameter(leaderboardFragment, "this$0");
                // Most branches refresh their fragment from the fragment's own state, not from the
                // received value.
                leaderboardFragment.updateEmptyState();
                break;
            case 1:
                LeaderboardStreakFragment leaderboardStreakFragment = (LeaderboardStreakFragment) owner;
                Boolean isLoading = (Boolean) obj;

                Intrinsics.checkNotNullParameter(leaderboardStreakFragment, "this$0");
                // This branch passes the received value on, as cases 6 and default do.
                leaderboardStreakFragment.setLoading(isLoading);
                break;
            case 2:
                PartnerTodayFragment partnerTodayFragment = (PartnerTodayFragment) owner;
                TodayProgress todayProgress = (TodayProgress) obj;

                Intrinsics.checkNotNullParameter(partnerTodayFragment, "this$0");
                partnerTodayFragment.refreshUi();
                break;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                // The map and list casts check only the raw type; element types are not checked,
                // and the values are not read afterwards.
                Map<?, ?> objectMap = (Map) obj;

                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                settingsFragment.updateSettingRows();
                break;
            case 4:
                TalroNixFragment talroNixFragment = (TalroNixFragment) owner;
                List<?> objectList = (List) obj;

                Intrinsics.checkNotNullParameter(talroNixFragment, "this$0");
                talroNixFragment.updateShareViews();
                break;
            case 5:
                StreaksFragment streaksFragment = (StreaksFragment) owner;
                Streak streak = (Streak) obj;

                Intrinsics.checkNotNullParameter(streaksFragment, "this$0");
                streaksFragment.bindStreakDetails();
                break;
            case 6:
                PastFragment pastFragment = (PastFragment) owner;
                Boolean isSkeleton = (Boolean) obj;

                Intrinsics.checkNotNullParameter(pastFragment, "this$0");
                pastFragment.updateSkeleton(isSkeleton);
                break;
            case 8:
                // Kind 8 targets the same fragment class as kind 1 but carries StreaksResponse
                // values instead of Boolean ones.
                LeaderboardStreakFragment streakFragment = (LeaderboardStreakFragment) owner;
                StreaksResponse streaksResponse = (StreaksResponse) obj;

                Intrinsics.checkNotNullParameter(streakFragment, "this$0");
                streakFragment.updateStreakViews();
                break;
            case 9:
                UserTodayFragment userTodayFragment = (UserTodayFragment) owner;
                TodayProgress userProgress = (TodayProgress) obj;

                Intrinsics.checkNotNullParameter(userTodayFragment, "this$0");
                userTodayFragment.bindData();
                break;
            // Every kind not listed, including negatives, 7 and values above 9, is treated as a
            // TodayFragment.
            default:
                // A fragment that is not a TodayFragment, such as one registered with an unlisted
                // kind, fails this cast.
                TodayFragment todayFragment = (TodayFragment) owner;
                Boolean isTodayLoading = (Boolean) obj;

                Intrinsics.checkNotNullParameter(todayFragment, "this$0");
                todayFragment.updateLoadingState(isTodayLoading);
                break;
        }
    }
}
