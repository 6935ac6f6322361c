package com.peltarex.rummy;

final class DelayedTurnTask implements Runnable {
	 final GameMessageHandler handler;
	/**
	 * Holds the declaring seat number, despite the name cardId.
	 */
	final int cardId;

	DelayedTurnTask(GameMessageHandler handler, int cardId) {
		this.handler = handler;
		this.cardId = cardId;
	}

	@Override
	public final void run() {

		handler.playing.runOnUiThread(new TurnAdvanceTask(this));

	}
}
