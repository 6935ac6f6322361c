/*
 * Starts the left seat's turn through seatTurn, using the Playing held by the PickAnimListener
 * that posted it.
 */
package com.peltarex.rummy;

final class DelayedSecondSeatTurnRunnable implements Runnable {
    private PickAnimListener listener;

    DelayedSecondSeatTurnRunnable(PickAnimListener pickAnimListener) {
        this.listener = pickAnimListener;
    }

    public final void run() {
        Playing.seatTurn(listener.playing, listener.playing.leftPosition);
    }
}
