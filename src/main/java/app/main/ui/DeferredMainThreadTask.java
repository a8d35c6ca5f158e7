package app.main.ui;

import android.os.Handler;

import com.vellalix.pruviteveryday.MainActivity;
import com.vellalix.pruviteveryday.ui.today.AllDoneCelebration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() only posts the celebration to the activity's main looper. It returns before that work runs, whatever
 * thread calls it.
 */
public final class DeferredMainThreadTask extends Lambda implements Function0 {
    public final MainActivity activity;

    public DeferredMainThreadTask(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // Function0
    public final Object invoke() {
        new Handler(this.activity.getMainLooper()).post(new AllDoneCelebration(this.activity, this.activity.soundEffects));
        return Unit.INSTANCE;
    }
}
