package com.peltarex.rummy;

import android.view.animation.Animation;

import java.util.Arrays;

import model.CardItem;

final class PlayedCardAnimListener implements Animation.AnimationListener {
    final Playing playing;

    PlayedCardAnimListener(Playing slide) {
        playing = slide;
    }

    /**
     * Hides the moving card and calls access$16300 and access$6600 for the right seat. One second
     * later it posts DelayedFirstSeatTurnRunnable.
     */
    public final void onAnimationEnd(Animation animation) {
        if (playing.movingCard.getAnimation() != null)
            playing.movingCard.clearAnimation();
        playing.movingCard.setVisibility(4);
        Playing.access$16300(playing, playing.rightPosition);
        Playing.access$6600(playing);
        Playing.handler.postDelayed(new DelayedFirstSeatTurnRunnable(this), 1000L);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Redraws the top of the discard pile through access$3500. If cardNames lacks the name,
     * indexOf passes -1. An empty pile only gets its background reset.
     */
    public final void onAnimationStart(Animation animation) {
        if (playing.discardPile.size() > 0) {
            CardItem cardItem1 = (CardItem) playing.discardPile.get(-1 + playing.discardPile.size());
            String cardName = Playing.access$3000(playing, cardItem1);
            int i1 = Arrays.asList(playing.cardNames).indexOf(cardName);
            Playing.access$3500(playing, i1, cardName);
        }
        if (playing.discardPile.size() > 0)
            return;
        playing.discardPileView.setBackgroundResource(0x106000d);
    }
}
