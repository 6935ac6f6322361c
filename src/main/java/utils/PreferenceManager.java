/*
 * Application class that, on creation, opens one private SharedPreferences file, keeps it and a
 * single editor in static fields, creates the GameConfig instance and registers an
 * ActivityLifecycleTracker. The rest of the app reads and writes settings through its static
 * getters and setters, each tied to one named key and a default. These statics are set only in
 * onCreate, so any accessor or isNetworkConnected call made before then throws a
 * NullPointerException. Each setter commits at once, so the value is written to disk when the call
 * returns.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;

public class PreferenceManager extends MultiDexApplication {
    public static boolean adsEnabled;
    private static Context appContext;
    /**
     * Every setter shares this one editor; because each setter commits right after its put, no
     * change waits on another setter's commit.
     */
    private static SharedPreferences.Editor prefsEditor;
    private static SharedPreferences prefs;

    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    /**
     * Install day and install year are stored as separate ints, and both read 0 until they are
     * written.
     */
    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static int getOpenCounter() {
        return prefs.getInt("openCounter", 0);
    }

    public static void setOpenCounter(int value) {
        prefsEditor.putInt("openCounter", value).commit();
    }

    public static void setTwoPlayerPoint(long value) {
        prefsEditor.putLong("twoPlayerPoint", value).commit();
    }

    /**
     * Here put and commit are split over two statements, with the same effect as the chained form
     * used in the other setters.
     */
    public static void setFirstTime(Boolean value) {
        prefsEditor.putBoolean(PreferenceKeys.firstTimeKey, value);
        prefsEditor.commit();
    }

    public static void setPointsText(String value) {
        prefsEditor.putString("pointsText", value).commit();
    }

    public static void setLevel(int value) {
        prefsEditor.putInt("level", value).commit();
    }

    public static void setDeviceId(String value) {
        prefsEditor.putString("deviceid", value).commit();
    }

    public static void setPickPath(String path, String screenName) {
        prefsEditor.putString("pickPathc", path).commit();
    }

    public static void setAdShown(boolean value) {
        prefsEditor.putBoolean("Ad", true).commit();
    }

    public static void setDbVersion(int value) {
        prefsEditor.putInt("dbVersion", value).commit();
    }

    public static void setThreePlayerPoint(long value) {
        prefsEditor.putLong("threePlayerPoint", value).commit();
    }

    public static void setUid(String value) {
        prefsEditor.putString(PreferenceKeys.uidKey, value).commit();
    }

    /**
     * Mute defaults to false, so sound is on until setMute(true) is called.
     */
    public static void setMute(boolean value) {
        prefsEditor.putBoolean("Mute", value).commit();
    }

    public static boolean isAdShown() {
        return prefs.getBoolean("Ad", false);
    }

    public static String getPickPath() {
        return prefs.getString("pickPathc", "");
    }

    public static void setNotificationCount(int value) {
        prefsEditor.putInt("noticnt", value).commit();
    }

    public static void setFourPlayerPoint(long value) {
        prefsEditor.putLong("fourPlayerPoint", value).commit();
    }

    public static void setUsername(String value) {
        prefsEditor.putString(PreferenceKeys.usernameKey, value).commit();
    }

    public static void setNotificationEnabled(boolean value) {
        prefsEditor.putBoolean("Notification", value).commit();
    }

    public static int getDbVersion() {
        return prefs.getInt("dbVersion", 0);
    }

    public static void setGamesPlayed(int value) {
        prefsEditor.putInt("gameplayed", value).commit();
    }

    /**
     * Chips are stored as a long, while setPendingChips stores an int under a separate key.
     */
    public static void setChips(long value) {
        prefsEditor.putLong("Chips", value).commit();
    }

    public static void setVibrate(boolean value) {
        prefsEditor.putBoolean("Vibrate", value).commit();
    }

    public static void setProfilePic(int value) {
        prefsEditor.putInt("profilepic", value).commit();
    }

    /**
     * NotifyUser reads this value as milliseconds to count the days since the game was last
     * opened.
     */
    public static void setLastGameOpenTime(long value) {
        prefsEditor.putLong("LastGameOpenTime", value).commit();
    }

    public static void setPlayGamesSignedIn(boolean value) {
        prefsEditor.putBoolean("playgamesign", value).commit();
    }

    public static boolean isMute() {
        return prefs.getBoolean("Mute", false);
    }

    public static void setDbDate(int value) {
        prefsEditor.putInt("DB_DATE", value).commit();
    }

    /**
     * Writes "control", a different key from "Controlls", which setControls writes and
     * isControlsEnabled reads.
     */
    public static void setControl(boolean value) {
        prefsEditor.putBoolean("control", value);
        prefsEditor.commit();
    }

    /**
     * Defaults to true, so a fresh install gets notifications until this is set to false.
     */
    public static boolean isNotificationEnabled() {
        return prefs.getBoolean("Notification", true);
    }

    /**
     * Defaults to 10 when unset, and the three- and four-player getters use the same default.
     */
    public static long getTwoPlayerPoint() {
        return prefs.getLong("twoPlayerPoint", 10);
    }

    /**
     * NotifyUser compares this with today's day of month and posts nothing when the two match.
     */
    public static void setDate(int value) {
        prefsEditor.putInt("DATE", value).commit();
    }

    public static void setShowAd(boolean value) {
        prefsEditor.putBoolean("showAd", value);
        prefsEditor.commit();
    }

    public static long getThreePlayerPoint() {
        return prefs.getLong("threePlayerPoint", 10);
    }

    public static void setPendingChips(int value) {
        prefsEditor.putInt("PendingChips", value).commit();
    }

    public static void setControls(boolean value) {
        prefsEditor.putBoolean("Controlls", value).commit();
    }

    public static long getFourPlayerPoint() {
        return prefs.getLong("fourPlayerPoint", 10);
    }

    public static void setDbCount(int value) {
        prefsEditor.putInt("DB_COUNT", value).commit();
    }

    public static void setDbCollected(boolean value) {
        prefsEditor.putBoolean("SetDBcollected", value).commit();
    }

    public static void setDbCollectDay(int value) {
        prefsEditor.putInt("DB_COLLECT_DAY", value).commit();
    }

    /**
     * Vibrate defaults to true, as Controlls does, unlike Mute and Ad.
     */
    public static boolean isVibrate() {
        return prefs.getBoolean("Vibrate", true);
    }

    public static void setInstallDay(int value) {
        prefsEditor.putInt("INSTALL_DAY", value).commit();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the manager or its
     * list is null or none is connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                int length = info.length;
                for (int i = 0; i < length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * NotifyUser adds one to this after each notification it posts.
     */
    public static int getNotificationCount() {
        return prefs.getInt("noticnt", 0);
    }

    public static void setInstallYear(int value) {
        prefsEditor.putInt("INSTALL_YEAR", value).commit();
    }

    public static String getUid() {
        return prefs.getString(PreferenceKeys.uidKey, "");
    }

    public static long getChips() {
        return prefs.getLong("Chips", 0);
    }

    public static boolean isPlayGamesSignedIn() {
        return prefs.getBoolean("playgamesign", false);
    }

    public static int getGamesPlayed() {
        return prefs.getInt("gameplayed", 0);
    }

    /**
     * Defaults to "Guest" when no username is stored.
     */
    public static String getUsername() {
        return prefs.getString(PreferenceKeys.usernameKey, "Guest");
    }

    public static boolean isControlsEnabled() {
        return prefs.getBoolean("Controlls", true);
    }

    /**
     * Returns a boxed Boolean that reads true until setFirstTime(false) is called.
     */
    public static Boolean isFirstTime() {
        return prefs.getBoolean(PreferenceKeys.firstTimeKey, true);
    }

    public static int getProfilePic() {
        return prefs.getInt("profilepic", 0);
    }

    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static boolean isDbCollected() {
        return prefs.getBoolean("SetDBcollected", false);
    }

    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }

    public static long getLastGameOpenTime() {
        return prefs.getLong("LastGameOpenTime", 0);
    }

    public static int getPendingChips() {
        return prefs.getInt("PendingChips", 0);
    }

    public static int getDbCount() {
        return prefs.getInt("DB_COUNT", 0);
    }

    /**
     * Android runs this before any of the app's activities or receivers start, which is what lets
     * them use the static accessors.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Creates the GameConfig instance up front, though getInstance would also create it
        // lazily.
        GameConfig.initInstance();
        GameConfig.getInstance();
        // If registering the tracker fails, the error is printed and startup continues.
        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
