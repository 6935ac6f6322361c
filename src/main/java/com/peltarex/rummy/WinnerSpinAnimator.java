/*
 * Shows the winner screen's spinner container and starts its image turning endlessly about its own
 * center, one full turn every seven seconds at constant speed. It touches the Winner's views, so
 * it needs to run on the UI thread once those views exist.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class WinnerSpinAnimator implements Runnable
{
    private Winner winner;
    WinnerSpinAnimator(Winner winner)
    {
        this.winner = winner;
    }
    @Override
    public final void run()
    {
        /* Make center spinner visible */
        winner.spinnerContainer.setVisibility(View.VISIBLE);
        // Endless rotation around the view's center
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.INFINITE);
        rotateAnim.setDuration(7000l);
        rotateAnim.setInterpolator(winner.getApplicationContext(), android.R.anim.linear_interpolator);
        winner.spinnerImage.startAnimation(rotateAnim);}
}
