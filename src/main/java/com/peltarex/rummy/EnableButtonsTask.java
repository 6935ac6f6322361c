/*
 * Makes the primary and secondary buttons clickable at full opacity again. This undoes the
 * disabled look, alpha 0.5, that GameMessageHandler case 1011 applies.
 */
package com.peltarex.rummy;

final class EnableButtonsTask implements Runnable {
	private Playing playing;

	EnableButtonsTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void run() {
		playing.primaryButton.setClickable(true);
		com.nineoldandroids.view.ViewHelper.setAlpha(playing.primaryButton, 1f);
		playing.secondaryButton.setClickable(true);
		com.nineoldandroids.view.ViewHelper.setAlpha(playing.secondaryButton, 1f);
	}
}
