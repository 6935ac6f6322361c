package com.peltarex.rummy;

final class HideIndicatorRunnable implements Runnable {
    private Playing playing;

    HideIndicatorRunnable(Playing slide) {
        this.playing = slide;
    }

    /**
     * Hides the indicator but keeps its layout space (INVISIBLE, 4).
     */
    public final void run() {
        playing.indicatorView.setVisibility(4);
        playing.indicatorTime = 0L;
    }
}
