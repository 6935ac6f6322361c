package com.peltarex.rummy;

import android.graphics.Bitmap;

/**
 * Forwards the string and bitmap to updateDataFromGooglePlay on whichever thread runs it.
 */
final class DisplayImageRunnable implements Runnable {
    private Dashboard dashboard;
    private String imageUrl;
    private Bitmap bitmap;

    DisplayImageRunnable(Dashboard dashboard, String imageUrl, Bitmap bitmap) {
        this.dashboard = dashboard;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Dashboard.updateDataFromGooglePlay(dashboard, imageUrl, bitmap);
    }
}
