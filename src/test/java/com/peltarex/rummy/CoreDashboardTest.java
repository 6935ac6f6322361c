/*
 * Robolectric tests of the Dashboard, each opened the way the app opens it: StartTest launches
 * Login, the looper runs until Login starts Dashboard, and that intent builds the screen. The
 * tests share static state (Dashboard.apiClient, Dashboard.statsStore, GameConfig flags,
 * Playing.pendingChips and the preferences), which freshProcess resets before each test and
 * signInOnANewInstall resets again mid-test. The saved game "rummy-0" is written by save and read
 * by saved, and waitFor polls because some of the work runs in background tasks. Each test then
 * presses a control or sends a lifecycle step and checks the started intent, the dialog text or
 * the stored values.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.widget.TextView;
import com.google.android.gms.common.api.n;
import com.google.android.gms.games.b.a_2;
import com.google.android.gms.games.b.g;
import com.google.android.gms.games.b.l;
import com.google.android.gms.games.d;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import utils.ChipUpdater;
import utils.CrashHandler;
import utils.GameConfig;
import utils.PreferenceManager;

/** Each job of the Dashboard, from its own control, on a screen opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CoreDashboardTest {
    /**
     * Used for system services, the stats database and the separate client in save.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause, resume and destroy the same Dashboard; open replaces it each time.
     */
    private ActivityController<Dashboard> ctl;
    private Dashboard dash;

    /**
     * These fields are static and outlive any one activity, so each test starts without a client,
     * the dirty or out-of-chips flags, or pending chips left by an earlier test.
     */
    @Before
    public void freshProcess() {
        Dashboard.apiClient = null;
        GameConfig.getInstance().dirty = false;
        GameConfig.getInstance().outOfChips = false;
        Playing.pendingChips = 0;
    }

    /** Login → Dashboard; later = a launch after the first-run prompt was answered. */
    private Dashboard open(boolean later, long chips) throws Exception {
        // A first launch writes nothing, so the first-run prompt shows; a later one marks the
        // prompt answered and sets the chip total the dashboard will show.
        if (later) {
            PreferenceManager.setFirstTime(false);
            PreferenceManager.setChips(chips);
        }
        Activity login = StartTest.launch();
        // Gives Login time to start Dashboard; that started intent is then used to build the
        // screen, so the screen gets the same extras the app would pass.
        idle(2000);
        ctl = Robolectric.buildActivity(Dashboard.class, shadowOf(login).getNextStartedActivity()).setup();
        dash = ctl.get();
        // Lets Dashboard's posted startup work run before the test continues.
        idle(1100);
        return dash;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets background tasks and the main looper run until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // At most 100 rounds, each a 50 ms real sleep plus 200 ms of looper time, so about 5 s
        // real and 20 s simulated before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(200);
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        // Idles before the press so earlier posted work has run, and afterwards so the work the
        // click posts runs too.
        idle(1100);
        dash.findViewById(id).performClick();
        idle(100);
    }

    private Intent next() {
        // Pops the next started intent, so each one is read once; null when nothing was started
        // since the last call.
        return shadowOf(dash).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The saved game "rummy-0" as the stand-in holds it, "" when empty. */
    private static String saved() throws Exception {
        // Reads through the client the Dashboard keeps in apiClient, so it only works after open
        // has run.
        l r = (l) d.f.a(Dashboard.apiClient, "rummy-0", true).a();
        // Decoded with the default charset, the same one getBytes uses in save.
        return new String(r.c().b().d());
    }

    /** Stores text as the saved game "rummy-0" through a client of its own. */
    private void save(String text) {
        // A client of its own lets a saved game be written before any Dashboard exists, for
        // example right after freshProcess has cleared apiClient.
        n client = new com.google.android.gms.common.api.o(app).a();
        client.b();
        a_2 snapshot = ((l) d.f.a(client, "rummy-0", true).a()).c();
        snapshot.b().a(text.getBytes());
        d.f.a(client, snapshot, new g().a("").a());
    }

    private void offline() {
        // Every network is marked disconnected, so the dashboard's connectivity checks find no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo())
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private static HashMap<String, String> row(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments must come as key, value pairs.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /** A new install (no prefs written, no stats row) with this saved game; Sign In on the first-run prompt. */
    private void signInOnANewInstall(String savedGame) throws Exception {
        // This helper runs several times in one test, so static state is reset here as well.
        freshProcess();
        PreferenceManager.setFirstTime(true);
        // The open helper is closed before its file is deleted, so the next Dashboard starts with
        // no stats.db and no stats row.
        if (Dashboard.statsStore != null)
            Dashboard.statsStore.close();
        app.deleteDatabase("stats.db");
        save(savedGame);
        open(false, 0);
        // Pressed right after open, while the prompt from that first launch is still showing.
        dash.signInDialog.findViewById(R.id.button2).performClick();
    }

    @Test
    public void firstRunSignInLoadsOrPushesTheSavedGame() throws Exception {
        // No saved game yet: the store is seeded from leader.json and the local data is pushed.
        signInOnANewInstall("");
        // Polls until the push arrives; a read that throws counts as not yet.
        waitFor(() -> { try { return saved().length() > 0; } catch (Exception e) { return false; } });
        JSONObject pushed = new JSONObject(saved());
        assertEquals("Guest", pushed.getString("un"));
        assertEquals(10000, pushed.getLong("Chips"));
        assertEquals("0", pushed.getString("played"));
        // A row of the seeded leaderboard, showing that seeding happened along with the push.
        assertEquals("Asha", Dashboard.statsStore.getStats("p1").get("name"));
        assertFalse(PreferenceManager.isFirstTime());

        // A saved game with more games played than the new row is applied, shown and stored.
        signInOnANewInstall("{\"un\":\"Ravi\",\"Chips\":4321,\"played\":9,\"win\":4,\"big_won\":2}");
        waitFor(() -> "Ravi".equals(((TextView) dash.findViewById(R.id.level_txt)).getText().toString()));
        // Shown with a thousands separator, so 4321 reads "4,321"; trim drops any padding around
        // it.
        assertEquals("4,321", ((TextView) dash.findViewById(R.id.chips_text)).getText().toString().trim());
        HashMap stats = Dashboard.statsStore.getStats("");
        // The stats table keeps every value as text, so these are compared as strings.
        assertEquals(Arrays.asList("9", "4", "2"), Arrays.asList(stats.get("played"), stats.get("win"), stats.get("big_won")));
        // A later launch pushes those values back.
        save("");
        PreferenceManager.setPlayGamesSignedIn(true);
        // Chips of 4321 rather than the starting 10000, so the push shows the applied value was
        // kept.
        open(true, 4321);
        waitFor(() -> { try { return saved().contains("Ravi"); } catch (Exception e) { return false; } });
        pushed = new JSONObject(saved());
        assertEquals(4321, pushed.getLong("Chips"));
        assertEquals(Arrays.asList("9", "4", "2"), Arrays.asList(pushed.get("played"), pushed.get("win"), pushed.get("big_won")));

        // A saved game with no more games played than the new row: the local data wins.
        signInOnANewInstall("{\"un\":\"Ravi\",\"Chips\":4321,\"played\":0}");
        // Waits for "Guest" because the push replaces the saved game that held "Ravi" with the
        // local data.
        waitFor(() -> { try { return saved().contains("Guest"); } catch (Exception e) { return false; } });
        assertEquals(10000, new JSONObject(saved()).getLong("Chips"));
        assertEquals("Guest", PreferenceManager.getUsername());
    }

    @Test
    public void firstRunCancelSeedsTheStatsOffline() throws Exception {
        // A first launch, so the first-run prompt is showing.
        open(false, 0);
        Dialog prompt = dash.signInDialog;
        // Sign In while offline: the prompt stays and "No Internet" is shown.
        offline();
        prompt.findViewById(R.id.button2).performClick();
        assertEquals("No Internet", text(ShadowDialog.getLatestDialog(), R.id.tvTitle));
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.button1).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(PreferenceManager.isFirstTime());
        assertFalse(PreferenceManager.isPlayGamesSignedIn());
        // The seeded leaderboard rows and the user's own row with the starting 10000 chips are
        // written without any network.
        assertEquals("Dev", Dashboard.statsStore.getStats("p5").get("name"));
        assertEquals("10000", Dashboard.statsStore.getStats("").get("chips"));
    }

    @Test
    public void laterLaunchSyncsTheSavedGame() throws Exception {
        save("");
        PreferenceManager.setPlayGamesSignedIn(true);
        // Local stats that must appear in the push, stored as text like the stats table keeps
        // them.
        new ChipUpdater(app).insertUser(row("_id", "", "played", "4", "win", "2", "big_won", "1"));
        open(true, 12345);
        // The chip total 12345 set by open identifies this push.
        waitFor(() -> { try { return saved().contains("12345"); } catch (Exception e) { return false; } });
        JSONObject pushed = new JSONObject(saved());
        // The counts come from the stats row, not from the preferences, and are read back as the
        // stored strings.
        assertEquals("4", pushed.getString("played"));
        assertEquals("2", pushed.getString("win"));
        assertEquals("1", pushed.getString("big_won"));
    }

    @Test
    public void entriesOpenTheirScreensAfterTheChipChecks() throws Exception {
        // 10000 chips passes the two-player chip check, so Playing starts at once.
        open(true, 10000);
        click(R.id.two_bk1);
        Intent play = next();
        assertEquals(Playing.class.getName(), play.getComponent().getClassName());
        // The seat count handed to Playing.
        assertEquals(2, play.getIntExtra("player", 0));

        // The four-player stake needs 140 times 1000 chips: the buy-chips dialog instead.
        PreferenceManager.setFourPlayerPoint(1000);
        click(R.id.play_four_bk);
        assertNull(next());
        assertTrue(dash.chipsDialog.isShowing());
        assertEquals("You don't have enough chips to play on this table", text(dash.chipsDialog, R.id.tvMessage));
        // button1 of the chips dialog leads to Store.
        dash.chipsDialog.findViewById(R.id.button1).performClick();
        assertEquals(Store.class.getName(), next().getComponent().getClassName());

        // With 1000 chips the three-player entry also fails its check; its message comes from a
        // string resource rather than the literal text the four-player check shows.
        PreferenceManager.setChips(1000);
        click(R.id.three_bk1);
        assertEquals(app.getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table),
                text(dash.chipsDialog, R.id.tvMessage));

        // Parallel arrays: each control id pairs with the screen its press must open, in the same
        // order.
        int[] ids = {R.id.play_on_table, R.id.frmPlayNowEntryPoint_3Players, R.id.profile_container,
                R.id.chips_text, R.id.removead_frame, R.id.setting_btn, R.id.invite_btn, R.id.help_btn};
        Class<?>[] screens = {Tables.class, Tables.class, Profile.class, Store.class, Store.class, Setting.class,
                HowToPlay.class, Help.class};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        click(R.id.frmPlayNowEntryPoint_4Players);
        Intent tables = next();
        // The four-player Play Now entry opens Tables flagged as coming from point selection, with
        // 4 players.
        assertTrue(tables.getBooleanExtra("isFromPointSelection", false));
        assertEquals(4, tables.getIntExtra("players", 0));
    }

    @Test
    public void shareAndRate() throws Exception {
        open(true, 10000);
        click(R.id.share_bg);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's store-page path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.peltarex.rummy"));
        // Share also makes GameConfig.shareTimerTicks count up; waiting on it shows that counting
        // runs.
        waitFor(() -> dash.gameConfig.shareTimerTicks > 0);

        click(R.id.rate_bg);
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.peltarex.rummy", rate.getDataString());

        // Offline, share starts nothing and shows "No Internet Available" in signInDialog instead.
        offline();
        click(R.id.share_bg);
        assertNull(next());
        assertEquals("No Internet Available", text(dash.signInDialog, R.id.tvTitle));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        open(true, 10000);
        // Back opens an exit confirmation rather than finishing.
        dash.onBackPressed();
        assertEquals("Exit Game", text(dash.exitDialog, R.id.tvTitle));
        // button2 only closes the dialog; button1 below finishes the screen.
        dash.exitDialog.findViewById(R.id.button2).performClick();
        assertFalse(dash.exitDialog.isShowing());
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        dash.exitDialog.findViewById(R.id.button1).performClick();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void returnFromAGameShowsTheResult() throws Exception {
        open(true, 10000);
        // Paused so the next resume reads the result state set below.
        ctl.pause();
        // The screen's wake lock is held only while it is resumed.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertFalse(lock.isHeld());
        GameConfig config = GameConfig.getInstance();
        // The result is chips now minus chipsBeforeGame: 10600 − 10000 = 600, shown as a win.
        config.chipsBeforeGame = 10000;
        PreferenceManager.setChips(10600);
        // dirty marks that a game was played, so the next resume shows the result dialog.
        config.dirty = true;
        ctl.resume();
        assertTrue(lock.isHeld());
        assertEquals("You Win 600 Chips", text(dash.resultDialog, R.id.tvTitle));
        dash.resultDialog.findViewById(R.id.button2).performClick();
        assertFalse(dash.resultDialog.isShowing());

        ctl.pause();
        // 9200 − 10000 = −800 is shown as a loss; the 50 pending chips are then added, 9200 + 50 =
        // 9250, which is stored and displayed but does not change the result.
        PreferenceManager.setChips(9200);
        Playing.pendingChips = 50;
        config.dirty = true;
        ctl.resume();
        assertEquals("You Lost 800 Chips", text(dash.resultDialog, R.id.tvTitle));
        assertEquals(9250, PreferenceManager.getChips());
        assertEquals("9,250", ((TextView) dash.findViewById(R.id.chips_text)).getText().toString().trim());
        // button3 of the result dialog leads to Store.
        dash.resultDialog.findViewById(R.id.button3).performClick();
        assertEquals(Store.class.getName(), next().getComponent().getClassName());

        ctl.pause();
        // With outOfChips set, resume shows the Out of Chips dialog.
        config.outOfChips = true;
        ctl.resume();
        assertEquals("Out of Chips", text(dash.chipsDialog, R.id.chip_dilog_title));
        dash.chipsDialog.findViewById(R.id.chip_dialog_buybtn).performClick();
        assertEquals(Store.class.getName(), next().getComponent().getClassName());
        assertFalse(dash.chipsDialog.isShowing());
        // After the screen is destroyed the wake lock is no longer held.
        ctl.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void dailyBonusOpensOnANewDay() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Any day of the month other than today: 2 when today is the 1st, otherwise 1, so the
        // stored bonus date is always a different day.
        PreferenceManager.setDbDate(today == 1 ? 2 : 1);
        open(true, 10000);
        // More looper time so the bonus screen's posted start runs.
        idle(600);
        Intent bonus = next();
        assertEquals(Dailybonus.class.getName(), bonus.getComponent().getClassName());
        // No pending chips after freshProcess, so the extra is 0 rather than the default −1.
        assertEquals(0, bonus.getIntExtra("PendingChips", -1));

        // Message 7777 whose object is a chip amount as text makes the dashboard show that amount
        // as added.
        Dashboard.uiHandler.sendMessage(Message.obtain(null, 7777, "500"));
        idle(100);
        assertEquals("500 Chips Added", text(dash.signInDialog, R.id.tvMessage));

        // Same day, already collected: no bonus screen.
        ctl.pause().stop().destroy();
        PreferenceManager.setDbDate(today);
        PreferenceManager.setDbCollected(true);
        open(true, 10000);
        idle(600);
        assertNull(next());
    }

    @Test
    public void dailyRemindersGoToNotifyUser() throws Exception {
        open(true, 10000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Two daily repeating alarms, one at 13:00 and one at 21:00.
        assertEquals(2, scheduled.size());
        Calendar at = Calendar.getInstance();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            at.setTimeInMillis(alarm.triggerAtTime);
            assertTrue(at.get(Calendar.HOUR_OF_DAY) == 13 || at.get(Calendar.HOUR_OF_DAY) == 21);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // Opened today and on screen: no reminder.
            alarm.operation.send();
            idle(10);
        }
        assertEquals(0, shadowOf(nm).size());

        // A later day: nothing while the app is on screen. In the background, with its task still
        // in recents, the reminder is posted and opens Login.
        PreferenceManager.setDate(0);
        scheduled.get(0).operation.send();
        idle(10);
        assertEquals(0, shadowOf(nm).size());
        // The app's process is reported as cached, so the app counts as in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = android.os.Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        scheduled.get(0).operation.send();
        idle(10);
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.daily_noti), shadowOf(posted).getContentText());
        // Tapping the reminder starts Login.
        assertEquals(Login.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void crashHandlerRestartsAtLogin() throws Exception {
        // Saved so the handler Dashboard installs does not outlive this test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        GameConfig.screenWidth = 0;
        GameConfig.getInstance().screenHeight = 0;
        // Built directly rather than through Login, because only the crash handler it installs is
        // checked.
        dash = Robolectric.buildActivity(Dashboard.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // checkExit throws, so the handler's exit call ends in an exception the test can catch
        // instead of stopping the JVM; every other permission check passes.
        SecurityManager noExit = new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        };
        System.setSecurityManager(noExit);
        try {
            handler.uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
            // Reached only if the handler returned without trying to exit.
            fail();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests run with normal exits and the earlier handler.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        Intent restart = next();
        assertEquals(Login.class.getName(), restart.getComponent().getClassName());
        // New task, clear task and clear top, so Login restarts as the only activity of a fresh
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                restart.getFlags());
        // The handler also kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
