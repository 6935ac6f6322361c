package com.peltarex.rummy;

final class ShowThirdSeatTurnRunnable implements Runnable {
    private Playing playing;

    ShowThirdSeatTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * Calls seatTurn for topPosition, the same call the other seat runnables make.
     */
    public final void run() {
        Playing.seatTurn(playing, playing.topPosition);
    }
}
