/*
 * Hides the shared message text; CardTouchListener posts it 2 seconds after an out-of-turn drop on
 * the discard area shows its warning.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideWarningTask implements Runnable {
	
	private CardTouchListener listener;

    HideWarningTask(CardTouchListener listener) {
		this.listener=listener;
	}

	public final void run() {
       listener.playing.messageText.setVisibility(View.INVISIBLE);
    }
}
