/*
 * Hides the drop message. GameMessageHandler case 996 posts this 5 seconds after showing a drop.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideMessageTask implements Runnable{
	private GameMessageHandler handler;
			
	HideMessageTask(GameMessageHandler handler) {
		this.handler=handler;
	}
 @Override
	public final void run() {
		 handler.playing.dropMessage.setVisibility(View.INVISIBLE);
	}
}
