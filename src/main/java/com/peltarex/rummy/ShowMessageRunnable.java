package com.peltarex.rummy;

/**
 * Calls setResolvingError with true, then shows the message; progressHelper must be non-null here.
 */
final class ShowMessageRunnable implements Runnable {
    private Dashboard dashboard;
    private String message;

    ShowMessageRunnable(Dashboard dashboard, String message) {
        this.dashboard = dashboard;
        this.message = message;
    }

    @Override
    public final void run() {
        Dashboard.setResolvingError(dashboard, true);
        dashboard.progressHelper.show(message);
    }
}
