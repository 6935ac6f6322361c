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
        // Empty saved data counts as no save: the row that loadUserData seeded is pushed and refreshed.
        if (imageUrl.length() > 0) {
            task.dashboard.scheduleRefresh();
            // refreshImage selects updateDataFromGooglePlay; otherwise compareWithServerData gets a null middle argument.
            if (task.refreshImage) {
                Dashboard.updateDataFromGooglePlay(task.dashboard, imageUrl, bitmap);
                task.dashboard.scheduleRefresh();
            } else {
                Dashboard.compareWithServerData(task.dashboard, imageUrl, null, bitmap);
            }
        } else {
            task.dashboard.syncSavedGames();
            task.dashboard.scheduleRefresh();
        }
    }
}
