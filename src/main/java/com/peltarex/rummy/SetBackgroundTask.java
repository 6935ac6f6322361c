/*
 * Sets a fixed background resource on one image view when run, so the change can be posted to a
 * Handler and applied later.
 */
package com.peltarex.rummy;

import android.widget.ImageView;

final class SetBackgroundTask implements Runnable {
	private Playing playing;
	private ImageView view;
	private int resId;

	SetBackgroundTask(Playing playing, ImageView view, int resId) {
		this.playing = playing;
		this.view = view;
		this.resId = resId;
	}

	@Override
	public final void run() {
		view.setBackgroundResource(resId);
	}
}
