/*
 * Hides the flipping card when an animation ends and shows the revealed card with its face image.
 * The face is found by looking up revealedCardKey in cardKeys, the same lookup
 * BackgroundAnimationListener uses on repeat.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.Arrays;

final class HideAnimationListener implements AnimationListener {
	private Playing playing;

	HideAnimationListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.flipCardImage.setVisibility(View.GONE);
		int index = Arrays.asList(playing.cardKeys).indexOf(playing.revealedCardKey);
		playing.revealedCardImage.setBackgroundResource(playing.cardImages[index]);
		playing.revealedCardImage.setVisibility(View.VISIBLE);
	}
}
