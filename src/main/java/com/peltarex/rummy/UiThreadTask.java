/*
 * Posts a ClearStatusTask to the UI thread so the status text is cleared there.
 */
package com.peltarex.rummy;

final class UiThreadTask implements Runnable {
	
	final Playing game;
    
    UiThreadTask(Playing game) {
		this.game = game;
	}

	public final void run() {
		game.runOnUiThread(new ClearStatusTask(this));
    }
}
