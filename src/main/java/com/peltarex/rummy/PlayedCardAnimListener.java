package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

import java.util.Arrays;

import model.CardItem;

final class PlayedCardAnimListener implements Animation.AnimationListener {
    final Playing playing;

    PlayedCardAnimListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Hides the moving card and calls seatPicked and updateTable for the right seat. One second
     * later it posts DelayedFirstSeatTurnRunnable.
     */
    public final void onAnimationEnd(Animation animation) {
        if (playing.movingCard.getAnimation() != null)
            playing.movingCard.clearAnimation();
        playing.movingCard.setVisibility(View.INVISIBLE);
        Playing.seatPicked(playing, playing.rightPosition);
        playing.updateTable();
        Playing.handler.postDelayed(new DelayedFirstSeatTurnRunnable(this), 1000L);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Redraws the top of the discard pile through showOpenCard. If cardKeys lacks the name,
     * indexOf passes -1. An empty pile only gets its background reset.
     */
    public final void onAnimationStart(Animation animation) {
        if (playing.openCards.size() > 0) {
            CardItem topCard = playing.openCards.get(-1 + playing.openCards.size());
            String cardName = Playing.cardKey(playing, topCard);
            int index = Arrays.asList(playing.cardKeys).indexOf(cardName);
            Playing.showOpenCard(playing, index, cardName);
        }
        if (playing.openCards.size() > 0)
            return;
        playing.openCardImage.setBackgroundResource(android.R.color.transparent);
    }
}
