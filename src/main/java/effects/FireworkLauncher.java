/*
 * Fires one firework burst: it plays the firework sound, tints a spark image with a random color,
 * and emits one shot of particles from a random point near the middle of the given width and
 * height.
 */
package effects;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.plattysoft.leonids.ParticleSystem;
import com.vellalix.pruviteveryday.R;

import java.util.Random;

import kotlin.Lazy;

public final class FireworkLauncher implements Runnable {
    public final Activity activity;
    public final Random random;
    public final int width, height;
    public final Lazy soundEffects;

    public FireworkLauncher(Activity activity, Random random, int width, int height, Lazy soundEffects) {
        this.activity = activity;
        this.random = random;
        this.width = width;
        this.height = height;
        this.soundEffects = soundEffects;
    }

    @Override
    public final void run() {
        // Once the activity is finishing, nothing is played or drawn.
        if (!activity.isFinishing()) {
            ((SoundEffects) soundEffects.getValue()).play(SoundEffects.SoundType.FIREWORK);
            // Each channel falls from 56 to 255, since nextInt(200) gives 0 to 199, which keeps
            // the color away from black.
            int color = Color.rgb(random.nextInt(200) + 56, random.nextInt(200) + 56, random.nextInt(200) + 56);
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.spark);
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
            // Holds up to 180 particles, each living 1000 ms.
            ParticleSystem particles = new ParticleSystem(activity, 180, drawable, 1000L);
            float density = activity.getResources().getDisplayMetrics().density;
            particles.setSpeedModuleAndAngleRange(density * 0.02f, 0.15f * density, 0, 360);
            particles.setRotationSpeedRange(90, 180);
            particles.setFadeOut(300L, new AccelerateInterpolator());
            // For width 600, the offset is 100 plus 0 to 399, so x runs from 500 down to 101;
            // width 0 makes nextInt throw.
            int startX = width - (width / 6 + random.nextInt(width - width / 3));
            // This reduces to height/2 minus 0 to (height/2 - height/3 - 1): for height 1200, y
            // runs from 401 to 600.
            int endY = height / 6 + height / 2 - (height / 6 + random.nextInt((height / 2) - height / 3));
            particles.oneShot(startX, endY, 180, new LinearInterpolator());
        }
    }
}
