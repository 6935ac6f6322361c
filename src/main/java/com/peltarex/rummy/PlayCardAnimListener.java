package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

import java.util.Arrays;

import model.CardItem;

final class PlayCardAnimListener implements Animation.AnimationListener {
    private Playing playing;
    private String card;

    PlayCardAnimListener(Playing playing, String card) {
        this.playing = playing;
        this.card = card;
    }

    /**
     * Hides the moving card and hands the stored card to addToHand with handContainer and true.
     * No seat turn is posted.
     */
    public final void onAnimationEnd(Animation animation1) {
        if (playing.movingCard.getAnimation() != null) {
            playing.movingCard.clearAnimation();
        }
        playing.movingCard.setVisibility(View.INVISIBLE);
        Playing.addToHand(playing, playing.handContainer, card, true);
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
