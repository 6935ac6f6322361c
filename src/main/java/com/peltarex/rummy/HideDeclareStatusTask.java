/*
 * Hides the declare message. GameMessageHandler case 998 posts this 3 seconds after showing "ROBOT
 * Declared..".
 */
package com.peltarex.rummy;

import android.view.View;

final class HideDeclareStatusTask implements Runnable {
	private GameMessageHandler handler;

	HideDeclareStatusTask(GameMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.playing.declareMessage.setVisibility(View.INVISIBLE);
	}
}
