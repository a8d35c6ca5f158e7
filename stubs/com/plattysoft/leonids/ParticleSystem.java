/*
 * STAND-IN for the particle library (Leonids' ParticleSystem), which is not served here. It draws
 * a plain burst: each particle is an ImageView of the given drawable that flies out from the origin
 * at a random angle and speed, spins, fades out over its last part of life, and is removed.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.Random;

public final class ParticleSystem {
    private final ViewGroup parent;
    private final Drawable drawable;
    private final long timeToLive;
    private final int maxParticles;
    private final Random random = new Random();
    private float speedMin, speedMax;
    private int minAngle, maxAngle;
    private float rotationMin, rotationMax;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        this.maxParticles = maxParticles;
    }

    /** Speed in px per ms; angles in degrees. */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        // Speeds are used as pixels per ms unchanged here, whereas Leonids converts them from dp
        // to pixels first, so on a dense screen particles fly shorter here.
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.rotationMin = minRotationSpeed;
        this.rotationMax = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        this.fadeOutDuration = duration;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /** Bursts numParticles (at most maxParticles) particles from (x, y) of the activity's content view. */
    public void oneShot(int x, int y, int numParticles, Interpolator interpolator) {
        if (parent == null || drawable == null) {
            return;
        }
        for (int i = 0; i < numParticles && i < maxParticles; i++) {
            final ImageView particle = new ImageView(parent.getContext());
            particle.setImageDrawable(drawable.getConstantState() != null
                    ? drawable.getConstantState().newDrawable().mutate() : drawable);
            int size = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 24;
            parent.addView(particle, new ViewGroup.LayoutParams(size, size));
            particle.setX(x - size / 2f);
            particle.setY(y - size / 2f);
            // When maxAngle is below minAngle every particle leaves at minAngle here, whereas
            // Leonids adds 360 to maxAngle until it is not below, so a range such as 270 to 90
            // sweeps through 0.
            double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle)));
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            float rotation = (rotationMin + random.nextFloat() * (rotationMax - rotationMin)) * timeToLive / 1000f;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * speed * timeToLive))
                    .translationYBy((float) (Math.sin(angle) * speed * timeToLive))
                    .rotationBy(rotation)
                    .setDuration(timeToLive)
                    .setInterpolator(interpolator)
                    .withEndAction(() -> parent.removeView(particle))
                    .start();
            if (fadeOutDuration > 0) {
                particle.postDelayed(() -> particle.animate().alpha(0f).setDuration(fadeOutDuration)
                        .setInterpolator(fadeOutInterpolator), Math.max(0, timeToLive - fadeOutDuration));
            }
        }
    }
}
