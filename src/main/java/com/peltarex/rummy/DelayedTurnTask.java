/*
 * Runs after a delay following a declaration and hands a TurnAdvanceTask to the UI thread. That
 * task moves the turn on from the declaring seat.
 */
package com.peltarex.rummy;

final class DelayedTurnTask implements Runnable {
	 final GameMessageHandler handler;
	/**
	 * Holds the declaring seat number.
	 */
	final int seat;

	DelayedTurnTask(GameMessageHandler handler, int seat) {
		this.handler = handler;
		this.seat = seat;
	}

	@Override
	public final void run() {

		handler.playing.runOnUiThread(new TurnAdvanceTask(this));

	}
}
