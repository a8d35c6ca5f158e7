/*
 * Posted once on the main thread, this reads the content view's size and schedules a fixed number
 * of FireworkLauncher runnables on the main looper, staggered in time. Every launcher gets the
 * same Random, the measured size and the shared lazy sound effects.
 */
package com.vellalix.pruviteveryday.ui.today;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Random;

import effects.FireworkLauncher;
import kotlin.Lazy;

/**
 * The all-done celebration MainActivity posts when the last engagement of the day is checked in:
 * a few fireworks (each with its sound) launched one after another over the screen.
 */
public final class AllDoneCelebration implements Runnable {
    public static final int FIREWORKS = 5;
    /**
     * With 5 fireworks 400 ms apart, the launches are posted at 0, 400, 800, 1200 and 1600 ms
     * after run().
     */
    public static final long INTERVAL_MS = 400L;

    public final Activity activity;
    /**
     * Passed through unread to each launcher.
     */
    public final Lazy soundEffects;

    public AllDoneCelebration(Activity activity, Lazy soundEffects) {
        this.activity = activity;
        this.soundEffects = soundEffects;
    }

    @Override
    public final void run() {
        View content = activity.findViewById(android.R.id.content);
        int width = content.getWidth();
        int height = content.getHeight();
        // FireworkLauncher needs a laid-out window to pick its start points.
        if (width == 0 || height < 2) {
            return;
        }
        // One Random for all launches, so every launcher draws from one sequence rather than from
        // separately seeded ones.
        Random random = new Random();
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < FIREWORKS; i++) {
            // i * INTERVAL_MS is computed as a long, because INTERVAL_MS is a long.
            handler.postDelayed(new FireworkLauncher(activity, random, width, height, soundEffects), i * INTERVAL_MS);
        }
    }
}
