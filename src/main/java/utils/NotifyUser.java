/*
 * Broadcast receiver that posts a notification showing the daily_noti string and opening Login. On
 * each broadcast it counts whole calendar days between now and the last stored game open time. It
 * posts only when notifications are enabled, the gap is 0 to 2 days or a multiple of 5, the intent
 * has no "for" extra, the stored date differs from today's day of month and the app is not in the
 * foreground. Each post adds one to the stored notification count.
 */
package utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltarex.rummy.Login;
import com.peltarex.rummy.R;

import java.util.Calendar;

public class NotifyUser extends BroadcastReceiver {

    private GameConfig config = GameConfig.getInstance();

    /**
     * True when this app's process is in the foreground, that is one of its screens is shown. A
     * task kept in recents while the app is in the background does not count.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean notificationsEnabled = PreferenceManager.isNotificationEnabled();
        Context applicationContext = context.getApplicationContext();
        // Only the day of month is compared with the stored DATE, so a stored 14 blocks posting on
        // the 14th of any month.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int daysDiff;
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        Calendar lastOpenCal = Calendar.getInstance();
        lastOpenCal.setTimeInMillis(PreferenceManager.getLastGameOpenTime());

        // The clones are moved back year by year below, so nowCal and lastOpenCal keep their times.
        Calendar nowCopy = (Calendar) nowCal.clone();
        Calendar lastOpenCopy = (Calendar) lastOpenCal.clone();

        // Days between now and the last time the game was opened
        if (nowCopy.get(Calendar.YEAR) == lastOpenCopy.get(Calendar.YEAR)) {
            daysDiff = Math.abs(nowCopy.get(Calendar.DAY_OF_YEAR) - lastOpenCopy.get(Calendar.DAY_OF_YEAR));
        } else {
            Calendar fromCal, toCal;
            // The later year becomes fromCal so that the loop below always walks backward.
            if (lastOpenCopy.get(Calendar.YEAR) > nowCopy.get(Calendar.YEAR)) {
                fromCal = lastOpenCopy;
                toCal = nowCopy;
            } else {
                fromCal = nowCopy;
                toCal = lastOpenCopy;
            }

            // dayOfYear is read before the loop moves fromCal back a year at a time.
            int diffyear = 0;
            int dayOfYear = fromCal.get(Calendar.DAY_OF_YEAR);
            // Each step moves fromCal back one year and adds that year's length, 365 or 366, so
            // diffyear ends as the total days in every year from toCal's year up to, but not
            // including, fromCal's starting year.
            while (fromCal.get(Calendar.YEAR) > toCal.get(Calendar.YEAR)) {
                fromCal.add(Calendar.YEAR, -1);
                diffyear += fromCal.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // Example: a last open on day 364 of a 365-day year and now day 2 of the next year
            // give diffyear = 365, so 365 - 364 + 2 = 3.
            daysDiff = diffyear - toCal.get(Calendar.DAY_OF_YEAR) + dayOfYear;
        }
        // Posts on gaps of 0, 1, 2, 5, 10, 15 and so on, and skips 3, 4 and 6 to 9.
        if (notificationsEnabled && ((daysDiff < 3 || daysDiff % 5 == 0))) {
            if (!intent.hasExtra("for")) {

                if (today == PreferenceManager.getDate()) {
                    return;
                }
                NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(R.mipmap.ic_launcher, applicationContext.getResources().getString(R.string.daily_noti),
                        System.currentTimeMillis());

                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // Nothing is posted while this package is on top. notificationsEnabled is always true
                // here.
                if (!isAppInForeground(applicationContext) && notificationsEnabled) {
                    Intent launchIntent = new Intent(applicationContext, Login.class);
                    launchIntent.putExtra("msg", applicationContext.getResources().getString(R.string.daily_noti));
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, launchIntent, 0);
                    CharSequence text = applicationContext.getResources().getString(R.string.app_name);
                    Notification.Builder builder = new Notification.Builder(applicationContext);
                    builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(text).setContentText(applicationContext.getResources().getString(R.string.daily_noti)).setContentIntent(pendingIntent);
                    notification = builder.getNotification();
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    assert notificationManager != null;
                    // The id is always 0, so a new post replaces any earlier one still shown
                    // instead of stacking.
                    notificationManager.notify(0, notification);
                    // The count rises only when a notification is actually posted.
                    PreferenceManager.setNotificationCount(PreferenceManager.getNotificationCount() + 1);


                }
            }

        }
    }
}
