// Stand-in for the particle library (not served): a one-shot burst of image particles drawn over the activity.
package com.e.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays one burst: a(View, int) adds min(count, maxParticles) ImageViews to the content view, and
 * a linear ValueAnimator over timeToLive ms places each at centre + v·t + a·t² (dp values times
 * density), turns it rotationSpeed·t/1000 degrees, fades it over the last fadeOut ms, then runs
 * the modifiers, which may override that alpha; all views are removed at the end. Speeds, rotation
 * range and acceleration are read when the burst starts; rotation speed, fade-out and modifiers
 * are read live.
 */
public class d {
    private final Activity activity;
    private final int maxParticles;
    private final int drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final List<com.e.a.b.b> modifiers = new ArrayList<>();
    private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
    private float acceleration;
    private int accelerationAngle;
    private int minRotation, maxRotation;
    private float rotationSpeed;
    private long fadeOut;

    public d(Activity activity, int maxParticles, int drawable, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    /** Speed range by components, in dp per ms. */
    public d a(float minX, float maxX, float minY, float maxY) {
        minSpeedX = minX;
        maxSpeedX = maxX;
        minSpeedY = minY;
        maxSpeedY = maxY;
        return this;
    }

    /** Acceleration in dp per ms squared, at an angle in degrees (90 is down). */
    public d a(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    /** Initial rotation range in degrees. */
    public d a(int min, int max) {
        minRotation = min;
        maxRotation = max;
        return this;
    }

    /** Rotation speed in degrees per second. */
    public d a(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    /** Fades each particle out over its last milliseconds. */
    public d a(long millis) {
        fadeOut = millis;
        return this;
    }

    public d a(com.e.a.b.b modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Emits the particles once from the centre of the view. */
    public void a(View emitter, int count) {
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] rootAt = new int[2];
        int[] at = new int[2];
        root.getLocationInWindow(rootAt);
        emitter.getLocationInWindow(at);
        final float x0 = at[0] - rootAt[0] + emitter.getWidth() / 2f;
        final float y0 = at[1] - rootAt[1] + emitter.getHeight() / 2f;
        final float density = activity.getResources().getDisplayMetrics().density;
        final float ax = (float) (acceleration * density * Math.cos(Math.toRadians(accelerationAngle)));
        final float ay = (float) (acceleration * density * Math.sin(Math.toRadians(accelerationAngle)));
        final ImageView[] views = new ImageView[Math.min(count, maxParticles)];
        final float[][] motion = new float[views.length][3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new ImageView(activity);
            views[i].setImageResource(drawable);
            root.addView(views[i], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            motion[i][0] = (minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX)) * density;
            motion[i][1] = (minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY)) * density;
            motion[i][2] = minRotation + random.nextInt(maxRotation - minRotation + 1);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                for (int i = 0; i < views.length; i++) {
                    ImageView v = views[i];
                    v.setTranslationX(x0 + motion[i][0] * t + ax * t * t - v.getWidth() / 2f);
                    v.setTranslationY(y0 + motion[i][1] * t + ay * t * t - v.getHeight() / 2f);
                    v.setRotation(motion[i][2] + rotationSpeed * t / 1000f);
                    v.setAlpha(fadeOut > 0 && t > timeToLive - fadeOut ? (timeToLive - t) / fadeOut : 1f);
                    for (com.e.a.b.b modifier : modifiers) {
                        modifier.a(v, (long) t);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                for (ImageView v : views) {
                    root.removeView(v);
                }
            }
        });
        animator.start();
    }
}
