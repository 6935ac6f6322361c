/*
 * Starts the top seat's turn through seatTurn, using the Playing held by the DiscardAnimListener
 * that posted it.
 */
package com.peltarex.rummy;

final class DelayedThirdSeatTurnRunnable implements Runnable {
    private DiscardAnimListener listener;

    DelayedThirdSeatTurnRunnable(DiscardAnimListener discardAnimListener) {
        this.listener = discardAnimListener;
    }

    public final void run() {
        Playing.seatTurn(listener.playing, listener.playing.topPosition);
    }
}
