/*
 * Handles an uncaught exception by printing its trace, starting Login from the activity given at
 * construction, and then ending this process.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import com.peltarex.rummy.Login;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        Intent intent = new Intent(this.activity, Login.class);
        // Together the three flags make Login the root of a new task and drop every activity
        // stacked in the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
