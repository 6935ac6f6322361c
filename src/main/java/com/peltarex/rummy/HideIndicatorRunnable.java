package com.peltarex.rummy;

import android.view.View;

final class HideIndicatorRunnable implements Runnable {
    private Playing playing;

    HideIndicatorRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * Hides the indicator but keeps its layout space (INVISIBLE).
     */
    public final void run() {
        playing.indicatorView.setVisibility(View.INVISIBLE);
        playing.indicatorTime = 0L;
    }
}
