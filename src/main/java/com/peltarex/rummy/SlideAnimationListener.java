/*
 * Chains two animations. When the first one ends, it hides the flipping card, shows the revealed
 * card and starts the slide animation on it. The TranslateAnimation is supplied at construction,
 * so it has to exist before this listener is attached.
 */
package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

final class SlideAnimationListener implements AnimationListener {
	private Playing playing;
	private TranslateAnimation slideAnimation;

	SlideAnimationListener(Playing playing,
			TranslateAnimation slideAnimation) {
		this.playing = playing;
		this.slideAnimation = slideAnimation;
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
		playing.revealedCardImage.setVisibility(View.VISIBLE);
		playing.revealedCardImage.startAnimation(slideAnimation);
	}
}
