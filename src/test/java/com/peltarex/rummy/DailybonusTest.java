/*
 * Tests the daily bonus with Robolectric: the Dashboard starts Dailybonus by itself when the
 * stored last visit is a day old, and Collect adds chips and finishes. collectNextDay ties the
 * steps together: it backdates the visit, opens the Dashboard, builds Dailybonus from the intent
 * it started, clicks Collect, and returns the chip gain. The stored streak count and last collect
 * day decide between 250 and 500.
 */
package com.peltarex.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class DailybonusTest {

    /**
     * Subtracting from DAY_OF_YEAR rolls back across months and years, so on the 1st of a month
     * daysAgo(DAY_OF_MONTH, 1) gives the previous month's last day.
     */
    private static int daysAgo(int field, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.get(field);
    }

    /** Opens the Dashboard; returns the Dailybonus intent it starts by itself, or null. */
    private Intent openDashboard() {
        // A SoundManager is created over the application before the activity starts, as in the
        // other test classes here.
        new SoundManager(RuntimeEnvironment.getApplication());
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Advancing the main looper by a second runs posted and delayed work, so intents the
        // Dashboard starts later are recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains the started intents in order and returns the first that targets Dailybonus; any
        // others are skipped.
        for (Intent next; (next = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(Dailybonus.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** On the day after the last visit, collects the bonus the Dashboard opens. */
    private long collectNextDay() {
        // Only the day of the month is stored as the last visit, set to yesterday's so the
        // Dashboard sees a new day.
        PreferenceManager.setDbDate(daysAgo(Calendar.DAY_OF_MONTH, 1));
        long chips = PreferenceManager.getChips();
        Dailybonus bonus = Robolectric.buildActivity(Dailybonus.class, openDashboard()).setup().get();
        bonus.findViewById(R.id.btncollect).performClick();
        // Two seconds on the looper let the delayed steps after Collect run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bonus.isFinishing());
        // The bonus is read as the change in chips across the collect.
        return PreferenceManager.getChips() - chips;
    }

    @Test
    public void nextDayTheDashboardOpensTheBonusAndCollectAddsIt() {
        // On a fresh install the Dashboard opens no bonus.
        assertNull(openDashboard());
        // With no streak stored, the first day's bonus is 250.
        assertEquals(250, collectNextDay());
        assertEquals("250 Chips Added", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // Having collected, the same day opens no bonus again.
        assertNull(openDashboard());
    }

    @Test
    public void streakGoesOnTheNextDayAndRestartsAfterAMissedDay() {
        // A count of 1 with the last collect yesterday continues the streak, so the second day
        // pays 500.
        PreferenceManager.setDbCount(1);
        PreferenceManager.setDbCollectDay(daysAgo(Calendar.DAY_OF_YEAR, 1));
        assertEquals(500, collectNextDay());
        // A last collect two days back breaks the streak, and the pay falls back to 250.
        PreferenceManager.setDbCollectDay(daysAgo(Calendar.DAY_OF_YEAR, 2));
        assertEquals(250, collectNextDay());
    }
}
