/*
 * Drives the card pick and discard animation on Playing. The start callback hides the drag and fly
 * views and marks Playing as not animating. The end callback adds the chosen card to the hand,
 * places it for turnKey and re-enables play. Both callbacks read and write Playing's fields
 * directly.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;

import java.util.Arrays;

final class CardAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    CardAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        this.playing.isAnimating = true;
        // Stays 0 when no view is selected, so the later showCard uses cardKeys[0].
        int indexForCardname = 0;
        if (this.playing.selectedView != null) {
            this.playing.selectedCard = this.playing.selectedView.getTag().toString();
            // The index and the hand lookup use the raw tag text; only placeCard gets the trimmed
            // key.
            indexForCardname = Arrays.asList(this.playing.cardKeys).indexOf(this.playing.selectedCard);
            this.playing.handCards.add(Playing.findCard(this.playing, this.playing.selectedCard));
            this.playing.refreshHand();
            this.playing.selectedCard = this.playing.selectedCard.trim();
            this.playing.dropZone.setVisibility(View.GONE);
            Playing.placeCard(this.playing, this.playing.turnKey, Playing.findCard(this.playing, this.playing.selectedCard));
            this.playing.selectedCards.clear();
        }
        Playing.setInteractive(this.playing, true);
        this.playing.topView.setVisibility(View.GONE);
        this.playing.bottomView.setVisibility(View.GONE);
        Playing.showText(this.playing, this.playing.turnKey, "", true);
        Playing.showCard(this.playing, this.playing.cardKeys[indexForCardname], 0);
        Playing.scheduleStep(this.playing, 1086);
        Playing.setCurrentIndex(this.playing, Playing.getCurrentIndex(this.playing));
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (this.playing.isSoundOn()) {
            SoundManager.playCardPickDiscard();
        }
        Playing.setBusy(this.playing, false);
        // isAnimating stays false for the whole animation and is set back to true in
        // onAnimationEnd.
        this.playing.isAnimating = false;
        this.playing.dropZone.setVisibility(View.GONE);
        if (this.playing.flyView.getAnimation() != null) {
            this.playing.flyView.clearAnimation();
        }
        this.playing.flyView.setVisibility(View.INVISIBLE);
        this.playing.overlay.setVisibility(View.GONE);
    }
}
