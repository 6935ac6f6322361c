package com.peltarex.rummy;

import android.view.View;

final class HideAnimatedViewRunnable implements Runnable {
    private Playing playing;

    HideAnimatedViewRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * The view is set GONE first, then hideAnimation is played on it.
     */
    public final void run() {
        this.playing.messageView.setVisibility(View.GONE);
        this.playing.messageView.startAnimation(this.playing.hideAnimation);
    }
}
