/*
 * Runs the app's main screen. It holds a bottom navigation bar whose tabs each own a
 * NavHostFragment and back stack, a custom action bar with back, settings, skip and calendar
 * buttons, and a login container shown in place of the main layout. The lifecycle drives the data:
 * onStart registers LiveData observers once, and onResume refreshes preferences, fetches remote
 * config, may prompt for an update and starts refresh coroutines in MainViewModel. Destination
 * changes on the selected tab's controller reach onDestinationChanged, which sets button and bar
 * visibility. The calendar button opens a Koin scope for a past day, and going back to today's
 * start screen closes it.
 */
package com.vellalix.pruviteveryday;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.PhraseAppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.phrase.android.sdk.DelegateCache;

import databinding.ExtendedActionBoxBinding;
import app.ui.binding.MainActivityBinding;

import effects.SoundEffects;
import com.vellalix.pruviteveryday.ui.today.AllDoneCelebration;

import events.CacheResetAction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

import app.listener.NavTagHolder;
import app.nav.BottomNavView;
import app.nav.NavItemSelectedListener;
import app.ui.NavSelectionState;

import app.login.LoginFragment;

import main.CapabilitiesObserver;
import app.leaderboard.ErrorObserver;
import main.FeaturesObserver;
import main.InvitationsObserver;
import main.LaterClickListener;
import main.LeaderboardObserver;
import main.PastProgressObserver;
import main.RecommendedUpdateClickListener;
import main.RecommendedUpdateCloseListener;
import main.RemoteConfigObserver;
import main.RequiredUpdateClickListener;
import main.RequiredUpdateCloseListener;
import main.SessionObserver;
import main.SessionStateObserver;
import main.SkipClickListener;
import main.TodayProgressObserver;
import main.UserStateObserver;

import api.dto.Capabilities;
import api.dto.Features;
import api.dto.ReceivedInvitations;
import api.dto.TodayProgress;

import nav.NavHostFragments;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

import preferences.PreferenceService;

import app.remoteconfig.ApplicationUpdate;
import app.remoteconfig.RemoteConfigFetch;
import app.remoteconfig.RemoteJsonSettings;
import app.remoteconfig.RemoteJsonSettingsLenient;

import session.SessionService;

import app.analytics.Analytics;
import app.support.AppUtils;

import sync.SyncService;

import app.ui.JsonConfig;
import app.ui.NavBackStackListener;

import app.user.UserDomainService;

import app.core.AppHelpers;

