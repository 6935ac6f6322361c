/*
 * Drives the paged Help and HowToPlay screens and HowToPlay's Play button with Robolectric. setUp
 * fixes the screen size in GameConfig and creates a SoundManager before any activity is built.
 * turn checks a single page: the dot for it uses the on drawable, every other dot uses off, and
 * each arrow hides at its own end. turnThrough walks forward to the last page and back to the
 * first, then closes the screen. clickPlay sets the chips, moves to the last page and presses
 * Play, after which the tests check what Play started or the alert it showed.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utils.GameConfig;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        // screenWidth is set statically, while screenHeight is set through the shared instance.
        GameConfig.screenWidth = 1280;
        GameConfig.getInstance().screenHeight = 720;
        new SoundManager(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the arrow, then checks the page, the dots and both arrows. */
    private static void turn(Activity a, int arrow, int page, int count, int on, int off) {
        // An arrow id of 0 checks the current page without clicking, as for the first page.
        if (arrow != 0) a.findViewById(arrow).performClick();
        idle();
        int[] dots = {R.id.help_dot_1, R.id.help_dot_2, R.id.help_dot_3, R.id.help_dot_4, R.id.help_dot_5};
        // Drawables are compared by constant state; only the first count dots are checked, so
        // Help's three pages ignore the last two ids.
        for (int i = 0; i < count; i++)
            assertSame("page " + page + " dot " + i, a.getDrawable(i == page ? on : off).getConstantState(),
                    a.findViewById(dots[i]).getBackground().getConstantState());
        // The previous arrow is gone only on page 0, the next arrow only on the last page.
        assertEquals(page == 0 ? View.GONE : View.VISIBLE, a.findViewById(R.id.prevarrow).getVisibility());
        assertEquals(page == count - 1 ? View.GONE : View.VISIBLE, a.findViewById(R.id.nextarrow).getVisibility());
    }

    private static void turnThrough(Activity a, int count, int on, int off) {
        turn(a, 0, 0, count, on, off);
        // Forward from page 1 and then back from count - 2 visits each page in both directions;
        // for 3 pages that is 0, 1, 2, 1, 0.
        for (int p = 1; p < count; p++) turn(a, R.id.nextarrow, p, count, on, off);
        for (int p = count - 2; p >= 0; p--) turn(a, R.id.prevarrow, p, count, on, off);
        a.findViewById(R.id.activity_help_closebtn).performClick();
        // The close button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpTurnsThroughItsPages() {
        Help h = Robolectric.buildActivity(Help.class).setup().get();
        turnThrough(h, 3, R.drawable.help_dot_black, R.drawable.helpdot77);
    }

    @Test
    public void howToPlayTurnsThroughItsPages() {
        HowToPlay h = Robolectric.buildActivity(HowToPlay.class).setup().get();
        turnThrough(h, 5, R.drawable.dot, R.drawable.dotdis);
    }

    @Test
    public void firstTimeHowToPlayShowsCloseOnlyOnTheLastPage() {
        // The isFirstTime extra changes only when the close button shows.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), HowToPlay.class).putExtra("isFirstTime", true);
        HowToPlay h = Robolectric.buildActivity(HowToPlay.class, first).setup().get();
        for (int page = 0; page < 5; page++) {
            if (page > 0) h.findViewById(R.id.nextarrow).performClick();
            idle();
            // Close is visible on page index 4, the last of five, and gone before it.
            assertEquals(page == 4 ? View.VISIBLE : View.GONE, h.closeButton.getVisibility());
        }
    }

    private static HowToPlay clickPlay(long chips) {
        PreferenceManager.setChips(chips);
        HowToPlay h = Robolectric.buildActivity(HowToPlay.class).setup().get();
        idle();
        // Four clicks move from page 0 to page 4, where the Play button is clicked.
        for (int p = 1; p < 5; p++) h.findViewById(R.id.nextarrow).performClick();
        idle();
        h.findViewById(R.id.play_btn).performClick();
        return h;
    }

    @Test
    public void playStartsATwoPlayerTableWithEnoughChips() {
        PreferenceManager.setTwoPlayerPoint(50);
        // 7000 chips are enough for a table at point value 50.
        HowToPlay h = clickPlay(7000);
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(Playing.class.getName(), i.getComponent().getClassName());
        // Play starts a two-player table.
        assertEquals(2, i.getIntExtra("player", 0));
        // The stored two-player point becomes the static pointValue used by Playing.
        assertEquals(50, GameConfig.pointValue);
        assertTrue(h.isFinishing());
    }

    @Test
    public void tooFewChipsShowBuyChipsAlert() {
        // 1399 chips are too few even for the base table, and the message comes from the string
        // resource.
        HowToPlay h = clickPlay(1399);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(h.getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table),
                ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        // No activity starts while the alert is up.
        assertNull(shadowOf(h).getNextStartedActivity());
        // button2 dismisses the alert without leaving.
        d.findViewById(R.id.button2).performClick();
        assertFalse(d.isShowing());

        // Enough for the base table but below the stored table's minimum.
        PreferenceManager.setTwoPlayerPoint(50);
        // At point 50, 6999 is one chip below the 7000 that started the table above, and the
        // message is this fixed text rather than the resource.
        h = clickPlay(6999);
        d = ShadowDialog.getLatestDialog();
        assertEquals("You don't have enough chips to play on this table",
                ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        // button1 opens the Store and finishes HowToPlay.
        d.findViewById(R.id.button1).performClick();
        assertEquals(Store.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertTrue(h.isFinishing());
    }
}
