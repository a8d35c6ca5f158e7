package app.main.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.AppHelpers;
import app.ui.binding.MainActivityBinding;
import app.util.random.AbstractRandom;

import com.vellalix.pruviteveryday.CurrentUserProfileLoader;
import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.MainActivity.MainViewModel;
import com.vellalix.pruviteveryday.R;
import com.vellalix.pruviteveryday.receivers.CompleteEngagementsReceiver;

import app.support.h0_2;
import app.support.q0_2;

import java.util.Calendar;

import repository.SubscriptionRepository;

/**
 * Reacts to a Boolean. True sets up the main screen and schedules a daily alarm. False shows the
 * login screen and resets navigation.
 */
public final class MainActivityAlarmObserver<T> implements Observer {
    public final MainActivity activity;

    public MainActivityAlarmObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        j2.b_2.k(value, "it");
        boolean booleanValue = value.booleanValue();
        int i = MainActivity.DEFAULT_INDEX;

        if (booleanValue) {
            // Runs only when loginLayoutShown is TRUE or null. Setting it to FALSE makes later
            // true values skip this block, but the alarm below is still rescheduled every time.
            if (j2.b_2.e(mainActivity.loginLayoutShown, Boolean.TRUE) || mainActivity.loginLayoutShown == null) {
                mainActivity.loginLayoutShown = Boolean.FALSE;
                MainViewModel mainViewModel = mainActivity.getMainViewModel();
                // Reading the lazy value creates the repository if it does not exist yet.
                SubscriptionRepository subRepo = (SubscriptionRepository) mainViewModel.subscriptionRepositoryLazy.getValue();
                AppHelpers.createCoroutine(q0_2.l, h0_2.a, new CurrentUserProfileLoader(mainViewModel, null), 2);
                MainActivityBinding binding = mainActivity.binding;
                if (binding == null) {
                    // A missing binding always ends here with an exception.
                    j2.b_2.w("_binding");
                    throw null;
                }
                binding.navigation.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.navHost.setVisibility(View.GONE);
                // The login container gets a fresh n_2 fragment, replacing whatever it held.
                a0_2 fragmentManager = mainActivity.u();
                a_2 transaction = new a_2(fragmentManager);
                transaction.h(R.id.loginLayout, new n_2());
                transaction.j();
            }
            Calendar instance = Calendar.getInstance();
            AbstractRandom.Default random = AbstractRandom.DEFAULT;
            // Picks a random evening hour and minute. Seconds and milliseconds keep their current
            // values. The result can already be in the past today, and AlarmManager then fires the
            // alarm right away.
            instance.set(Calendar.HOUR_OF_DAY, random.nextInt(18, 21));
            instance.set(Calendar.MINUTE, random.nextInt(0, 60));

            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
            // receiver, so only the latest schedule is kept.
            PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, 0,
                    new Intent(mainActivity, CompleteEngagementsReceiver.class), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            Object systemService = mainActivity.getSystemService("alarm");
            AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
            if (alarmManager != null) {
                // Type 0 is RTC_WAKEUP: wall-clock time that wakes the device. The alarm repeats
                // about daily, and being inexact, delivery may drift.
                alarmManager.setInexactRepeating(0, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
            }
            return;
        }
        mainActivity.showLoginScreen();
        LiveData liveData = mainActivity.navigationController;
        c1.k_2 navHostController = liveData != null ? (c1.k_2) liveData.getValue() : null;
        // p() is called only when a controller exists and the id from i() matches
        // profile_navigation.
        if (navHostController != null && navHostController.i().s == R.id.profile_navigation) {
            navHostController.p();
        }
        MainActivityBinding binding2 = mainActivity.binding;
        if (binding2 != null) {
            binding2.navigation.setSelectedItemId(R.id.today_navigation);
            return;
        }
        j2.b_2.w("_binding");
        throw null;
    }
}
