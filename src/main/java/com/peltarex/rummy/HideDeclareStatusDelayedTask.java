/*
 * Hides the declare message. GameMessageHandler case 20076 posts this 3 seconds after showing a
 * declaration.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideDeclareStatusDelayedTask implements Runnable{
	private GameMessageHandler handler;
			
	HideDeclareStatusDelayedTask(GameMessageHandler handler) {
		this.handler=handler;
	}
 public final void run() {
	handler.playing.declareMessage.setVisibility(View.INVISIBLE);

}
}
