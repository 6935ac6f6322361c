package com.peltarex.rummy;

final class ShowSecondSeatTurnRunnable implements Runnable {
    private Playing playing;

    ShowSecondSeatTurnRunnable(Playing slide) {
        this.playing = slide;
    }

    /**
     * Calls access$16000 for leftPosition, the same call the other seat runnables make.
     */
    public final void run() {
        Playing.access$16000(playing, playing.leftPosition);
    }
}