/**
 * The activity is its own click listener for the four action-bar buttons, which onCreate wires,
 * and its own destination listener on whichever tab controller is selected. Both roles write to
 * the same binding views, so _binding must be set before either can fire.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener, NavController.OnDestinationChangedListener {
    public static final int DEFAULT_INDEX;
    /**
     * Stays null until onCreate has found every required view. Each access below checks it and
     * throws UninitializedPropertyAccessException naming _binding, so no method that reads it may
     * run before the layout is bound.
     */
    public MainActivityBinding _binding;
    /**
     * The LiveData of the selected tab's NavController, replaced by a new one on each
     * setupBottomNavigation call. It is null before the first setup and its value may be null, so
     * every reader checks both before navigating.
     */
    public MutableLiveData currentNavController;
    /**
     * Has three states: null and FALSE both let showLoginScreen run, and TRUE makes later calls do
     * nothing. Nothing in this class sets it back.
     */
    public Boolean loginShown;
    /**
     * Built on the first prompt that needs a dialog and reused on every later call instead of
     * being rebuilt; a recommended one still open gives way to a required one.
     */
    public AlertDialog updateDialog;
    /** Whether updateDialog is the required-update dialog. */
    public boolean updateDialogRequired;
    /**
     * Creates MainViewModel on its first getValue from the three producers: the activity's
     * ViewModelStore, its default factory and its creation extras. The instance lives in the
     * store, so the same view model, with its LiveData and its coroutine scope, is returned across
     * configuration changes.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * True only until the first onStart of this instance. It keeps the fetch coroutines and
     * observer registrations in onStart from running again on later starts.
     */
    public boolean firstStart;
    /**
     * Resolved from Koin through SoundPoolProvider on first read, under a lock, so even concurrent
     * first reads resolve it only once. onCreate loads the sound ids into it, and the completion
     * handler receives the Lazy itself.
     */
    public final Lazy soundEffects;
    /**
     * The observers held by these lazies are never used after being read; reading them only
     * registers them. A Lazy initializes once, so reading it again in a later onStart or onResume
     * cannot add a second registration.
     */
    public final Lazy sessionObserver;
    public final Lazy sessionStateObserver;
    public final Lazy invitationsObserver;
    public final Lazy todayProgressObserver;
    public final Lazy capabilitiesObserver;
    public final Lazy errorObserver;
    public final Lazy userStateObserver;
    public final Lazy remoteConfigObserver;
    public final Lazy leaderboardObserver;
    public final Lazy featuresObserver;
    /**
     * One shared instance, so the observe call in onClick and the removeObserver call in
     * onDestinationChanged refer to the same object. A fresh observer in either place would leave
     * the registered one attached to the past scope's progress.
     */
    public final PastProgressObserver pastProgressObserver;

    static {
        DEFAULT_INDEX = 0;
    }

    public MainActivity() {
        super();
        // None of the three producers runs until getViewModel is first called. That is why they
        // can capture an activity that is still being constructed.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainActivity.MainViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider, new SavedStateRegistryProvider(this));
        firstStart = true;
        soundEffects = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SoundPoolProvider(this));
        // Each initializer below starts observing its LiveData when the lazy value is first read.
        final class SessionObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Observing with the activity as lifecycle owner means the observer gets values
                // only while the activity is at least started. It is removed automatically when
                // the activity is destroyed.
                LiveData data = MainActivity.this.getViewModel().getSessionService().store.session();
                SessionObserver observer = new SessionObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public SessionObserverInitializer() {
                super(0);
            }
        }
        sessionObserver = LazyKt.lazy(new SessionObserverInitializer());
        final class SessionStateObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().getSessionService().state;
                SessionStateObserver observer = new SessionStateObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public SessionStateObserverInitializer() {
                super(0);
            }
        }
        sessionStateObserver = LazyKt.lazy(new SessionStateObserverInitializer());
        final class InvitationsObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().invitations;
                InvitationsObserver observer = new InvitationsObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public InvitationsObserverInitializer() {
                super(0);
            }
        }
        invitationsObserver = LazyKt.lazy(new InvitationsObserverInitializer());
        final class TodayProgressObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().todayProgress;
                TodayProgressObserver observer = new TodayProgressObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public TodayProgressObserverInitializer() {
                super(0);
            }
        }
        todayProgressObserver = LazyKt.lazy(new TodayProgressObserverInitializer());
        final class CapabilitiesObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().capabilities;
                CapabilitiesObserver observer = new CapabilitiesObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public CapabilitiesObserverInitializer() {
                super(0);
            }
        }
        capabilitiesObserver = LazyKt.lazy(new CapabilitiesObserverInitializer());
        final class ErrorObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().errors;
                // Unlike the others, this registers the shared static ErrorObserver.errorLogger,
                // not a new observer built for this activity.
                ErrorObserver observer = ErrorObserver.errorLogger;
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public ErrorObserverInitializer() {
                super(0);
            }
        }
        errorObserver = LazyKt.lazy(new ErrorObserverInitializer());
        final class UserStateObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().getUserService().getStore().getCurrentUser();
                // Built without a reference to this activity; only the lifecycle passed to observe
                // ties it to this screen.
                UserStateObserver observer = new UserStateObserver<>();
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public UserStateObserverInitializer() {
                super(0);
            }
        }
        userStateObserver = LazyKt.lazy(new UserStateObserverInitializer());
        final class RemoteConfigObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AppHelpers.getRemoteConfig();
                // Follows RemoteConfigFetch.sessionId, a static LiveData, not one owned by the
                // view model. Its first read is in onResume, just before fetchConfig, so it is
                // registered before that fetch is started.
                LiveData data = RemoteConfigFetch.sessionId;
                RemoteConfigObserver observer = new RemoteConfigObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public RemoteConfigObserverInitializer() {
                super(0);
            }
        }
        remoteConfigObserver = LazyKt.lazy(new RemoteConfigObserverInitializer());
        final class LeaderboardObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // A second observer on the capabilities LiveData that CapabilitiesObserver already
                // watches, so each capabilities change reaches both.
                LiveData data = MainActivity.this.getViewModel().capabilities;
                LeaderboardObserver observer = new LeaderboardObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public LeaderboardObserverInitializer() {
                super(0);
            }
        }
        leaderboardObserver = LazyKt.lazy(new LeaderboardObserverInitializer());
        final class FeaturesObserverInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LiveData data = MainActivity.this.getViewModel().features;
                FeaturesObserver observer = new FeaturesObserver<>(MainActivity.this);
                data.observe(MainActivity.this, observer);
                return observer;
            }

            public FeaturesObserverInitializer() {
                super(0);
            }
        }
        featuresObserver = LazyKt.lazy(new FeaturesObserverInitializer());
        // Built eagerly rather than through a Lazy. It is registered each time the calendar opens
        // and removed each time today's start screen is reached again.
        pastProgressObserver = new PastProgressObserver(this, 0);
    }

    /**
     * Shows the leaderboard tab only when three flags are all true. The first is the features'
     * leaderboard flag, from the live value or else the sync cache. The second is the user's
     * leaderboard capability, from the live value or else the user cache. The third is
     * leaderboard in the remote config "features" JSON. Otherwise the tab is removed. The
     * menu is changed, and navigation rebuilt, only when the item's presence actually differs.
     */
    public static final void updateLeaderboardTab(MainActivity activity) {
        MainActivity.MainViewModel viewModel = activity.getViewModel();
        Features features = viewModel.features.getValue();
        if (features == null) {
            features = (Features) viewModel.getSyncService().getFeatures().getValue();
        }
        // Constant 1, used as the true result of the remote-config test below; nothing changes it.
        int enabled = 1;
        if ((features != null && features.leaderboard ? 1 : 0) != 0) {
            MainActivity.MainViewModel viewModel1 = activity.getViewModel();
            Capabilities capabilities = viewModel1.capabilities.getValue();
            if (capabilities == null) {
                capabilities = (Capabilities) viewModel1.getUserService().getStore().getStoreLiveData().getCapabilities().getValue();
            }
            Capabilities.Leaderboard leaderboard;
            int hasLeaderboard;
            if (capabilities != null && (leaderboard = capabilities.leaderboard) != null && leaderboard.canView) {
                hasLeaderboard = 1;
            } else {
                hasLeaderboard = 0;
            }
            if (hasLeaderboard != 0) {
                FirebaseRemoteConfig remoteConfig = AppHelpers.getRemoteConfig();
                Features remoteFeatures = null;
                try {
                    Json json = JsonConfig.json;
                    Features.FeaturesSerializer serializer = Features.FeaturesSerializer.INSTANCE;
                    FirebaseRemoteConfigValue value = remoteConfig.getValue("features");
                    String featuresJson;
                    // A static source means Remote Config has neither a fetched value nor a
                    // default for "features". The empty string then fails to decode, the catch
                    // leaves remoteFeatures null, and the tab is removed.
                    if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                        featuresJson = "";
                    } else {
                        featuresJson = value.asString();
                        if (featuresJson == null) {
                            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
                        }
                    }
                    remoteFeatures = (Features) json.decodeFromString(serializer, featuresJson);
                } catch (Throwable ignored) {}
                // Example: live features with leaderboard true, capabilities whose
                // leaderboard.canView is true, and remote JSON whose leaderboard is true reach
                // this branch and add the item. A false at any of the three steps falls through to
                // the removal code below.
                if ((remoteFeatures == null || !remoteFeatures.leaderboard ? 0 : enabled) != 0) {
                    MainActivityBinding binding = activity._binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        throw null;
                    }
                    // The item is already present. Returning here skips setupBottomNavigation, so
                    // repeated calls with unchanged flags neither rebuild the hosts nor add
                    // another back-stack listener.
                    if (binding.bottomNavigation.getMenu().findItem(R.id.leaderboard_navigation) != null) {
                        return;
                    }
                    MainActivityBinding binding1 = activity._binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                        throw null;
                    }
                    // Group 0 and order 21 place the item among the menu's items by their order
                    // values. Its id has to equal the leaderboard graph's id, because
                    // setupBottomNavigation matches the selected item id against graph ids.
                    binding1.bottomNavigation.getMenu()
                            .add(0, R.id.leaderboard_navigation, 21, activity.getString(R.string.Leaderboard))
                            .setIcon(R.drawable.leaderboard_tab_icon);
                    // The menu changed, so navigation is set up again. This pairs the new item
                    // with its tab host and registers the listeners against the current menu.
                    activity.setupBottomNavigation();
                    return;
                }
            }
        }
        MainActivityBinding binding = activity._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        // Nothing to remove, so it returns early without a rebuild.
        if (binding.bottomNavigation.getMenu().findItem(R.id.leaderboard_navigation) == null) {
            return;
        }
        MainActivityBinding binding1 = activity._binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        binding1.bottomNavigation.getMenu().removeItem(R.id.leaderboard_navigation);
        activity.setupBottomNavigation();
    }

    // Navigates up in the current tab; on the root of a deep-linked task it relaunches the up stack.
    @Override
    public final boolean onSupportNavigateUp() {
        // Null before the first setupBottomNavigation call, and its value is null when no tab
        // matched the selected item. In either case false is returned, reporting that up was not
        // handled.
        LiveData navControllerData = currentNavController;
        if (navControllerData != null) {
            NavController navController = (NavController) navControllerData.getValue();
            if (navController != null) {
                // Pops within the selected tab; with a single destination left, up leaves the tab
                // through the launch intent's deep link, if any.
                return navController.navigateUp();
            }
        }
        return false;
    }

    /**
     * The required update is checked first and wins: when it applies, the method returns before
     * the recommended config is parsed. The recommended prompt also needs the newVersionPopupTime
     * preference, read as milliseconds with default 0, to be earlier than now. Example: a stored
     * 1,000 with a clock of 2,000 shows it, and a future time suppresses it until that moment
     * passes. The default 0 never suppresses it.
     */
    public final void showAppUpdatePrompt() {
        FirebaseRemoteConfig remoteConfig = AppHelpers.getRemoteConfig();
        ApplicationUpdate recommendedUpdate = null;
        ApplicationUpdate requiredUpdate = null;
        try {
            // The required config is decoded with the lenient settings and the recommended one
            // with the plain settings. Any exception, including one from a malformed or empty
            // string, leaves that update null, and then nothing is shown for it.
            requiredUpdate = (ApplicationUpdate) AppHelpers.createJson(RemoteJsonSettingsLenient.INSTANCE)
                    .decodeFromString(ApplicationUpdate.ApplicationUpdateSerializer.INSTANCE, remoteConfig.getString("android_required_update"));
        } catch (Throwable ignored) {}
        if (requiredUpdate != null && requiredUpdate.isUpdateAvailable(this)) {
            AlertDialog dialog = updateDialog;
            // A held recommended dialog must give way. Its dismiss listener is cleared first so
            // RecommendedUpdateCloseListener does not run for this dismissal, and the required
            // dialog is then built fresh.
            if (dialog != null && !updateDialogRequired) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                dialog = null;
            }
            // A held required dialog is reused as it is. It keeps its listeners, including the
            // ApplicationUpdate captured by its Update button when it was built.
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dmo_AlertDialog);
                builder.setTitle(R.string.ApplicationUpdateAlert_title);
                builder.setMessage(R.string.ApplicationUpdateAlert_Message_required);
                builder.setPositiveButton(R.string.Update, new RequiredUpdateClickListener(requiredUpdate, this));
                // Not cancelable, so neither back nor an outside tap closes it, and Update is its
                // only button.
                builder.setCancelable(false);
                builder.setOnDismissListener(new RequiredUpdateCloseListener(this));
                dialog = builder.create();
            }
            updateDialog = dialog;
            updateDialogRequired = true;
            dialog.show();
            return;
        }
        FirebaseRemoteConfig remoteConfig1 = AppHelpers.getRemoteConfig();
        try {
            recommendedUpdate = (ApplicationUpdate) AppHelpers.createJson(RemoteJsonSettings.INSTANCE)
                    .decodeFromString(ApplicationUpdate.ApplicationUpdateSerializer.INSTANCE, remoteConfig1.getString("android_recommended_update"));
        } catch (Throwable ignored) {}
        if (recommendedUpdate != null && recommendedUpdate.isUpdateAvailable(this)
                && (((Number) AppHelpers.getPreferences(this, "newVersionPopupTime", Long.valueOf(0L)).readValue())
                .longValue() < System.currentTimeMillis() ? 1 : 0) != 0) {
            // Whatever dialog is held is shown again as it is. A recommended dialog is built only
            // when none is held, and updateDialogRequired is not changed on this path.
            AlertDialog dialog = updateDialog;
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dmo_AlertDialog);
                builder.setTitle(R.string.ApplicationUpdateAlert_title);
                builder.setMessage(R.string.ApplicationUpdateAlert_Message_recommended);
                // Later is the only button besides Update. With setCancelable(false) below, the
                // user must choose one of the two.
                builder.setNegativeButton(R.string.Later, new LaterClickListener(this));
                builder.setPositiveButton(R.string.Update, new RecommendedUpdateClickListener(recommendedUpdate, this));
                builder.setCancelable(false);
                builder.setOnDismissListener(new RecommendedUpdateCloseListener(this));
                dialog = builder.create();
            }
            updateDialog = dialog;
            dialog.show();
        }
    }

    /**
     * Reads capabilities from the user store. It returns true only when capabilities, their
     * skipCapability and its canFreeSkip flag are all present and true; a null at any level gives
     * false. canSkip is a constant true used as that result.
     */
    public final boolean canFreeSkip() {
        Capabilities capabilities = (Capabilities) getViewModel().getUserService().getStore().getStoreLiveData().getCapabilities().getValue();
        boolean canSkip = true;
        if (capabilities != null) {
            Capabilities.SkipCapability skipCapability = capabilities.skipCapability;
            if (skipCapability != null && skipCapability.canFreeSkip) {
                return canSkip;
            }
        }
        return false;
    }

    /**
     * The past-day user service while the calendar's scope is open, else null.
     */
    public final UserDomainService pastUserService() {
        // Uses the same scope id that onClick creates for the calendar and onDestinationChanged
        // closes. getOrNull gives null rather than throwing when the scope cannot provide the
        // service.
        Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull("past_scope_id");
        return scope != null ? (UserDomainService) scope.getOrNull(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null) : null;
    }

    /**
     * Back is shown everywhere except the graph's start destination, and also when there is no
     * current destination. Settings shows only on the profile graph's start destination, calendar
     * only on the today graph's start destination.
     */
    public final void updateBottomNavVisibility(NavController navController) {
        ActionBar actionBar = getSupportActionBar();
        int calendarVisibility = View.VISIBLE;
        if (actionBar != null) {
            // Turns off the toolbar's own up arrow; backButton in the custom action bar stands in
            // for it.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        NavDestination current = navController.getCurrentDestination();
        Integer currentId;
        if (current != null) {
            currentId = current.getId();
        } else {
            currentId = null;
        }
        int startId = navController.getGraph().getStartDestinationId();
        // Example: start id 5 with current id 7 gives VISIBLE, current 5 gives GONE, and no
        // current destination gives VISIBLE.
        int backVisibility = currentId == null || currentId.intValue() != startId ? View.VISIBLE : View.GONE;
        int graphId = navController.getGraph().getId();
        int settingsVisibility;
        // Settings needs both the profile graph and that graph's start destination; any other
        // graph hides it.
        if (graphId == R.id.profile_navigation) {
            NavDestination current1 = navController.getCurrentDestination();
            if ((current1 != null && current1.getId() == navController.getGraph().getStartDestinationId() ? 1 : 0) != 0) {
                settingsVisibility = View.VISIBLE;
            } else {
                settingsVisibility = View.GONE;
            }
        } else {
            settingsVisibility = View.GONE;
        }
        NavDestination current2 = navController.getCurrentDestination();
        Integer currentId2;
        if (current2 != null) {
            currentId2 = current2.getId();
        } else {
            currentId2 = null;
        }
        navController.getGraph().getStartDestinationId();
        if (currentId2 != null) {
            currentId2.intValue();
        }
        // Calendar starts VISIBLE and is hidden unless the today graph is at its start
        // destination. A null current destination also hides it.
        if (navController.getGraph().getId() == R.id.today_navigation) {
            NavDestination current3 = navController.getCurrentDestination();
            if ((current3 == null || current3.getId() != navController.getGraph().getStartDestinationId() ? 0 : 1) == 0) {
                calendarVisibility = View.GONE;
            }
        } else {
            calendarVisibility = View.GONE;
        }
        MainActivityBinding binding = _binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ExtendedActionBoxBinding actionBarBinding = binding.actionBar;
        // Only these three views are set here. The title views, the skip button and the bottom bar
        // are left to onDestinationChanged and updateSkipButton.
        actionBarBinding.backButton.setVisibility(backVisibility);
        actionBarBinding.settingsButton.setVisibility(settingsVisibility);
        actionBarBinding.calendarButton.setVisibility(calendarVisibility);
    }

    // Sets up one NavHostFragment per bottom navigation tab and keeps their back stacks separate.
    public final void setupBottomNavigation() {
        MainActivityBinding binding = _binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        BottomNavigationView bottomNavigation = binding.bottomNavigation;
        Intrinsics.checkNotNullExpressionValue(bottomNavigation, "_binding.bottomNavigation");
        // The position in this list fixes each host's tag, "bottomNavigation#" plus the index.
        // Reordering it would pair restored fragments with different graphs. The leaderboard graph
        // gets a host even while its menu item is absent. (The graphs are xml resources: the
        // build's aapt has no navigation resource type.)
        Iterable navGraphIds = AppHelpers.varargsToList(new Integer[]{R.xml.today_navigation,
                R.xml.streaks_navigation,
                R.xml.leaderboard_navigation,
                R.xml.profile_navigation});
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Maps each graph id to its host's tag. The id is read from the host's inflated graph, not
        // from the resource id. Menu item ids must equal these graph ids, because the selection is
        // looked up through getSelectedItemId.
        SparseArray graphIdToTagMap = new SparseArray<>();
        MutableLiveData selectedNavController = new MutableLiveData<>();
        // These Ref holders are passed to both NavSelectionState and NavBackStackListener, so a
        // change made through one holder is seen by every object that shares that reference.
        Ref.IntRef firstFragmentGraphId = new Ref.IntRef();
        int index = 0;
        for (Object item : navGraphIds) {
            int next = index + 1;
            // index turns negative only if the counter overflows. In that case an exception is
            // thrown instead of a wrong tag being built.
            if (index < 0) {
                AppHelpers.throwIndexOverflow();
                throw null;
            }
            int navGraphId = ((Number) item).intValue();
            String fragmentTag = "bottomNavigation#" + index;
            NavHostFragment navHostFragment = NavHostFragments.obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId);
            int graphId = navHostFragment.getNavController().getGraph().getId();
            // The first list entry is remembered as the first tab's graph, which the selection
            // state and the back-stack listener compare against.
            if (index == 0) {
                firstFragmentGraphId.element = graphId;
            }
            graphIdToTagMap.put(graphId, fragmentTag);
            // Only the selected tab's host stays attached; all others are
            // detached. Each change is committed immediately so the next lookup and the listeners
            // below see the final state.
            if (bottomNavigation.getSelectedItemId() == graphId) {
                selectedNavController.setValue(navHostFragment.getNavController());
                // Only the first tab's host becomes the primary navigation fragment, and only when
                // it is the selected one. The fragment manager hands system back to its primary
                // navigation fragment first, so other selected tabs stay attached without that
                // role.
                int isPrimary = index == 0 ? 1 : 0;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.attach(navHostFragment);
                if (isPrimary != 0) {
                    transaction.setPrimaryNavigationFragment(navHostFragment);
                }
                transaction.commitNow();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.detach(navHostFragment);
                transaction.commitNow();
            }
            index = next;
        }
        Ref.ObjectRef selectedItemTag = new Ref.ObjectRef<>();
        // Null when the selected item id matches no graph id.
        selectedItemTag.element = graphIdToTagMap.get(bottomNavigation.getSelectedItemId());
        String firstFragmentTag = (String) graphIdToTagMap.get(firstFragmentGraphId.element);
        Ref.BooleanRef isOnFirstFragment = new Ref.BooleanRef();
        // True when the selected tab is the first one. Both tags may be null, and areEqual counts
        // two nulls as equal.
        isOnFirstFragment.element = Intrinsics.areEqual(selectedItemTag.element, firstFragmentTag);
        NavSelectionState itemSelectedListener;
        itemSelectedListener = new NavSelectionState(fragmentManager, graphIdToTagMap, selectedItemTag, firstFragmentTag,
                isOnFirstFragment, selectedNavController);
        // The menu callback switches tabs on a selection and pops a tab to its start on a
        // reselection, with the state held by the two listeners.
        ((MenuBuilder) bottomNavigation.getMenu()).setCallback(new NavItemSelectedListener(new BottomNavView(bottomNavigation,
                itemSelectedListener, new NavTagHolder(graphIdToTagMap, fragmentManager))));
        // This second pass runs after the menu callback is installed, because setSelectedItemId
        // below goes through that callback and must reach NavItemSelectedListener.
        int index2 = 0;
        for (Object item : navGraphIds) {
            int next = index2 + 1;
            if (index2 < 0) {
                AppHelpers.throwIndexOverflow();
                throw null;
            }
            int navGraphId = ((Number) item).intValue();
            NavHostFragment navHostFragment = NavHostFragments.obtainNavHostFragment(fragmentManager, "bottomNavigation#" + index2, navGraphId);
            // Each host is offered the launch intent. Every host that handles it and is not
            // already selected moves the selection, so if several handle it, the last one in list
            // order wins.
            if (navHostFragment.getNavController().handleDeepLink(intent)
                    && bottomNavigation.getSelectedItemId() != navHostFragment.getNavController().getGraph().getId()) {
                bottomNavigation.setSelectedItemId(navHostFragment.getNavController().getGraph().getId());
            }
            index2 = next;
        }
        NavBackStackListener backStackListener = new NavBackStackListener(isOnFirstFragment, fragmentManager,
                firstFragmentTag, bottomNavigation, firstFragmentGraphId, selectedNavController);
        // Each call to this method appends one more back-stack listener; none is removed here.
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        // LiveData delivers its current value to a new observer once the activity is at least
        // started. The initial controller is set up then, and again each time a new value is set
        // on a tab switch.
        selectedNavController.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                NavController navController = (NavController) value;
                MainActivity activity = MainActivity.this;
                Objects.requireNonNull(navController);
                Intrinsics.checkNotNullParameter(activity, "listener");
                // Removing first keeps the activity registered only once when the same controller
                // is delivered again.
                navController.removeOnDestinationChangedListener(activity);
                NavGraph graph = navController.getGraph();
                HashSet topLevelDestinations = new HashSet<>();
                // Only the graph's start destination counts as top level, so NavigationUI gives
                // every other destination an up arrow.
                topLevelDestinations.add(NavGraph.Companion.findStartDestination(graph).getId());
                AppBarConfiguration configuration = new AppBarConfiguration.Builder(topLevelDestinations).build();
                Intrinsics.checkNotNullParameter(activity, "<this>");
                NavigationUI.setupActionBarWithNavController(activity, navController, configuration);
                MainActivity.this.updateBottomNavVisibility(navController);
                // Added after NavigationUI's listener, so on each destination change this
                // activity's handler runs later, and its visibility and up-arrow settings are the
                // ones that stay. Adding a listener also calls it at once with the current
                // destination.
                navController.addOnDestinationChangedListener(MainActivity.this);
            }
        });
        // Readers now see this tab set. The LiveData from any earlier call is no longer reachable
        // through this field.
        currentNavController = selectedNavController;
    }

    /**
     * Does nothing while loginShown is TRUE. It clears the authentication error and the session
     * state first, so observers of those LiveData see null before the login fragment appears. The
     * main layout and bottom bar are then hidden, and LoginFragment replaces whatever the login
     * container held. commit is asynchronous, so the fragment is added on a later pass of the main
     * loop, not before this method returns.
     */
    public final void showLoginScreen() {
        if (Intrinsics.areEqual(loginShown, Boolean.FALSE) || loginShown == null) {
            getViewModel().getSessionService().getAuthentication().errorState.setValue(null);
            getViewModel().getSessionService().getState().setValue(null);
            loginShown = Boolean.TRUE;
            MainActivityBinding binding = _binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            binding.bottomNavigation.setVisibility(View.GONE);
            MainActivityBinding binding1 = _binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            binding1.mainLayout.setVisibility(View.GONE);
            MainActivityBinding binding2 = _binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            binding2.loginLayout.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.loginLayout, new LoginFragment());
            transaction.commit();
        }
    }

    /**
     * Combines three inputs. The first is the available skips: today's progress, replaced by the
     * past day's progress while the calendar scope is open. The second is whether that day still
     * has incomplete items, and the third is whether the past service's last sync date is more
     * than eight days old. Example: 2 skips, incomplete items and a date 3 days ago enable the
     * button. The same with a date 10 days ago disables it unless a free skip is allowed.
     */
    public final void updateSkipButton(NavController navController) {
        TodayProgress progress = getViewModel().getTodayProgress();
        int visibility = View.VISIBLE;
        int availableSkips;
        if (progress != null) {
            availableSkips = progress.skips;
        } else {
            // No progress counts as zero skips, which the label shows as "(0)" unless a free skip
            // is available.
            availableSkips = 0;
        }
        UserDomainService pastService = pastUserService();
        if (pastService != null) {
            UserDomainService.UserStore store = pastService.getStore();
            if (store != null) {
                UserDomainService.UserStore.StoreLiveData liveValues = store.getStoreLiveData();
                if (liveValues != null) {
                    LiveData data = liveValues.getTodayProgress();
                    if (data != null) {
                        TodayProgress pastProgress = (TodayProgress) data.getValue();
                        // The past day's count replaces today's only when its progress has a
                        // value; a null at any step keeps today's count.
                        if (pastProgress != null) {
                            availableSkips = pastProgress.skips;
                        }
                    }
                }
            }
        }
        UserDomainService.UserCache cache;
        TodayProgress skipProgress;
        boolean canSkip;
        // The past cache's current progress is preferred and today's progress is the fallback.
        // With neither, nothing can be skipped.
        if ((pastService == null || (cache = pastService.getCache()) == null || (skipProgress = cache.getCurrentProgress()) == null)
                && (skipProgress = getViewModel().getTodayProgress()) == null) {
            canSkip = false;
        } else {
            canSkip = skipProgress.hasIncomplete();
        }
        int isOldDate;
        // Without an open past scope or a sync date, the date never counts as old, so the skip
        // count alone applies.
        if (pastService != null) {
            Date date = pastService.getLastSyncDate();
            if (date != null) {
                Calendar instance = Calendar.getInstance();
                // The cutoff is eight days before now. Example: on
                // day 10 the cutoff is day 2, and a past date on day 1 counts as old.
                instance.add(Calendar.DATE, -8);
                if (date.before(instance.getTime())) {
                    isOldDate = 1;
                } else {
                    isOldDate = 0;
                }
            } else {
                isOldDate = 0;
            }
        } else {
            isOldDate = 0;
        }
        // && binds tighter than ||, so this is (skips > 0 and incomplete and not old) or
        // (incomplete and free skip). Example: 0 skips with a free skip and incomplete items
        // enables the button. With nothing incomplete it is always disabled.
        boolean enabled = availableSkips > 0 && canSkip && isOldDate == 0 || canSkip && canFreeSkip();
        MainActivityBinding binding = _binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        TextView skipButton = binding.actionBar.skipButton;
        String label;
        // The label follows the free-skip capability alone. Example: 3 skips and no free skip give
        // the Skip string followed by " (3)".
        if (canFreeSkip()) {
            label = getString(R.string.TodayScreen_Label_FreeSkip);
        } else {
            label = String.format("%s (%d)",
                    Arrays.copyOf(new Object[]{getString(R.string.Skip), Integer.valueOf(availableSkips)}, 2));
            Intrinsics.checkNotNullExpressionValue(label, "format(format, *args)");
        }
        Intrinsics.checkNotNullExpressionValue(label, "if (canFreeSkip) {\n     \u2026lableSkips)\n            }");
        skipButton.setText(label);
        skipButton.setEnabled(enabled);
        // Without a controller, the text and enabled state are still updated but the visibility
        // keeps its previous value.
        if (navController == null) {
            return;
        }
        int showSkip;
        // Shown only on the today graph, and there only at its start destination or on the
        // past-day screen. Every other destination and graph hides it.
        if (navController.getGraph().getId() == R.id.today_navigation) {
            NavDestination current = navController.getCurrentDestination();
            if ((current != null && navController.getGraph().getStartDestinationId() == current.getId() ? 1 : 0) == 0) {
                NavDestination current1 = navController.getCurrentDestination();
                if ((current1 != null && current1.getId() == R.id.pastFragment ? 1 : 0) == 0) {
                    showSkip = 0;
                } else {
                    showSkip = 1;
                }
            } else {
                showSkip = 1;
            }
        } else {
            showSkip = 0;
        }
        // showSkip is 0 or 1, so XOR with 1 flips it, and the button is hidden exactly when
        // showSkip is 0.
        if ((showSkip ^ 1) == 1) {
            visibility = View.GONE;
        }
        MainActivityBinding binding1 = _binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        binding1.actionBar.skipButton.setVisibility(visibility);
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        MainActivityBinding binding = _binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ExtendedActionBoxBinding actionBarBinding = binding.actionBar;
        View titleView = actionBarBinding.title;
        int bottomNavVisibility = View.GONE;
        titleView.setVisibility(View.GONE);
        actionBarBinding.engagementDone.setVisibility(View.GONE);
        actionBarBinding.titleCentered.setVisibility(View.GONE);
        updateSkipButton(controller);
        updateBottomNavVisibility(controller);
        NavDestination current = controller.getCurrentDestination();
        Integer currentId;
        if (current != null) {
            currentId = current.getId();
        } else {
            currentId = null;
        }
        int startId = controller.getGraph().getStartDestinationId();
        if (currentId != null && currentId.intValue() == startId) {
            bottomNavVisibility = View.VISIBLE;
        }
        MainActivityBinding binding1 = _binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        binding1.bottomNavigation.setVisibility(bottomNavVisibility);
        if (controller.getGraph().getId() == R.id.today_navigation) {
            NavDestination current1 = controller.getCurrentDestination();
            if ((current1 != null && current1.getId() == controller.getGraph().getStartDestinationId() ? 1 : 0) != 0) {
                // Back on today's start screen: stop observing and close the past-day scope.
                Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull("past_scope_id");
                // A scope exists only after the calendar was opened; without one nothing is done.
                // The service is obtained and the observer removed before close, while the scope
                // can still provide the service.
                if (scope != null) {
                    ((UserDomainService) scope.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null))
                            .getStore().getStoreLiveData().getTodayProgress().removeObserver(pastProgressObserver);
                    // Closed and removed from the registry.
                    scope.close();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        if (viewId == null || viewId.intValue() != R.id.backButton) {
            if (viewId == null || viewId.intValue() != R.id.settingsButton) {
                if (viewId == null || viewId.intValue() != R.id.skipButton) {
                    if (viewId != null && viewId.intValue() == R.id.calendarButton) {
                        Analytics.trackEvent("Today/Calendar");
                        Koin koin = ComponentCallbackExtKt.getKoin(this);
                        StringQualifier qualifier = new StringQualifier("past_scope_name");
                        Objects.requireNonNull(koin);
                        ScopeRegistry registry = koin.getScopeRegistry();
                        Objects.requireNonNull(registry);
                        Scope scope = registry.getScopeOrNull("past_scope_id");
                        // An existing scope is reused, so repeated calendar taps share one
                        // past-day scope and its UserDomainService.
                        if (scope == null) {
                            if (koin.getLogger().isAt(Level.DEBUG)) {
                                koin.getLogger().debug("!- create scope - id:'past_scope_id' q:" + qualifier);
                            }
                            scope = koin.getScopeRegistry().createScope("past_scope_id", qualifier, null);
                        }
                        ((UserDomainService) scope.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null))
                                .getStore().getStoreLiveData().getTodayProgress().observe(this, pastProgressObserver);
                        Bundle args = new Bundle();
                        LiveData navControllerData = currentNavController;
                        if (navControllerData != null) {
                            NavController navController = (NavController) navControllerData.getValue();
                            if (navController != null) {
                                // Navigation happens only when a tab controller exists. The scope
                                // is created and observed even when it does not.
                                navController.navigate(R.id.showPastFragment, args);
                            }
                        }
                    }
                } else {
                    UserDomainService pastService = pastUserService();
                    Date date;
                    String title;
                    // With an open past scope and a sync date, the title is the Skip string, a
                    // space and that date formatted by AppUtils.formatDateLocal. Otherwise the
                    // default skip-alert title is used.
                    if (pastService != null && (date = pastService.getLastSyncDate()) != null) {
                        String formattedDate = AppUtils.formatDateLocal(date);
                        title = getString(R.string.Skip) + " " + formattedDate;
                    } else {
                        title = null;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Dmo_AlertDialog);
                    if (title == null) {
                        title = getString(R.string.TodayScreen_SkipAlert_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.TodayScreen_SkipAlert_title)");
                    }
                    builder.setTitle(title);
                    String message = getString(R.string.ProfileScreen_RemovePartnerAlert_message);
                    builder.setMessage(message);
                    // Cancel only closes the dialog; the skip is carried out only through
                    // SkipClickListener on the positive button.
                    builder.setNegativeButton(R.string.Cancel, null);
                    builder.setPositiveButton(R.string.Skip, new SkipClickListener(this));
                    builder.show();
                }
            } else {
                Bundle args = new Bundle();
                LiveData navControllerData = currentNavController;
                if (navControllerData != null) {
                    NavController navController = (NavController) navControllerData.getValue();
                    if (navController != null) {
                        navController.navigate(R.id.showApplicationSettings, args);
                    }
                }
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate and before any view is inflated for the theme
        // to apply to this activity's views.
        setTheme(R.style.Theme_Dmo);
        super.onCreate(savedInstanceState);
        // UI_MODE_NIGHT_MASK keeps the night-mode bits of uiMode. In night mode the
        // light-bar flags are cleared. In day mode, light status and navigation bars are requested
        // so their icons stay dark on the background color.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= 23) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.systemBackgroundFirst));
                // Zero clears every system UI flag, including the light status bar flag, so the
                // status bar icons draw light against the dark background.
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.systemBackgroundFirst));
            // The light status bar flag is ORed into the existing flags.
            getWindow().getDecorView()
                    .setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 and above in night mode, all flags are cleared again before the
                // navigation bar color is set.
                getWindow().getDecorView().setSystemUiVisibility(0);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.systemBackgroundFirst));
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            // ORing the light navigation bar flag keeps the light status flag set
            // above, so these two blocks must stay in this order.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.systemBackgroundFirst));
        }
        // The layout is inflated without a parent and bound by hand. missingId and missingChildId
        // always hold the id being looked up, so the failure message names exactly the view that
        // was absent. A missing action-bar child ends at the first throw below. A missing
        // top-level view breaks out of bindRoot to the second throw, and so does a missing action
        // bar itself.
        View root = getLayoutInflater().inflate(R.layout.main_activity, null, false);
        int missingId = R.id.actionBar;
        View actionBarView = ViewBindings.findChildViewById(root, R.id.actionBar);
        bindRoot: {
            if (actionBarView != null) {
                int missingChildId = R.id.backButton;
                ImageView backButton = (ImageView) ViewBindings.findChildViewById(actionBarView, R.id.backButton);
                if (backButton != null) {
                    missingChildId = R.id.calendarButton;
                    ImageView calendarButton = (ImageView) ViewBindings.findChildViewById(actionBarView, R.id.calendarButton);
                    if (calendarButton != null) {
                        missingChildId = R.id.engagementDone;
                        ImageView engagementDone = (ImageView) ViewBindings.findChildViewById(actionBarView, R.id.engagementDone);
                        if (engagementDone != null) {
                            ConstraintLayout actionBarLayout = (ConstraintLayout) actionBarView;
                            missingChildId = R.id.settingsButton;
                            ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(actionBarView, R.id.settingsButton);
                            if (settingsButton != null) {
                                missingChildId = R.id.skipButton;
                                TextView skipButton = (TextView) ViewBindings.findChildViewById(actionBarView, R.id.skipButton);
                                if (skipButton != null) {
                                    missingChildId = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(actionBarView, R.id.title);
                                    if (title != null) {
                                        missingChildId = R.id.titleCentered;
                                        TextView titleCentered = (TextView) ViewBindings.findChildViewById(actionBarView,
                                                R.id.titleCentered);
                                        if (titleCentered != null) {
                                            ExtendedActionBoxBinding actionBarBinding = new ExtendedActionBoxBinding(backButton,
                                                    calendarButton, engagementDone, settingsButton, skipButton, title,
                                                    titleCentered);
                                            missingId = R.id.bottom_navigation;
                                            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings
                                                    .findChildViewById(root, R.id.bottom_navigation);
                                            if (bottomNavigation != null) {
                                                missingId = R.id.loginLayout;
                                                FragmentContainerView loginLayout = (FragmentContainerView) ViewBindings
                                                        .findChildViewById(root, R.id.loginLayout);
                                                if (loginLayout != null) {
                                                    missingId = R.id.mainLayout;
                                                    ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings
                                                            .findChildViewById(root, R.id.mainLayout);
                                                    if (mainLayout != null) {
                                                        missingId = R.id.mainToolbar;
                                                        Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(root,
                                                                R.id.mainToolbar);
                                                        if (mainToolbar != null) {
                                                            missingId = R.id.nav_host_container;
                                                            // nav_host_container is only checked for presence;
                                                            // it is not kept in the binding.
                                                            if (ViewBindings.findChildViewById(root,
                                                                    R.id.nav_host_container) != null) {
                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                _binding = new MainActivityBinding(rootLayout, actionBarBinding,
                                                                        bottomNavigation, loginLayout, mainLayout, mainToolbar);
                                                                setContentView(rootLayout);
                                                                MainActivityBinding binding = _binding;
                                                                if (binding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                    throw null;
                                                                }
                                                                Toolbar toolbar = binding.mainToolbar;
                                                                Intrinsics.checkNotNullExpressionValue(toolbar, "_binding.mainToolbar");
                                                                // getDelegate is the override below, so the toolbar
                                                                // is installed through the cached wrapper delegate.
                                                                getDelegate().setSupportActionBar(toolbar);
                                                                // Only on a fresh start. After a restore,
                                                                // onRestoreInstanceState sets navigation up once the
                                                                // saved state has been applied, so it still runs
                                                                // once per creation.
                                                                if (savedInstanceState == null) {
                                                                    setupBottomNavigation();
                                                                }
                                                                MainActivityBinding binding1 = _binding;
                                                                if (binding1 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                    throw null;
                                                                }
                                                                ExtendedActionBoxBinding actionBox = binding1.actionBar;
                                                                actionBox.backButton.setOnClickListener(this);
                                                                actionBox.settingsButton.setOnClickListener(this);
                                                                actionBox.skipButton.setOnClickListener(this);
                                                                actionBox.calendarButton.setOnClickListener(this);
                                                                ResourcesCompat.getColor(getResources(),
                                                                        R.color.systemBackgroundFirst, getTheme());
                                                                ResourcesCompat.getColor(getResources(),
                                                                        R.color.systemGray6, getTheme());
                                                                // A category of AccountabilityPartnerRequest selects
                                                                // the profile tab and then opens its requests
                                                                // screen. The hash comparison is only a quick check,
                                                                // and equals decides. On a restored launch,
                                                                // currentNavController is still null here, so the
                                                                // navigate step is skipped and only the selection
                                                                // changes.
                                                                if (getIntent().hasExtra("category")) {
                                                                    String category = getIntent().getStringExtra("category");
                                                                    if (category != null
                                                                            && category.hashCode() == 266667140
                                                                            && category.equals("AccountabilityPartnerRequest")) {
                                                                        MainActivityBinding binding2 = _binding;
                                                                        if (binding2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                            throw null;
                                                                        }
                                                                        binding2.bottomNavigation.setSelectedItemId(R.id.profile_navigation);
                                                                        LiveData navControllerData = currentNavController;
                                                                        if (navControllerData != null) {
                                                                            NavController navController = (NavController) navControllerData.getValue();
                                                                            if (navController != null) {
                                                                                navController.navigate(R.id.action_profileFragment_to_requestsFragment,
                                                                                        null);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                SoundEffects effects = (SoundEffects) soundEffects.getValue();
                                                                Objects.requireNonNull(effects);
                                                                // Sounds are loaded only when soundIds is empty, so
                                                                // an instance that already holds ids is not loaded
                                                                // again. Each load returns the pool's id for that
                                                                // raw resource, stored under its type, with priority
                                                                // 1.
                                                                if (effects.soundIds.isEmpty()) {
                                                                    effects.soundIds.put(SoundEffects.SoundType.SWOOSH,
                                                                            effects.soundPool.load(this, R.raw.swoosh, 1));
                                                                    effects.soundIds.put(SoundEffects.SoundType.FIREWORK,
                                                                            effects.soundPool.load(this, R.raw.firework, 1));
                                                                    effects.soundIds.put(SoundEffects.SoundType.CONFETTI_POP,
                                                                            effects.soundPool.load(this, R.raw.confetti_pop, 1));
                                                                    effects.soundIds.put(SoundEffects.SoundType.CONFETTI_FALLING,
                                                                            effects.soundPool.load(this, R.raw.confetti_falling, 1));
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            break bindRoot;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(actionBarView.getResources().getResourceName(missingChildId));
                throw new NullPointerException(message);
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getViewModel().getPreferenceService().refresh();
        remoteConfigObserver.getValue();
        RemoteConfigFetch.fetchConfig(AppHelpers.getRemoteConfig());
        showAppUpdatePrompt();
        MainActivity.MainViewModel viewModel = getViewModel();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        AppHelpers.createCoroutine(scope, dispatcher, new RefreshTodayTask(viewModel, null), 2);
        MainActivity.MainViewModel viewModel1 = getViewModel();
        AppHelpers.createCoroutine(ViewModelKt.getViewModelScope(viewModel1), dispatcher, new CapabilitiesFetcher(viewModel1, null), 2);
        MainActivity.MainViewModel viewModel2 = getViewModel();
        AppHelpers.createCoroutine(ViewModelKt.getViewModelScope(viewModel2), dispatcher, new FeaturesFetcher(viewModel2, null), 2);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStart() {
        // The firstStart flag limits this block to the first start of the instance. The
        // pending-requests and application-configuration fetches are not repeated on later starts,
        // and each observer is registered by reading its Lazy once.
        super.onStart();
        if (firstStart) {
            MainActivity.MainViewModel viewModel = getViewModel();
            AppHelpers.createCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), new PendingRequestsFetcher(viewModel, null), 2);
            // The backend's configuration (the settings screen's links).
            AppHelpers.createCoroutine(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), new ApplicationConfigurationFetcher(viewModel, null), 2);
            sessionObserver.getValue();
            sessionStateObserver.getValue();
            todayProgressObserver.getValue();
            capabilitiesObserver.getValue();
            errorObserver.getValue();
            userStateObserver.getValue();
            featuresObserver.getValue();
            leaderboardObserver.getValue();
            invitationsObserver.getValue();
            firstStart = false;
        }
    }

    /**
     * The first call creates or retrieves the view model through viewModelLazy; later calls return
     * the cached instance.
     */
    public final MainActivity.MainViewModel getViewModel() {
        return (MainActivity.MainViewModel) viewModelLazy.getValue();
    }

    /**
     * onDestinationChanged hides this title view again, so a subtitle set before a destination
     * change does not survive it.
     */
    public final void setSubtitle(CharSequence subtitle) {
        MainActivityBinding binding = _binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        TextView titleView = binding.actionBar.title;
        titleView.setText(subtitle);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, and only while registered, between onResume and onPause. The
     * post still moves the work to a later turn of the main loop instead of running it inside
     * event delivery: with all of today's engagements done the skip button is brought up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleAllActionsCompletionEvent(CacheResetAction event) {
        Intrinsics.checkNotNullParameter(event, "event");
        new Handler(Looper.getMainLooper()).post(new AllDoneCelebration(this, soundEffects));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keeps register and unregister balanced, since EventBus rejects registering a subscriber
        // that is already registered and onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        // Called only when there is saved state, and then it takes the place of the
        // setupBottomNavigation call skipped in onCreate. super has already restored the view
        // state, so the bottom bar's selected item is the restored tab when the hosts are set up.
        setupBottomNavigation();
    }

    // Wraps the default delegate once per activity instance and caches the wrapper weakly.
    @Override
    public final AppCompatDelegate getDelegate() {
        AppCompatDelegate delegate = super.getDelegate();
        Intrinsics.checkNotNullExpressionValue(delegate, "super.getDelegate()");
        WeakHashMap delegates = DelegateCache.delegates;
        // The map is keyed weakly by the activity. The wrapper holds this activity, so it is
        // stored through a WeakReference: a strong value would keep the key reachable and the
        // entry would never be cleared. If the wrapper has been collected, a new one is built and
        // stored.
        Reference reference = (WeakReference) delegates.get(this);
        PhraseAppCompatDelegate wrapper;
        if (reference == null) {
            wrapper = null;
        } else {
            wrapper = (PhraseAppCompatDelegate) reference.get();
        }
        if (wrapper == null) {
            wrapper = new PhraseAppCompatDelegate(delegate, this);
            delegates.put(this, new WeakReference<>(wrapper));
        }
        return wrapper;
    }

    /**
     * Resolves its services lazily from Koin's root scope through the factory classes, each Lazy
     * under a lock. The constructor copies the user and sync services' LiveData into fields, so
     * the activity's observers follow those services' own data. errors is the only LiveData
     * created here, and it starts as null.
     */
    public static final class MainViewModel extends ViewModel implements KoinComponent {
        public final Lazy sessionService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SessionRepositoryFactory(this));
        public final Lazy userService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AccountRepositoryFactory(this));
        public final Lazy syncService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SyncRepositoryFactory(this));
        public final Lazy preferenceService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferenceRepositoryFactory(this));
        public final Lazy subscriptionService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SubscriptionRepositoryFactory(this));
        public final MutableLiveData<TodayProgress> todayProgress;
        public final MutableLiveData<Capabilities> capabilities;
        public final MutableLiveData<Features> features;
        public final MutableLiveData<ReceivedInvitations> invitations;
        public final MutableLiveData<Throwable> errors;

        public MainViewModel() {
            getSessionService().store.session();
            Objects.requireNonNull(getSessionService());
            getSessionService().getState();
            todayProgress = getUserService().getStore().getStoreLiveData().getTodayProgress();
            capabilities = getUserService().getStore().getStoreLiveData().getCapabilities();
            features = getSyncService().getFeatures();
            invitations = getUserService().getStore().getStoreLiveData().getReceivedInvitations();
            errors = new MutableLiveData<>(null);
        }

        public final TodayProgress getTodayProgress() {
            TodayProgress progress = todayProgress.getValue();
            // The LiveData value wins. The user cache's current progress is used only while the
            // LiveData holds null, and both may be null.
            return progress == null ? getUserService().getCache().getCurrentProgress() : progress;
        }

        /**
         * The past-day scope while the calendar has one open, else null.
         */
        public final Scope getScope() {
            return getKoin().getScopeOrNull("past_scope_id");
        }

        @Override
        public final Koin getKoin() {
            // Uses KoinComponent's default, which returns the Koin instance held by the global
            // context.
            return KoinComponent.DefaultImpls.getKoin(this);
        }

        public final SyncService getSyncService() {
            return (SyncService) syncService.getValue();
        }

        public final SessionService getSessionService() {
            return (SessionService) sessionService.getValue();
        }

        public final PreferenceService getPreferenceService() {
            return (PreferenceService) preferenceService.getValue();
        }

        public final UserDomainService getUserService() {
            return (UserDomainService) userService.getValue();
        }
    }
}
