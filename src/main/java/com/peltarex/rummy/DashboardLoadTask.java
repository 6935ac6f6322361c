/*
 * Background task that runs Dashboard.syncSavedGames off the main thread, printing any exception
 * it throws and always returning null, so there is no result to deliver.
 */
package com.peltarex.rummy;

import android.os.AsyncTask;

final class DashboardLoadTask extends AsyncTask {
    private Dashboard dashboard;


    DashboardLoadTask(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    private String loadDataInBackground() {
        try {
            Dashboard.syncSavedGames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return loadDataInBackground();
    }
}
