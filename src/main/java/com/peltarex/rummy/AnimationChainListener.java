/*
 * Drives a one-time chain of highlight animations across three dashboard views by reacting to
 * animation-end callbacks. The step counter lives on Dashboard, so it is shared with whatever
 * starts the first animation. Each end event reads the counter, moves the same AnimationSet to the
 * next view and advances the counter. Before each hand-off, the previous view's animation is
 * cancelled, reset and cleared.
 */
package com.peltarex.rummy;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Runs one AnimationSet on three views in turn, stepped by animationStep: 0 to 1 to 2 to 3, then to
 * 4.
 */
final class AnimationChainListener implements Animation.AnimationListener {

    private Dashboard dashboard;
    private AnimationSet animation;


    AnimationChainListener(Dashboard dashboard, AnimationSet animation) {
        this.dashboard = dashboard;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation paramAnimation) {
        // Step 0 has no earlier view of its own to clear, so the set simply starts on the
        // two-player glow.
        if (dashboard.animationStep == 0) {
            dashboard.twoPlayerGlow.startAnimation(animation);
            dashboard.animationStep = 1;
            return;
        } else if (dashboard.animationStep == 1) {
            // Clearing the previous view first stops it from still holding the shared set once
            // that set runs on the next view.
            if (dashboard.twoPlayerGlow.getAnimation() != null) {
                dashboard.twoPlayerGlow.getAnimation().cancel();
                dashboard.twoPlayerGlow.getAnimation().reset();
                dashboard.twoPlayerGlow.clearAnimation();
            }
            dashboard.threePlayerGlow.startAnimation(animation);
            dashboard.animationStep = 2;
            return;
        } else if (dashboard.animationStep == 2) {
            if (dashboard.threePlayerGlow.getAnimation() != null) {
                dashboard.threePlayerGlow.getAnimation().cancel();
                dashboard.threePlayerGlow.getAnimation().reset();
                dashboard.threePlayerGlow.clearAnimation();
            }
            dashboard.fourPlayerText.startAnimation(animation);
            dashboard.animationStep = 3;
            return;
        } else if (dashboard.animationStep == 3) {
            if (dashboard.fourPlayerText.getAnimation() != null) {
                dashboard.fourPlayerText.getAnimation().cancel();
                dashboard.fourPlayerText.getAnimation().reset();
                dashboard.fourPlayerText.clearAnimation();
            }
            // Moving to 4 matches no branch, so every later end event does nothing and the chain
            // stops.
            dashboard.animationStep = dashboard.animationStep + 1;
            return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }
}
