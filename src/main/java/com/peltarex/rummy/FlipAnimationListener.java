/*
 * Paints the top open card during its flip and finishes the flip. On repeat it sets that card's
 * face, using joker artwork for wild jokers, and schedules a TimerRequestTask 500 ms later. On end
 * it brings the open-card container to the front and calls Playing.onFlipFinished.
 */
package com.peltarex.rummy;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.util.Arrays;

final class FlipAnimationListener implements AnimationListener {
	final Playing playing;

	FlipAnimationListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		playing.openCardContainer.bringToFront();
		Playing.onFlipFinished(playing);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Any exception here is printed and swallowed, for example an empty openCards list or a
		// key missing from cardKeys. The image then stays as it was.
		try {
			int index = Arrays.asList(playing.cardKeys).indexOf(
					Playing.cardKey(playing,
							playing.openCards.get((playing.openCards.size() - 1))));
			// wild jokers get their own artwork, printed jokers ("j") do not
			if (Playing.cardValue(
					playing,
					Playing.cardKey(playing,
							playing.openCards.get((playing.openCards.size() - 1)))).contentEquals(
					playing.jokerValue)
					&& !Playing.cardType(
							playing,
							Playing.cardKey(playing,
									playing.openCards.get((playing.openCards.size() - 1))))
							.contentEquals("j")) {
				playing.openCardImage.setBackgroundResource(playing.jokerCardImages[index]);
			} else {
				playing.openCardImage.setBackgroundResource(playing.cardImages[index]);
			}
			// uiHandler is static and can be null, and in that case no timer request is sent.
			if (Playing.uiHandler != null)
				Playing.uiHandler.postDelayed(new TimerRequestTask(this), 500);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
