package com.peltarex.rummy;

import android.graphics.Bitmap;

/**
 * Applies loaded save data; savedData holds the saved game's text.
 */
final class ImageResultRunnable implements Runnable {
    private GameDataLoadTask task;
    private String savedData;
    private Bitmap bitmap;

    ImageResultRunnable(GameDataLoadTask task, String savedData, Bitmap bitmap) {
        this.task = task;
        this.savedData = savedData;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Empty saved data counts as no save: the row that loadUserData seeded is pushed and refreshed.
        if (savedData.length() > 0) {
            task.dashboard.scheduleRefresh();
            // refreshImage selects updateDataFromGooglePlay; otherwise compareWithServerData gets a null middle argument.
            if (task.refreshImage) {
                Dashboard.updateDataFromGooglePlay(task.dashboard, savedData, bitmap);
                task.dashboard.scheduleRefresh();
            } else {
                Dashboard.compareWithServerData(task.dashboard, savedData, null, bitmap);
            }
        } else {
            task.dashboard.syncSavedGames();
            task.dashboard.scheduleRefresh();
        }
    }
}
