package com.peltarex.rummy;

final class DelayedThirdSeatTurnRunnable implements Runnable {
    private DiscardAnimListener listener;

    DelayedThirdSeatTurnRunnable(DiscardAnimListener discardAnimListener) {
        this.listener = discardAnimListener;
    }

    /**
     * Runs one second after DiscardAnimListener ends; exceptions are not caught here.
     */
    public final void run() {
        Playing.access$16000(listener.playing, listener.playing.topPosition);
    }
}
