/*
 * Robolectric test of the results screen shown after a round. It builds Winner with a JSON-like
 * list of seat results and the wild card, and puts a recording Handler in Playing.activeHandler.
 * It checks one row per seat: names, chip changes, status text, the crown and you tags, which card
 * faces are layered as wild, and that a recycled row drops extra cards. It then lets the looper
 * run for the configured countdown and checks that Winner finishes and posts exactly one message
 * to the table handler.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import utils.GameConfig;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WinnerTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEverySeatThenClosesAfterTheCountdown() {
        new SoundManager(RuntimeEnvironment.getApplication());
        GameConfig.screenWidth = 1280;
        GameConfig.getInstance().screenHeight = 720;
        // chipsWon supplies the winner row's figure, while the loser row's figure comes from its
        // own wc value.
        GameConfig.chipsWon = 500;
        // The 20075 "pi" entries as ShowWinnerTimer passes them; the wild card is a 5.
        String pi = "[{ui:{pp:0,un:'Me',si:0},si:0,w:true,wc:0,cp:'Declared',ps:0,"
                + "Dcards:{invalid:[],set:[],pure:[['f-1','f-2','f-3']],seq:[['c-4','c-5','c-6'],['l-7','l-8','k-5']]}},"
                + "{ui:{pp:2,un:'Bot',si:1},si:1,wc:400,cp:'Lost',ps:40,"
                + "Dcards:{invalid:[['k-5','l-9'],['j-1']],set:[],pure:[]}},"
                + "{ui:{pp:3,un:'Drops',si:3},si:3,wc:200,cp:'cp',ps:20}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Winner.class)
                .putExtra("data", pi).putExtra("hukumcard", "c-5");
        java.util.List<Integer> table = new java.util.ArrayList<Integer>();
        // The handler records the what code of every message sent to the table, so both order and
        // count can be checked.
        Playing.activeHandler = new Handler(Looper.getMainLooper(), m -> table.add(m.what));
        Winner winner = Robolectric.buildActivity(Winner.class, intent).setup().get();
        // Idling lets the list bind its rows before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = winner.findViewById(R.id.lvResult);
        // Three entries give three rows, including the seat that has no cards.
        assertEquals(3, list.getChildCount());
        View me = list.getChildAt(0), bot = list.getChildAt(1), drop = list.getChildAt(2);
        assertEquals("Me", text(me, R.id.tvUserName));
        // The winner row shows chipsWon, with Winner on a second line.
        assertEquals("500\nWinner", text(me, R.id.tvChips));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ivWinnerCrown).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ivYouTag).getVisibility());
        // Bot's wc of 400 is shown as a loss, -400.
        assertEquals("-400", text(bot, R.id.tvChips));
        assertEquals("Lost", text(bot, R.id.tvStatus));
        assertEquals(View.INVISIBLE, bot.findViewById(R.id.ivYouTag).getVisibility());
        // The third entry, which has no Dcards, shows Drop as its status.
        assertEquals("Drop", text(drop, R.id.tvStatus));
        // Wild cards (value 5, no printed joker) are layered into "cards"; the others are plain faces.
        assertTrue(me.findViewById(R.id.ivCard9).getBackground() instanceof LayerDrawable);
        assertFalse(me.findViewById(R.id.ivCard8).getBackground() instanceof LayerDrawable);
        assertTrue(bot.findViewById(R.id.ivCard1).getBackground() instanceof LayerDrawable);
        assertFalse(bot.findViewById(R.id.ivCard3).getBackground() instanceof LayerDrawable);
        // A recycled row bound to an entry with fewer cards shows none of the old row's cards.
        list.getAdapter().getView(1, me, list);
        assertNull(me.findViewById(R.id.ivCard4).getBackground());

        assertEquals("New Game begins in ", text(winner.getWindow().getDecorView(), R.id.tvMessage));
        // The countdown text, the spinner and the spinner's running animation are all shown while
        // the screen waits.
        assertEquals(View.VISIBLE, winner.countdownText.getVisibility());
        assertEquals(View.VISIBLE, winner.spinnerContainer.getVisibility());
        assertNotNull(winner.spinnerImage.getAnimation());
        // The table deals the next round (1013) only once the countdown has closed the screen.
        assertFalse(winner.isFinishing());
        assertFalse(table.contains(1013));
        // Advancing the clock by countdownSeconds is enough for the countdown to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(GameConfig.getInstance().countdownSeconds));
        assertTrue(winner.isFinishing());
        // Exactly one message, 1013, arrives, and it arrives only after the finish.
        assertEquals(java.util.Arrays.asList(1013), table);
        // Playing.activeHandler is static; clearing it keeps later tests from posting into this
        // test's list.
        Playing.activeHandler = null;
    }
}
