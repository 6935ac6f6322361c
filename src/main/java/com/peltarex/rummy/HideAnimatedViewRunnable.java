package com.peltarex.rummy;

import android.view.View;

final class HideAnimatedViewRunnable implements Runnable {
    private Playing playing;

    HideAnimatedViewRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * hideAnimation is played on the view, which is then set GONE; the animation still draws.
     */
    public final void run() {
        this.playing.messageView.startAnimation(this.playing.hideAnimation);
        this.playing.messageView.setVisibility(View.GONE);
    }
}
