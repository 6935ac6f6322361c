package com.peltarex.rummy;

final class ShowFirstSeatTurnRunnable implements Runnable {
    private Playing playing;

    ShowFirstSeatTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * Calls seatTurn for rightPosition, the same call the other seat runnables make.
     */
    public final void run() {
        Playing.seatTurn(playing, playing.rightPosition);
    }
}
