/*
 * Lets one Observer class stand in for several. Each instance holds a receiver and an integer, and
 * onChanged switches on that integer to cast the receiver to a known fragment type and call one of
 * its methods. Indexes 1, 3, 5 and 7 pass the emitted value on as a Boolean loading flag. Indexes
 * 0, 2, 4 and 6 ignore the value and only trigger a rebind or refresh. Any other index treats the
 * receiver as a LiveDataObserver and forwards the raw value.
 */
package app.leaderboard;

import androidx.lifecycle.Observer;

import com.vellalix.pruviteveryday.ui.partner.SearchFragment;
import com.vellalix.pruviteveryday.ui.profile.ProfileFragment;
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment;

import app.delegates.LiveDataObserver;
import app.partner.PartnerProfileDetailsFragment;
import app.partner.PartnerStreakFragment;
import app.profile.requests.ReceivedRequestsFragment;

import kotlin.jvm.functions.Function1;

// Routes a LiveData update to the target picked by index.
public final class ObserverDispatcher implements Observer {
    /**
     * Fixed at construction. It must match the runtime type of target, since each case casts
     * without checking and a mismatch throws ClassCastException.
     */
    public final int index;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0:
                ((UserProfileDetailsFragment) target).bindProfileViews();
                return;
            case 1:
                ((UserTodayFragment) target).updateLoading((Boolean) value);
                return;
            case 2:
                ((PartnerProfileDetailsFragment) target).bindPartner();
                return;
            case 3:
                ((PartnerStreakFragment) target).setLoading((Boolean) value);
                return;
            case 4:
                SearchFragment.updateResults((SearchFragment) target);
                return;
            case 5:
                ((ProfileFragment) target).setLoading((Boolean) value);
                return;
            case 6:
                ((ReceivedRequestsFragment) target).refreshState();
                return;
            case 7:
                ((StreaksFragment) target).updateLoadingState((Boolean) value);
                return;
            default:
                Function1 callback = ((LiveDataObserver) target).onChanged;
                // A null callback turns the update into a no-op instead of failing.
                if (callback != null) {
                    callback.invoke(value);
                }
                return;
        }
    }

    public ObserverDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
