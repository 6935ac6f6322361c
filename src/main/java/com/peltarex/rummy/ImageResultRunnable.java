package com.peltarex.rummy;

import android.graphics.Bitmap;

/**
 * Applies loaded save data; imageUrl receives the saved-data text, not an address.
 */
final class ImageResultRunnable implements Runnable {
    private GameDataLoadTask task;
    private String imageUrl;
    private Bitmap bitmap;

    ImageResultRunnable(GameDataLoadTask task, String imageUrl, Bitmap bitmap) {
        this.task = task;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Empty saved data counts as no save, so access$1100 runs, then sync and refresh.
        if (imageUrl.length() > 0) {
            task.dashboard.scheduleRefresh();
            // refreshImage selects access$100; otherwise access$300 gets a null middle argument.
            if (task.refreshImage) {
                task.dashboard.access$100(task.dashboard, imageUrl, bitmap);
                task.dashboard.scheduleRefresh();
            } else {
                task.dashboard.access$300(task.dashboard, imageUrl, null, bitmap);
            }
        } else {
            task.dashboard.access$1100(task.dashboard);
            task.dashboard.syncSavedGames();
            task.dashboard.scheduleRefresh();
        }
    }
}
