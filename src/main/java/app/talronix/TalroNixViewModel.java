/*
 * View model exposing share-screen state as LiveData, four holders of which come from a
 * UserDomainService resolved through Koin's root scope. Configuration, current user, personal
 * streak and mini streaks are obtained from that service's store, while the error and loading
 * holders are local and start at null and true. The calendar and streaks accessors read the
 * configuration with a default of both shown.
 */
package app.talronix;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.dto.Streak;
import api.dto.User;
import app.user.UserDomainService;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class TalroNixViewModel extends ViewModel implements KoinComponent {

    // Resolved lazily from Koin on first access.
    public final Lazy componentLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelKoinProvider(this));
    /**
     * Field initializers run in declaration order, so componentLazy must stay above these lines;
     * this first getComponent call triggers the Koin lookup during construction.
     */
    public final MutableLiveData<TalroNixConfiguration> configLiveData = getComponent().getStore().getTalroNixConfiguration();
    public final MutableLiveData<User> currentUserData = getComponent().getStore().getCurrentUser();
    public final MutableLiveData<Streak> latestStreakData = getComponent().getStore().getStoreLiveData().getPersonalStreak();
    public final MutableLiveData<List<Streak>> streakListData = getComponent().getStore().getStoreLiveData().getMiniStreaks();
    public final MutableLiveData<Throwable> errorData = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>(Boolean.TRUE);

    /**
     * Falls back in order: the live value (the store's, kept on disk), then both sections shown.
     * Never returns null.
     */
    public final TalroNixConfiguration getConfiguration() {
        TalroNixConfiguration config = configLiveData.getValue();
        if (config == null) {
            // Fallback for when the store holds nothing: a fresh object on each call, never
            // written back to the LiveData.
            config = new TalroNixConfiguration(true, true);
        }
        return config;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final boolean isCalendarShown() {
        return getConfiguration().showCalendar;
    }

    public final boolean isStreaksShown() {
        return getConfiguration().showStreaks;
    }

    public final UserDomainService getComponent() {
        return (UserDomainService) componentLazy.getValue();
    }

    public static final class ViewModelKoinProvider extends Lambda implements Function0 {
        public final KoinComponent koinComponent;

        @Override
        public final Object invoke() {
            // Resolves UserDomainService from the root scope with no qualifier or parameters; the
            // SYNCHRONIZED lazy runs this at most once.
            return koinComponent.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
        }

        public ViewModelKoinProvider(KoinComponent koinComponent) {
            super(0);
            this.koinComponent = koinComponent;
        }
    }

}
