/*
 * Exercises two stores with Robolectric: the per-user stats rows kept by ChipUpdater, and the
 * values PreferenceManager holds after StartTest.launch runs the start screen. The first test
 * inserts the same id twice, updates single columns, and reads them back through a second
 * ChipUpdater over the same application. The second test shows launch rewriting the defaults while
 * the first-run flag is set, and leaving chips alone once it is cleared.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;

import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import utils.ChipUpdater;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void statsStoreKeepsOneRowPerUser() {
        ChipUpdater store = new ChipUpdater(RuntimeEnvironment.getApplication());
        // An id with no row yields an empty map, so callers test isEmpty rather than null.
        assertTrue(store.getStats("u1").isEmpty());
        HashMap<String, String> row = new HashMap<>();
        row.put("_id", "u1");
        row.put("name", "Asha");
        row.put("chips", "10000");
        row.put("played", "3");
        store.insertUser(row);
        row.put("played", "5");
        // Inserting the same _id again replaces the row rather than adding one, so played reads
        // back "5", not "3".
        store.insertUser(row);
        assertEquals("5", store.getStats("u1").get("played"));
        assertEquals("Asha", store.getStats("u1").get("name"));

        store.updatePlayed("u1", 9);
        store.updateWins("u1", 4);
        store.updateBigWins("u1", 2);
        // A fresh ChipUpdater sees the updates, so they reach the store and are not held in the
        // first instance.
        HashMap stats = new ChipUpdater(RuntimeEnvironment.getApplication()).getStats("u1");
        assertEquals("9", stats.get("played"));
        // Values come back as strings, and wins and big wins live under the "win" and "big_won"
        // columns.
        assertEquals("4", stats.get("win"));
        assertEquals("2", stats.get("big_won"));
        // The column updates leave chips as they were inserted.
        assertEquals("10000", stats.get("chips"));
        assertTrue(store.getStats("u2").isEmpty());
    }

    @Test
    public void loginWritesTheDefaultsUntilTheFirstRunIsAnswered() throws Exception {
        // Mute is set first so the isMute check below proves launch reset it to false.
        PreferenceManager.setMute(true);
        StartTest.launch();
        assertEquals("Guest", PreferenceManager.getUsername());
        assertEquals(10000, PreferenceManager.getChips());
        assertEquals(R.drawable.me, PreferenceManager.getProfilePic());
        assertTrue(PreferenceManager.isNotificationEnabled());
        assertTrue(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isMute());
        assertEquals(0, PreferenceManager.getOpenCounter());
        // A last-open time within a minute of now shows launch stamped it.
        assertTrue(System.currentTimeMillis() - PreferenceManager.getLastGameOpenTime() < 60000);

        // Not yet answered: the defaults come back; answered: the chips stay.
        PreferenceManager.setChips(500);
        StartTest.launch();
        // The first-run flag is still set, so the 500 chips are replaced by the 10000 default.
        assertEquals(10000, PreferenceManager.getChips());
        PreferenceManager.setChips(500);
        PreferenceManager.setFirstTime(false);
        StartTest.launch();
        // With the flag cleared, launch keeps the 500 chips.
        assertEquals(500, PreferenceManager.getChips());
    }
}
