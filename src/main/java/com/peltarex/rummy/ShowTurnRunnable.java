/*
 * Calls Playing.showText with turnKey, empty text and true, for places where a Runnable is needed.
 */
package com.peltarex.rummy;

final class ShowTurnRunnable implements Runnable {
    private Playing playing;

    ShowTurnRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        Playing.showText(this.playing, this.playing.turnKey, "", true);
    }
}
