/*
 * Background task that writes a byte array into the saved game named gameId and commits it. The
 * commit carries Dashboard.profileBitmap and a "chips : uid" description. The Boolean result is
 * passed to onPostExecute.
 */
package com.peltarex.rummy;

import android.os.AsyncTask;

import utils.PreferenceManager;

final class SubmitScoreTask extends AsyncTask {
    private String gameId;
    private byte[] data;

    SubmitScoreTask(String gameId, byte[] data) {
        this.gameId = gameId;
        this.data = data;
    }

    // Writes the data into the saved game and commits it with the cover image and a chips/uid description.
    private Boolean submitScore() {
        try {
            com.google.android.gms.games.b.l gameLoadResult = (com.google.android.gms.games.b.l) com.google.android.gms.games.d.f.a(Dashboard.apiClient,
                    gameId,
                    true).a();
            com.google.android.gms.games.b.a_2 snapshot = null;
            // Code 4004 goes to the dashboard's resolver with index 0, and any other code takes
            // c() directly.
            if (gameLoadResult.b().d() == 4004) {
                try {
                    snapshot = Dashboard.resolveSnapshotConflict(gameLoadResult, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                snapshot = gameLoadResult.c();
            }

            // When apiClient.d() is false, nothing is written and the method still returns true.
            if (Dashboard.apiClient.d()) {
                // If resolution failed or returned null, the method falls back to the load
                // result's own c().
                if (snapshot == null) {
                    snapshot = gameLoadResult.c();
                }

                snapshot.b().a(data);
                // The description joins the stored chips and uid, so 1250 chips give "1250 : "
                // followed by the uid.
                com.google.android.gms.games.b.f metadataChange = (new com.google.android.gms.games.b.g()).a(Dashboard.profileBitmap).a(PreferenceManager.getChips() + " : " + PreferenceManager.getUid()).a();
                if (!((com.google.android.gms.games.b.k) com.google.android.gms.games.d.f.a(Dashboard.apiClient, snapshot, metadataChange).a()).b().c()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Exceptions and an unsuccessful commit have returned false above.
        return true;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return submitScore();
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean isSuccess = (Boolean) result;
    }

    @Override
    protected final void onPreExecute() {
    }
}
