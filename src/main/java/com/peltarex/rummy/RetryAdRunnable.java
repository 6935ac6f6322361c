/*
 * Dismisses the dashboard's progressHelper if it is set. When the field is null, running this does
 * nothing.
 */
package com.peltarex.rummy;

final class RetryAdRunnable implements Runnable {
    private Dashboard dashboard;

    RetryAdRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        if (dashboard.progressHelper != null) {
            dashboard.progressHelper.dismiss();
        }
    }
}
