/*
 * When a card-move animation ends, refreshes the card views and redraws the hand from handCards in
 * one pass; start and repeat events do nothing.
 */
package com.peltarex.rummy;

import android.view.animation.Animation;

final class CardMoveAnimationListener implements Animation.AnimationListener {
	private Playing game;
    
    CardMoveAnimationListener(Playing game) {
		this.game = game;
	}

	final public void onAnimationEnd(Animation animation) {
        
		game.refreshCards();
		game.updateHandView(game.handCards, "", true);
    }

	final public void onAnimationRepeat(Animation animation) { }

	final public void onAnimationStart(Animation animation) { }
}
