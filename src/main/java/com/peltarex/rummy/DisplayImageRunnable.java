package com.peltarex.rummy;

import android.graphics.Bitmap;

/**
 * Forwards the string and bitmap to updateDataFromGooglePlay on whichever thread runs it.
 */
final class DisplayImageRunnable implements Runnable {
    private Dashboard dashboard;
    private String savedData;
    private Bitmap bitmap;

    DisplayImageRunnable(Dashboard dashboard, String savedData, Bitmap bitmap) {
        this.dashboard = dashboard;
        this.savedData = savedData;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Dashboard.updateDataFromGooglePlay(dashboard, savedData, bitmap);
    }
}
