package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

import java.util.Arrays;

import model.CardItem;

final class PickAnimListener implements Animation.AnimationListener {
    final Playing playing;

    PickAnimListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Hides the moving card and calls seatPicked for the left seat, without updateTable. One
     * second later it posts DelayedSecondSeatTurnRunnable.
     */
    public final void onAnimationEnd(Animation animation1) {
        if (playing.movingCard.getAnimation() != null) {
            playing.movingCard.clearAnimation();
        }
        playing.movingCard.setVisibility(View.INVISIBLE);
        Playing.seatPicked(playing, playing.leftPosition);
        Playing.handler.postDelayed(new DelayedSecondSeatTurnRunnable(this), 1000L);
    }

    public final void onAnimationRepeat(Animation animation1) {
    }

    /**
     * Redraws the top of the discard pile through showOpenCard, and indexOf passes -1 for an
     * unknown name. An empty pile only gets its background reset.
     */
    public final void onAnimationStart(Animation animation1) {
        if (playing.openCards.size() > 0) {
            CardItem topCard = playing.openCards.get(-1 + playing.openCards.size());
            String cardName = Playing.cardKey(playing, topCard);
            int index = Arrays.asList(playing.cardKeys).indexOf(cardName);
            Playing.showOpenCard(playing, index, cardName);
        }
        if (playing.openCards.size() > 0) {
            return;
        }
        playing.openCardImage.setBackgroundResource(android.R.color.transparent);
    }
}
