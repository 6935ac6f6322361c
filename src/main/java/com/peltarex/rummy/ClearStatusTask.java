/*
 * Clears the game's status text, reaching Playing through the UiThreadTask that wraps it.
 */
package com.peltarex.rummy;

final class ClearStatusTask implements Runnable {
	
	private UiThreadTask wrapper;
    
    ClearStatusTask(UiThreadTask wrapper) {
		this.wrapper = wrapper;
	}

	public final void run() {
        wrapper.game.setStatusText("");
    }
}
