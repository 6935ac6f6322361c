/*
 * Hides Playing's status view with INVISIBLE, so it keeps its place in the layout.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideViewRunnable implements Runnable {
    private Playing playing;

    HideViewRunnable(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.statusView.setVisibility(View.INVISIBLE);
    }
}
