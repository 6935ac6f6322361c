package com.peltarex.rummy;

import android.view.animation.Animation;

import java.util.Arrays;

import model.CardItem;

final class PickAnimListener implements Animation.AnimationListener {
    final Playing playing;

    PickAnimListener(Playing slide) {
        playing = slide;
    }

    /**
     * Hides the moving card and calls access$16300 for the left seat, without access$6600. One
     * second later it posts DelayedSecondSeatTurnRunnable.
     */
    public final void onAnimationEnd(Animation animation1) {
        if (playing.movingCard.getAnimation() != null) {
            playing.movingCard.clearAnimation();
        }
        playing.movingCard.setVisibility(4);
        Playing.access$16300(playing, playing.leftPosition);
        Playing.handler.postDelayed(new DelayedSecondSeatTurnRunnable(this), 1000L);
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    /**
     * Redraws the top of the discard pile through access$3500, and indexOf passes -1 for an
     * unknown name. An empty pile only gets its background reset.
     */
    public final void onAnimationStart(Animation animation1) {
        if (playing.discardPile.size() > 0) {
            CardItem cardItem1 = (CardItem) playing.discardPile.get(-1 + playing.discardPile.size());
            String cardName = Playing.access$3000(playing, cardItem1);
            int i1 = Arrays.asList(playing.cardNames).indexOf(cardName);
            Playing.access$3500(playing, i1, cardName);
        }
        if (playing.discardPile.size() > 0) {
            return;
        }
        playing.discardPileView.setBackgroundResource(0x106000d);
    }
}
