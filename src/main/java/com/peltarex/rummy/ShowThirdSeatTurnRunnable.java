package com.peltarex.rummy;

final class ShowThirdSeatTurnRunnable implements Runnable {
    private Playing playing;

    ShowThirdSeatTurnRunnable(Playing slide) {
        this.playing = slide;
    }

    /**
     * Calls access$16000 for topPosition, the same call the other seat runnables make.
     */
    public final void run() {
        Playing.access$16000(playing, playing.topPosition);
    }
}
