package com.peltarex.rummy;

final class ShowSecondSeatTurnRunnable implements Runnable {
    private Playing playing;

    ShowSecondSeatTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    /**
     * Calls seatTurn for leftPosition, the same call the other seat runnables make.
     */
    public final void run() {
        Playing.seatTurn(playing, playing.leftPosition);
    }
}
