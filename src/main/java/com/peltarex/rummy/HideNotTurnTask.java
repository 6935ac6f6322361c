/*
 * Hides the shared message text; CardTouchListener posts it 2 seconds after a deselect shows the
 * not-your-turn warning.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideNotTurnTask implements Runnable {
	
	private CardTouchListener listener;

    HideNotTurnTask(CardTouchListener listener) {
		this.listener=listener;
	}

	public final void run() {
		listener.playing.messageText.setVisibility(View.INVISIBLE);
    }
}
