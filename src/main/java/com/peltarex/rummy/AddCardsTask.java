/*
 * Runnable that passes a list of cards to Playing.addCards for one seat, then copies the closed
 * deck's current size into remainingMoves and shows that number in remainingLabel.
 */
package com.peltarex.rummy;

import java.util.ArrayList;

final class AddCardsTask implements Runnable {
	
	private Playing game;
    private int seatIndex;
    private ArrayList cards;
    
    AddCardsTask(Playing game, int seatIndex, ArrayList cards) {
		this.game = game;
		this.seatIndex = seatIndex;
		this.cards = cards;
	}

	public final void run() {
        this.game.addCards( seatIndex, cards );
        game.remainingMoves = game.closedDeck.size();
        game.remainingLabel.setText(game.remainingMoves + "");
    }
}
