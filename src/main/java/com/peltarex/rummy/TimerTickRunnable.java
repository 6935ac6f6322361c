package com.peltarex.rummy;

// Referenced classes of package com.peltarex.rummy:
//            RefreshTimerTask, Dashboard

final class TimerTickRunnable
    implements Runnable
{

    private RefreshTimerTask host;

    TimerTickRunnable(RefreshTimerTask task)
    {
        host = task;
    }

    @Override
    public final void run()
    {
        Dashboard dashboard = host.dashboard;
        // Each run only adds one to the dashboard config's shareTimerTicks.
        dashboard.gameConfig.shareTimerTicks = dashboard.gameConfig.shareTimerTicks + 1;
    }
}
