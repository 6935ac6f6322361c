/*
 * A Runnable that holds a dashboard reference and does no work when run.
 */
package com.peltarex.rummy;

final class NoOpRunnable implements Runnable {
    private Dashboard dashboard;

    NoOpRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
    }
}
