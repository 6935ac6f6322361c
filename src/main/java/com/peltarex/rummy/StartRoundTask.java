/*
 * Redraws handCards into the hand view, then shows the hand controls and enables the hand for
 * play.
 */
package com.peltarex.rummy;

import android.view.View;

final class StartRoundTask implements Runnable {

	private Playing playing;

	StartRoundTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.updateHandView(playing.handCards,
				"", true);
		playing.handControls.setVisibility(View.VISIBLE);
		Playing.setHandEnabled(playing, true);
	}
}
