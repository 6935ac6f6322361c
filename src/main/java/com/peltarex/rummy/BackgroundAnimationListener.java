/*
 * Swaps in the face artwork of the revealed card each time an animation repeats. It sets the face
 * on both the flipping image and the revealed image, so the face shows partway through the flip.
 * Start and end do nothing.
 */
package com.peltarex.rummy;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.Arrays;

final class BackgroundAnimationListener implements AnimationListener {

	private Playing playing;

	BackgroundAnimationListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// The face is found by the key's position in cardKeys. A key that is absent gives -1, and
		// the array access below then throws.
		int index = Arrays.asList(playing.cardKeys).indexOf(playing.revealedCardKey);
		playing.flipCardImage.setBackgroundResource(playing.cardImages[index]);
		playing.revealedCardImage.setBackgroundResource(playing.cardImages[index]);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}
}
