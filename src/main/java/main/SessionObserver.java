/*
 * Observes the session flag and switches MainActivity between its logged-in and login layouts. On
 * true, it starts loading the user's profile on a background coroutine, shows the bottom
 * navigation and main layout, hides the login container and replaces its fragment, then schedules
 * a repeating evening broadcast to CompleteEngagementsReceiver. On false, it shows the login
 * screen, pops the profile graph's back stack and selects the today tab. loginShown is shared with
 * MainActivity and guards the one-time setup.
 */
package main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.core.AppHelpers;
import app.ui.binding.MainActivityBinding;

import com.vellalix.pruviteveryday.CurrentUserProfileLoader;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.MainActivity.MainViewModel;
import com.vellalix.pruviteveryday.R;
import com.vellalix.pruviteveryday.receivers.CompleteEngagementsReceiver;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import subscription.SubscriptionService;

/**
 * Reacts to a Boolean. True sets up the main screen and schedules a daily alarm. False shows the
 * login screen and resets navigation.
 */
public final class SessionObserver<T> implements Observer {
    public final MainActivity activity;

    public SessionObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // An unchecked cast, so the observed LiveData must carry Booleans.
        Boolean value = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        // A null value fails here with a NullPointerException naming "it", before either branch
        // runs.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        boolean booleanValue = value.booleanValue();

        if (booleanValue) {
            // Runs only when loginShown is TRUE or null. Setting it to FALSE makes later
            // true values skip this block, but the alarm below is still rescheduled every time.
            if (Intrinsics.areEqual(mainActivity.loginShown, Boolean.TRUE) || mainActivity.loginShown == null) {
                mainActivity.loginShown = Boolean.FALSE;
                MainViewModel mainViewModel = mainActivity.getViewModel();
                // Reading the lazy value creates the repository if it does not exist yet.
                SubscriptionService subRepo = (SubscriptionService) mainViewModel.subscriptionService.getValue();
                // The loader runs on the default dispatcher in GlobalScope, so it is not tied to
                // the activity's lifecycle and can outlive it.
                AppHelpers.createCoroutine(GlobalScope.INSTANCE, Dispatchers.getDefault(), new CurrentUserProfileLoader(mainViewModel, null), 2);
                MainActivityBinding binding = mainActivity._binding;
                if (binding == null) {
                    // A missing binding always ends here with an exception.
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                binding.bottomNavigation.setVisibility(View.VISIBLE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.loginLayout.setVisibility(View.GONE);
                // The login container gets a fresh empty fragment, replacing whatever it held.
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.loginLayout, new Fragment());
                // commit() is asynchronous, so the replacement happens on a later main-thread
                // pass. Committing after the activity's state is saved throws
                // IllegalStateException.
                transaction.commit();
            }
            // Starts from the current moment in the default time zone, so the date stays today.
            Calendar instance = Calendar.getInstance();
            Random.Default random = Random.Default;
            // Picks a random evening hour and minute. Seconds and milliseconds keep their current
            // values. The result can already be in the past today, and AlarmManager then fires the
            // alarm right away.
            instance.set(Calendar.HOUR_OF_DAY, random.nextInt(18, 21));
            // The minute is 0 to 59, inclusive.
            instance.set(Calendar.MINUTE, random.nextInt(0, 60));

            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
            // receiver, so only the latest schedule is kept.
            PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, 0,
                    new Intent(mainActivity, CompleteEngagementsReceiver.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            Object systemService = mainActivity.getSystemService(Context.ALARM_SERVICE);
            // If the service is missing or of another type, the result is null and no alarm is
            // scheduled.
            AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
            if (alarmManager != null) {
                // RTC_WAKEUP: wall-clock time that wakes the device. The alarm repeats
                // about daily, and being inexact, delivery may drift.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
            }
            return;
        }
        // Logged-out branch: the login screen comes first, then navigation is reset so the next
        // session starts on the today tab.
        mainActivity.showLoginScreen();
        LiveData liveData = mainActivity.currentNavController;
        NavController navHostController = liveData != null ? (NavController) liveData.getValue() : null;
        // popBackStack() is called only when a controller exists and its graph is
        // profile_navigation.
        if (navHostController != null && navHostController.getGraph().getId() == R.id.profile_navigation) {
            // Pops one destination off the profile tab's stack.
            navHostController.popBackStack();
        }
        MainActivityBinding binding2 = mainActivity._binding;
        if (binding2 != null) {
            // Leaves the bottom navigation on the today item for the next session.
            binding2.bottomNavigation.setSelectedItemId(R.id.today_navigation);
            return;
        }
        // The same uninitialized-binding exception as in the true branch.
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }
}
