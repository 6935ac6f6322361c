package com.peltarex.rummy;

final class DelayedFirstSeatTurnRunnable implements Runnable {
    private PlayedCardAnimListener listener;

    DelayedFirstSeatTurnRunnable(PlayedCardAnimListener playedCardAnimListener) {
        this.listener = playedCardAnimListener;
    }

    /**
     * An exception from access$16000 is printed and swallowed here, unlike in the second and third
     * seat runnables.
     */
    public final void run() {
        try {
            Playing.access$16000(listener.playing, listener.playing.rightPosition);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
