package com.peltarex.rummy;

final class DelayedFirstSeatTurnRunnable implements Runnable {
    private PlayedCardAnimListener listener;

    DelayedFirstSeatTurnRunnable(PlayedCardAnimListener playedCardAnimListener) {
        this.listener = playedCardAnimListener;
    }

    /**
     * An exception from seatTurn is printed and swallowed here, unlike in the second and third
     * seat runnables.
     */
    public final void run() {
        try {
            Playing.seatTurn(listener.playing, listener.playing.rightPosition);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
