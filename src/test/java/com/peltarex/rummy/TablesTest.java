/*
 * Robolectric tests of the table list opened from dashboard entries. openFromDashboard builds
 * Dashboard, taps the given button, sets the chip balance and builds Tables from the started
 * intent, so Tables is created after the chosen balance is stored. tapTable clicks a grid position
 * and returns how many tables the grid lists. The tests check the game start for an affordable
 * table, the filtered play-now list, and the buy-chips dialog for a table the balance cannot
 * cover.
 */
package com.peltarex.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.GameConfig;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    private Tables openFromDashboard(int button, long chips) {
        new SoundManager(RuntimeEnvironment.getApplication());
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.findViewById(button).performClick();
        // The balance is set after the tap but before Tables is built.
        PreferenceManager.setChips(chips);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(Tables.class, intent).setup().get();
    }

    private int tapTable(Tables tables, int position) {
        GridView grid = tables.findViewById(R.id.activity_table_list);
        // performItemClick needs no child view, so a null view with the position as its id still
        // reaches the grid's item listener.
        grid.performItemClick(null, position, position);
        return grid.getAdapter().getCount();
    }

    @Test
    public void playOnTableStartsTheTappedTableWithTheChosenPlayers() {
        Tables tables = openFromDashboard(R.id.play_on_table, 10000);
        // Four players are chosen before the table tap, so the started game carries player 4.
        tables.findViewById(R.id.radio_four).performClick();
        // play_on_table lists 12 tables; position 1 has point value 50, which is stored with table
        // index 1 and as the four-player point.
        assertEquals(12, tapTable(tables, 1));
        assertEquals(50, GameConfig.pointValue);
        assertEquals(1, GameConfig.tableIndex);
        assertEquals(50, PreferenceManager.getFourPlayerPoint());
        Intent play = shadowOf(tables).getNextStartedActivity();
        assertEquals(Playing.class.getName(), play.getComponent().getClassName());
        assertEquals(4, play.getIntExtra("player", 0));
        assertTrue(tables.isFinishing());
    }

    @Test
    public void playNowEntryListsOnlyAffordableTables() {
        Tables tables = openFromDashboard(R.id.frmPlayNowEntryPoint_3Players, 10000);
        // With 10,000 chips the three-player play-now entry lists only two tables, and position 0
        // stores point value 10.
        assertEquals(2, tapTable(tables, 0));
        assertEquals(10, PreferenceManager.getThreePlayerPoint());
        assertEquals(3, shadowOf(tables).getNextStartedActivity().getIntExtra("player", 0));
    }

    @Test
    public void unaffordableTableShowsBuyChipsDialogWhoseButtonsWork() {
        Tables tables = openFromDashboard(R.id.play_on_table, 10000);
        for (int button : new int[] {R.id.chip_dialog_close, R.id.chip_dialog_buybtn, R.id.chip_dialog_freebtn}) {
            // Looper time between rounds lets the previous dialog finish closing before the next
            // tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Position 2 costs more than the 10,000-chip balance, so the tap opens the buy-chips
            // dialog instead of a game.
            tapTable(tables, 2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            // Only the free button finishes Tables; the close and buy taps leave it running.
            assertEquals(button == R.id.chip_dialog_freebtn, tables.isFinishing());
        }
        // The first activity Tables started during the loop is the Store.
        assertEquals(Store.class.getName(), shadowOf(tables).getNextStartedActivity().getComponent().getClassName());
        // No button of the dialog changes the balance.
        assertEquals(10000, PreferenceManager.getChips());
    }
}
