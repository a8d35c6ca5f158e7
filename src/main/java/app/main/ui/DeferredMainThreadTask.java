package app.main.ui;

import android.os.Handler;

import androidx.appcompat.widget.g1;

import com.vellalix.pruviteveryday.MainActivity;

/**
 * b() only posts g1 to the activity's main looper. It returns before that work runs, whatever
 * thread calls it.
 */
public final class DeferredMainThreadTask extends t9.i_2 implements s9.a_2 {
    public final MainActivity activity;

    public DeferredMainThreadTask(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // s9.a_2
    public final Object b() {
        new Handler(this.activity.getMainLooper()).post(new g1(this.activity, 2));
        return j9.n_2.a;
    }
}
