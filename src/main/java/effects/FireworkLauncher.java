package effects;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.vellalix.pruviteveryday.R;

import j9.f_2;

import java.util.Random;

import w7.e_2;

public final class FireworkLauncher implements Runnable {
    public final Activity activity;
    public final Random random;
    public final int width, height;
    public final f_2 soundEffects;

    public FireworkLauncher(Activity $this$launchFireworks, Random random, int width, int height, f_2 soundEffects) {
        this.activity = $this$launchFireworks;
        this.random = random;
        this.width = width;
        this.height = height;
        this.soundEffects = soundEffects;
    }

    @Override
    public final void run() {
        Activity $this$launchFireworks = this.activity;
        Random random = this.random;
        int width = this.width;
        int height = this.height;
        f_2 soundEffects$delegate = this.soundEffects;
        // Skips sound and particles when the activity is finishing, so nothing is added to a
        // closing window.
        if (!$this$launchFireworks.isFinishing()) {
            ((SoundEffects) soundEffects$delegate.getValue()).play(SoundEffects.SoundType.FIREWORK);
            // Each channel is 56..255 (nextInt(200) gives 0..199), which keeps the spark colour
            // away from near-black.
            int color = Color.rgb(random.nextInt(200) + 56, random.nextInt(200) + 56, random.nextInt(200) + 56);
            Object ignored = z.a_2.a;
            Drawable drawable = z.a_2.c_2.b($this$launchFireworks, R.drawable.spark);
            if (drawable != null) {
                // SRC_IN tints the spark with the colour while keeping the drawable's own alpha
                // shape.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
            v7.f_2 particles = new v7.f_2((ViewGroup) $this$launchFireworks.findViewById(android.R.id.content), drawable, 1000L, 6, 6);
            particles.m.add(new w7.d_2());
            float f = particles.p;
            particles.m.add(new e_2(f * 0.02f, 0.15f * f, 0, 360));
            particles.m.add(new w7.c_2(90, 180));
            particles.l.add(new x7.a_2(particles.g - 300, particles.g, new AccelerateInterpolator()));
            // With width 1200 this is 1200 - (200 + 0..799), so x is 201..1000 and stays off both
            // edges. Width 0 makes the nextInt bound zero and throws.
            int startX = width - (width / 6 + random.nextInt(width - width / 3));
            // With height 1200 this is 800 - (200 + 0..199), so y is 401..600. Height below 2
            // makes the nextInt bound zero and throws.
            int endY = height / 6 + height / 2 - (height / 6 + random.nextInt((height / 2) - height / 3));
            LinearInterpolator interpolator = new LinearInterpolator();
            int[] origin = particles.q;
            particles.r = startX - origin[0];
            particles.s = particles.r;
            particles.t = endY - origin[1];
            particles.u = particles.t;
            particles.j = 0L;
            particles.k = particles.g;
            for (int i = 0; i < 180 && i < particles.b; i++) {
                particles.b(0L);
            }
            particles.d = new v7.c_2(particles.a.getContext());
            particles.a.addView(particles.d);
            particles.d.l = particles.f;
            long duration = particles.g;
            particles.n = ValueAnimator.ofInt(0, (int) duration);
            particles.n.setDuration(duration);
            particles.n.addUpdateListener(new v7.d_2(particles));
            particles.n.addListener(new v7.e_2(particles));
            particles.n.setInterpolator(interpolator);
            particles.n.start();
        }
    }
}
