package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.partner.PartnerTodayFragment;
import api.dto.LeaderBoards;
import api.dto.Streak;
import api.dto.TodayProgress;
import com.vellalix.pruviteveryday.ui.settings.SettingsFragment;
import com.vellalix.pruviteveryday.ui.share.TalroNixFragment;
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment;
import com.vellalix.pruviteveryday.ui.today.PastFragment;
import com.vellalix.pruviteveryday.ui.today.TodayFragment;

import java.util.List;
import java.util.Map;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final Fragment owner;

    public FragmentObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // One observer class serves several fragments. kind picks the branch and must match the
        // owner's type, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) owner;
                // The cast still checks the payload type, so a value of another type throws even
                // though only the fragment is refreshed.
                LeaderBoards leaderboards1 = (LeaderBoards) obj;

                j2.b_2.l(leaderboardFragment, "this$0");
                int zero = LeaderboardFragment.ZERO;
                // Each branch refreshes its fragment from the fragment's own state, not from the
                // received value.
                leaderboardFragment.updateEmptyState();
                break;
            case 1:
                LeaderboardStreakFragment leaderboardStreakFragment = (LeaderboardStreakFragment) owner;
                Boolean isSkeleton1 = (Boolean) obj;

                j2.b_2.l(leaderboardStreakFragment, "this$0");
                int zero1 = LeaderboardStreakFragment.REQUEST_CODE_UNUSED;
                // This is the only branch here that passes the received value on.
                leaderboardStreakFragment.setLoading(isSkeleton1);
                break;
            case 2:
                PartnerTodayFragment partnerTodayFragment = (PartnerTodayFragment) owner;
                TodayProgress todayProgress = (TodayProgress) obj;

                j2.b_2.l(partnerTodayFragment, "this$0");
                int ZERO = PartnerTodayFragment.ZERO;
                partnerTodayFragment.refreshUi();
                break;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                Map<?, ?> objectMap = (Map) obj;

                j2.b_2.l(settingsFragment, "this$0");
                int zero2 = SettingsFragment.defaultTabIndex;
                settingsFragment.loadSettingRows();
                break;
            case 4:
                TalroNixFragment talroNixFragment = (TalroNixFragment) owner;
                List<?> objectList = (List) obj;

                j2.b_2.l(talroNixFragment, "this$0");
                int i = TalroNixFragment.UNSET_VALUE;
                talroNixFragment.updateShareViews();
                break;
            case 5:
                StreaksFragment streaksFragment = (StreaksFragment) owner;
                Streak streak = (Streak) obj;

                j2.b_2.l(streaksFragment, "this$0");
                int streaksFragmentInitialIndex = StreaksFragment.DEFAULT_INDEX;
                streaksFragment.bindStreakDetails();
                break;
            case 6:
                PastFragment pastFragment = (PastFragment) owner;
                Boolean isSkeleton = (Boolean) obj;

                j2.b_2.l(pastFragment, "this$0");
                int pastFragmentInitialIndex = PastFragment.initialIndex;
                pastFragment.updateSkeleton(isSkeleton);
                break;
            // Every kind not listed, including negatives and values above 6, is treated as a
            // TodayFragment.
            default:
                TodayFragment todayFragment = (TodayFragment) owner;
                Boolean isSkeleton2 = (Boolean) obj;

                j2.b_2.l(todayFragment, "this$0");
                int todayFragmentInitialIndex = TodayFragment.initialIndex;
                todayFragment.updateLoadingState(isSkeleton2);
                break;
        }
    }
}
