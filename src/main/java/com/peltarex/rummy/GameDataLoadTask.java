/*
 * Opens the saved game named Dashboard.saveGameName(0) on an AsyncTask background thread and
 * decodes its bytes into text. That text and the downloaded cover image go to the UI thread
 * through a delayed ImageResultRunnable, which later reads refreshImage from this task. When no
 * snapshot is obtained, the dashboard syncs its saved games and schedules a refresh instead. The
 * task shares the dashboard's apiClient, uiHandler and saveBytes fields.
 */
package com.peltarex.rummy;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;

final class GameDataLoadTask extends AsyncTask {
    final Dashboard dashboard;
    final boolean refreshImage;

    GameDataLoadTask(Dashboard dashboard, boolean refreshImage) {
        this.dashboard = dashboard;
        this.refreshImage = refreshImage;
    }

    private Integer fetchGameData() {
        com.google.android.gms.games.b.l gameLoadResult = (com.google.android.gms.games.b.l) com.google.android.gms.games.d.f.a(dashboard.apiClient,
                Dashboard.saveGameName(0),
                true).a();

        try {
            com.google.android.gms.games.b.a_2 snapshot = null;
            // On status code 4000 no snapshot is read, and the dashboard syncs and refreshes
            // instead, once.
            if (gameLoadResult.b().d() == 4000) {
                dashboard.syncSavedGames();
                dashboard.scheduleRefresh();
            } else if (gameLoadResult.b().c()) {
                snapshot = gameLoadResult.c();
            } else {
                try {
                    // A result that was neither code 4000 nor passed the c() check goes to the
                    // dashboard's resolver with index 0. If the resolver throws, the snapshot
                    // stays null.
                    snapshot = dashboard.resolveSnapshotConflict(gameLoadResult, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (snapshot != null) {
                try {
                    dashboard.saveBytes = snapshot.b().d();
                    // The bytes are also kept on the dashboard. new String(byte[]) decodes them
                    // with the platform default charset.
                    String savedData = new String(dashboard.saveBytes);
                    Bitmap profileImage = dashboard.downloadBitmap(snapshot.a().getCoverImageUrl());
                    // The 100 ms delay runs ImageResultRunnable on uiHandler's thread. If the
                    // image download throws IOException, nothing is posted.
                    dashboard.uiHandler.postDelayed(new ImageResultRunnable(this, savedData, profileImage), 100L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (gameLoadResult.b().d() != 4000) {
                dashboard.syncSavedGames();
                dashboard.scheduleRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns the same code that the 4000 check reads, boxed as the task's result.
        return gameLoadResult.b().d();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return fetchGameData();
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
