package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

final class CardBackAnimListener implements Animation.AnimationListener {
    private Playing playing;
    private String card;

    CardBackAnimListener(Playing playing, String card) {
        this.playing = playing;
        this.card = card;
    }

    /**
     * The card back is reset to R.drawable.card before it is hidden. The stored card then goes to
     * addToHand with handContainer.
     */
    public final void onAnimationEnd(Animation animation1) {
        if (playing.cardBackView.getAnimation() != null) {
            playing.cardBackView.clearAnimation();
        }
        playing.cardBackView.setBackgroundResource(R.drawable.card);
        playing.cardBackView.setVisibility(View.GONE);
        Playing.addToHand(playing, playing.handContainer, card, true);
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    public final void onAnimationStart(Animation animation1) {
    }
}
