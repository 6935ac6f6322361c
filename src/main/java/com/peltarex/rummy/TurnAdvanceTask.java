/*
 * Moves the turn on after a declaration, choosing the next seat from the player count and the
 * declaring seat. Seats and counts not matched below leave the turn unchanged.
 */
package com.peltarex.rummy;

final class TurnAdvanceTask implements Runnable {
	private DelayedTurnTask parent;

	TurnAdvanceTask(DelayedTurnTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {

		// With two players, only a local declaration moves the turn, to thirdSeat. With three,
		// passTurn swaps between firstSeat and thirdSeat. With four, nextTurn goes first to
		// second, second to third and third to first; for example, a seat equal to secondSeat
		// gives thirdSeat.
		if (parent.handler.playing.playerCount == 2) {
			if (parent.seat == Playing.mySeat(parent.handler.playing))
				Playing.nextTurn(parent.handler.playing,
						parent.handler.playing.thirdSeat);
		} else if (parent.handler.playing.playerCount == 3) {
			if (parent.seat == parent.handler.playing.firstSeat) {
				Playing.passTurn(parent.handler.playing,
						parent.handler.playing.thirdSeat);
			} else if (parent.seat == parent.handler.playing.thirdSeat) {
				Playing.passTurn(parent.handler.playing,
						parent.handler.playing.firstSeat);
			}
		} else if (parent.handler.playing.playerCount == 4) {
			if (parent.seat == parent.handler.playing.firstSeat) {
				Playing.nextTurn(parent.handler.playing,
						parent.handler.playing.secondSeat);
			} else if (parent.seat == parent.handler.playing.secondSeat) {
				Playing.nextTurn(parent.handler.playing,
						parent.handler.playing.thirdSeat);
			} else if (parent.seat == parent.handler.playing.thirdSeat) {
				Playing.nextTurn(parent.handler.playing,
						parent.handler.playing.firstSeat);
			}
		}
	}
}
