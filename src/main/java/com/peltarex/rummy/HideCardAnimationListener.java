/*
 * When an animation ends, posts a HideDiscardTask with no delay to hide the highlight of the seat
 * given by pileIndex; start and repeat events are ignored.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.view.animation.Animation;

final class HideCardAnimationListener implements Animation.AnimationListener {
	
	final Playing game;
	final int pileIndex;
    
    HideCardAnimationListener(Playing game, int pileIndex) {
		this.game = game;
		this.pileIndex = pileIndex;
	}

	final public void onAnimationEnd(Animation animation) {
        // Posting defers the hide until after the end callback has returned.
        Handler handler = new Handler();
		handler.postDelayed(new HideDiscardTask(this), 0);
        
    }

	final public void onAnimationRepeat(Animation animation) { }

	final public void onAnimationStart(Animation animation) { }
}
