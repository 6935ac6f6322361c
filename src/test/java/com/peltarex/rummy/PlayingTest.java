/*
 * Plays the Playing table end to end with Robolectric in a small landscape configuration. A static
 * ActivityController is shared: open destroys any previous table, starts one for a seat count and
 * idles eight seconds for the deal, and tearDown destroys whatever is left. Helpers tap cards with
 * touch events, play one own turn and record the robot seats that follow, replace a hand, group a
 * range of cards, read the Winner intent's JSON rows, run Winner's countdown into the next round,
 * and leave through the back dialog. The tests cover the deal, turn order and deck refill,
 * grouping, sorting and timeouts, valid and invalid declarations, a robot's declaration followed
 * by quitting, and drops.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import model.CardItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import utils.GameConfig;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayingTest {

    @Before
    public void setUp() {
        // With pointValue 10 each point costs 10 chips, and 100000 chips keep every table
        // affordable until a test lowers them.
        new SoundManager(RuntimeEnvironment.getApplication());
        GameConfig.pointValue = 10;
        PreferenceManager.setChips(100000);
    }

    /**
     * Shared by open, tearDown and the Dashboard test, which sets it directly; tearDown reads it,
     * so every test must leave a table in it.
     */
    static ActivityController<Playing> table;

    @After
    public void tearDown() {
        // A table that quit or ran out of chips may already be destroyed.
        if (!table.get().isDestroyed())
            table.pause().stop().destroy();
    }

    static Playing open(int players) {
        // open is called in loops, so the previous table is torn down before the next starts.
        if (table != null && !table.get().isDestroyed())
            table.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playing.class).putExtra("player", players);
        table = Robolectric.buildActivity(Playing.class, intent).setup();
        Playing playing = table.get();
        // Eight seconds on the looper let the deal finish and the own turn begin before a test
        // checks them.
        idle(8000);
        return playing;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dealsThirteenToEachSeatAndStartsTheOwnTurn() throws Exception {
        // Closed-deck counts indexed by seats; each extra seat takes 13 more cards, so 81, 68, 55
        // for two to four players, and indices 0 and 1 are unused.
        int[] deck = {0, 0, 81, 68, 55};
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        for (int players = 2; players <= 4; players++) {
            // The own turn's start vibrates only with the vibrate setting on (off at the first table).
            PreferenceManager.setVibrate(players > 2);
            Playing playing = open(players);
            assertEquals(players > 2, shadowOf(vibrator).getMilliseconds() > 0);
            for (int seat = 0; seat < 4; seat++)
                assertEquals(playing.playerActive[seat] ? 13 : 0, playing.hand(seat).size());
            for (int i = 0; i < 13; i++)
                assertEquals(View.VISIBLE, playing.cardViews[i].getVisibility());
            // The remaining label shows the closed deck's size.
            assertEquals("" + deck[players], playing.remainingLabel.getText().toString());
            assertEquals(1, playing.openCards.size());
            assertEquals(View.VISIBLE, playing.revealedCardImage.getVisibility());
            assertTrue(playing.isMyTurn);
            assertEquals(View.VISIBLE, playing.timerView.getVisibility());
            playing.soundToggle.performClick();
            // The toggle is checked while sound is on, so mute equals its unchecked state.
            assertEquals(!playing.soundToggle.isChecked(), PreferenceManager.isMute());
            playing.findViewById(R.id.controlsCheck).performClick();
            // The controls checkbox stores its new state in controlsOn and in the preferences.
            assertEquals(playing.controlsOn, PreferenceManager.isControlsEnabled());
        }
        StartTest.shot(table.get().getWindow().getDecorView(), "playing");
    }

    static void tap(View view) {
        // A down then up at (5, 5) inside the view counts as a tap, which selects the card.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    // Plays the own turn from one source, then records the seats that play until the own turn is back.
    static String playTurn(Playing playing, View source, int card) {
        // source is the closed deck or the open pile; after a second the pick has landed and the
        // hand holds 14.
        source.performClick();
        idle(1000);
        assertEquals(14, playing.handCards.size());
        assertNotEquals(View.VISIBLE, playing.activeCardView.getVisibility());
        String code = playing.handCards.get(card).getCode();
        // The tapped card is the one discarded, so it becomes the top of the open pile.
        tap(playing.cardViews[card]);
        playing.discardButton.performClick();
        assertEquals(13, playing.handCards.size());
        assertEquals(code, playing.openCards.get(playing.openCards.size() - 1).getCode());
        String order = "";
        View[] marks = {playing.myHighlight, playing.leftHighlight, playing.topHighlight, playing.rightHighlight};
        // At most 200 steps of 100 ms, stopping when the own turn is back or the round has ended.
        for (int step = 0; step < 200 && !playing.isMyTurn && !playing.roundOver; step++) {
            idle(100);
            // A seat is appended when its highlight shows, unless it is already the last one, so
            // "030" means seat 0, then 3, then back to 0.
            for (int seat = 0; seat < 4; seat++)
                if (marks[seat].getVisibility() == View.VISIBLE && !order.endsWith("" + seat))
                    order += seat;
            for (int seat = 1; seat < 4; seat++)
                assertTrue(playing.hand(seat).size() % 13 == 0 || playing.seatBusy[seat]);
        }
        return order;
    }

    // Three rounds of turns from both sources; the closed deck left with one card is refilled from the open pile.
    @Test
    public void ownTurnsPickFromEachSourceAndRobotsPlayInOrder() {
        // Expected turn order by seat count: two seats use 0 and 3, three seats 0, 1 and 3, four
        // seats all.
        String[] order = {"", "", "030", "0130", "01230"};
        for (int players = 2; players <= 4; players++) {
            Playing playing = open(players);
            // Moved cards go under the open pile at index 0, keeping its top card, and the closed
            // deck keeps one card.
            playing.openCards.addAll(0, playing.closedDeck.subList(1, playing.closedDeck.size()));
            playing.closedDeck.subList(1, playing.closedDeck.size()).clear();
            String played = playTurn(playing, playing.closedDeckView, 13);
            if (!playing.roundOver) {
                assertEquals(order[players], played);
                // After the refill the open pile holds no more than one discard per seat.
                assertTrue(playing.openCards.size() <= players);
                assertEquals("" + playing.closedDeck.size(), playing.remainingLabel.getText().toString());
            }
            // Two more turns, first from the open pile and then from the closed deck, each
            // discarding card 0.
            for (int turn = 1; turn < 3 && !playing.roundOver; turn++)
                playTurn(playing, turn == 1 ? playing.openPileView : playing.closedDeckView, 0);
        }
    }

    @Test
    public void groupsSortsWarnsOffTurnAndTimesOut() throws Exception {
        Playing playing = open(2);
        // A drag that the system cancels leaves the other cards touchable.
        playing.cardViews[7].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A cancelled drag on card 7 must not block taps on other cards.
        playing.cardViews[7].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        tap(playing.cardViews[5]);
        tap(playing.cardViews[2]);
        tap(playing.cardViews[9]);
        // Codes are read after the taps; grouping moves them to the front in tap order 5, 2, 9.
        String[] picked = {playing.handCards.get(5).getCode(), playing.handCards.get(2).getCode(), playing.handCards.get(9).getCode()};
        playing.groupButton.performClick();
        assertEquals(1, playing.groups.size());
        assertEquals(View.VISIBLE, playing.groupPanel.getVisibility());
        for (int i = 0; i < 3; i++)
            assertEquals(picked[i], playing.handCards.get(i).getCode());
        assertSorts(playing);
        // Left to time out, the turn picks from the closed deck and discards that card.
        String top = playing.closedDeck.get(playing.closedDeck.size() - 1).getCode();
        // Both the millisecond and second counters are cut, and the test waits in real time as
        // well as on the looper before checking the timed-out turn.
        playing.remainingMillis = 100;
        playing.remainingSeconds = 1;
        Thread.sleep(600);
        idle(100);
        assertFalse(playing.isMyTurn);
        assertEquals(13, playing.handCards.size());
        // A timed-out turn throws the card it picked, the closed deck's former top.
        assertEquals(top, playing.openCards.get(playing.openCards.size() - 1).getCode());
        playing.closedDeckView.performClick();
        // A pick off turn only shows this message and adds no card.
        assertEquals("Oops! It's not your turn.", playing.messageText.getText().toString());
        assertEquals(13, playing.handCards.size());
        // A drop animation that ends with no view selected still switches the cards back on.
        playing.selectedView = null;
        // Cards are made untouchable first, so the listener's end alone must restore them.
        Playing.setInteractive(playing, false);
        new CardAnimationListener(playing).onAnimationEnd(null);
        assertTrue(playing.cardsTouchable);
    }

    static void assertSorts(Playing playing) {
        assertEquals(View.VISIBLE, playing.sortButton.getVisibility());
        playing.sortButton.performClick();
        // After Sort each card's rank is no greater than the next one's.
        for (int i = 1; i < 13; i++)
            assertTrue(Playing.cardRank(playing, playing.handCards.get(i - 1).getCode()) <= Playing.cardRank(playing, playing.handCards.get(i).getCode()));
    }

    static void deal(java.util.List<CardItem> hand, String codes) {
        // The hand list is emptied and refilled in place, so the table sees the new cards.
        hand.clear();
        for (String code : codes.split(" "))
            hand.add(new CardItem(code, 0));
    }

    static void group(Playing playing, int from, int to) {
        // Taps indexes from up to to - 1 and groups them; group(p, 3, 7) selects four cards.
        for (int i = from; i < to; i++)
            tap(playing.cardViews[i]);
        playing.groupButton.performClick();
    }

    static Intent winner;

    static JSONArray winnerRows(Playing playing) throws Exception {
        // Ten seconds let the scoring finish and Winner start.
        idle(10000);
        winner = shadowOf(playing).getNextStartedActivity();
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        assertEquals(playing.hukumCard, winner.getStringExtra("hukumcard"));
        // Each row of the data extra describes one seat.
        return new JSONArray(winner.getStringExtra("data"));
    }

    // The Winner screen counts down and closes; the table then deals the next round.
    static void nextRound() {
        // Builds Winner from the intent saved by the last winnerRows call, so that call must come
        // first.
        Robolectric.buildActivity(Winner.class, winner).setup();
        // Winner's countdown plus eight seconds for the table to deal again.
        idle(GameConfig.getInstance().countdownSeconds * 1000 + 8000);
    }

    static void exit(Playing playing, int button) {
        playing.backButton.performClick();
        // The button chosen in the back dialog is continue or quit.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void validDeclarationWinsTheOthersPoints() throws Exception {
        Playing playing = open(3);
        GameConfig config = playing.gameConfig;
        // Gives the uid a stats row so the played and win updates have one to change; insertUser
        // takes a HashMap, so the singleton map is copied into one.
        playing.statsStore.insertUser(new java.util.HashMap(java.util.Collections.singletonMap(config.idColumn, PreferenceManager.getUid())));
        playing.jokerValue = "9";
        // Wild value 9; the hand is f-1 to f-3 and c-4 to c-7 as pure runs plus sets of tens and
        // queens.
        deal(playing.handCards, "f-1 f-2 f-3 c-4 c-5 c-6 c-7 k-10 l-10 f-10 c-12 k-12 l-12");
        playing.closedDeckView.performClick();
        idle(1000);
        group(playing, 0, 3);
        group(playing, 3, 7);
        group(playing, 7, 10);
        // Four groups cover cards 0 to 12; the picked 14th card at index 13 is tapped and thrown
        // by Finish.
        group(playing, 10, 13);
        tap(playing.cardViews[13]);
        playing.finishButton.performClick();
        JSONArray rows = winnerRows(playing);
        assertEquals(3, rows.length());
        long won = 0;
        for (int i = 0; i < 3; i++) {
            JSONObject row = rows.getJSONObject(i);
            // Only seat 0's row has the win flag.
            assertEquals(row.getInt("si") == 0, row.getBoolean("w"));
            // Chips won are points times the point value of 10.
            assertEquals(row.getLong("ps") * 10, row.getLong("wc"));
            won += row.getLong("wc");
        }
        // The winner's four groups are split across the pure, seq and set arrays.
        assertEquals(4, rows.getJSONObject(0).getJSONObject("Dcards").getJSONArray("pure").length()
                + rows.getJSONObject(0).getJSONObject("Dcards").getJSONArray("seq").length()
                + rows.getJSONObject(0).getJSONObject("Dcards").getJSONArray("set").length());
        // The sum of all rows' wc equals both the chip gain and the static chipsWon.
        assertEquals(won, PreferenceManager.getChips() - config.chipsBeforeGame);
        assertEquals(won, GameConfig.chipsWon);
        java.util.HashMap stats = playing.statsStore.getStats(PreferenceManager.getUid());
        // Stats come back as strings, one game played and one won.
        assertEquals("1", stats.get(config.playedColumn));
        assertEquals("1", stats.get(config.winColumn));
    }

    // The robot on the left holds a declaration; it takes l-2 from the closed deck and throws it.
    static void robotWillDeclare(Playing playing, int seat) {
        playing.jokerValue = "13";
        // Wild value 13; the robot holds f-4 to f-6, c-1 to c-3, four sevens and l-10 to l-12.
        deal(playing.hand(seat), "f-4 f-5 f-6 c-1 c-2 c-3 k-7 l-7 c-7 f-7 l-10 l-11 l-12");
        playing.closedDeck.add(new CardItem("l-2", 0));
        // k-5 goes on last and so lies on top for the own pick each caller makes first, leaving
        // l-2 for the robot.
        playing.closedDeck.add(new CardItem("k-5", 0));
    }

    @Test
    public void invalidDeclarationCostsEightyAndRobotsPlayOn() throws Exception {
        Playing playing = open(3);
        robotWillDeclare(playing, 1);
        playing.closedDeckView.performClick();
        idle(6000);
        // After the own pick the hint asks for a discard.
        assertEquals(" Discard any one card and finish your turn...", playing.hintText.getText().toString());
        tap(playing.cardViews[13]);
        // Finishing with a random hand makes an invalid declaration.
        playing.finishButton.performClick();
        idle(100);
        assertTrue(playing.invalidDeclared[0]);
        JSONArray rows = winnerRows(playing);
        assertTrue(rows.getJSONObject(1).getBoolean("w"));
        // An invalid declaration costs 80 points, 800 chips at point value 10.
        assertEquals(800, rows.getJSONObject(0).getLong("wc"));
        assertEquals(800, playing.gameConfig.chipsBeforeGame - PreferenceManager.getChips());
        // The invalid declaration hid Sort; the next deal shows it again.
        nextRound();
        // Sort was hidden by the invalid declaration and shows again after the next deal.
        assertSorts(playing);
    }

    // From the Dashboard: the robot's declaration scores the hand as grouped, Winner deals the next round,
    // Quit charges the hand, and the Dashboard shows the whole change once.
    @Test
    public void robotDeclarationThenNextRoundThenQuitShowsTheChangeAtTheDashboard() throws Exception {
        // With the first-run flag cleared, login keeps the chips.
        PreferenceManager.setFirstTime(false);
        Activity login = StartTest.launch();
        idle(2000);
        // The Dashboard is built from the intent the start screen launched.
        ActivityController<Dashboard> dash = Robolectric.buildActivity(Dashboard.class, shadowOf(login).getNextStartedActivity()).setup();
        idle(1100);
        dash.get().findViewById(R.id.two_bk1).performClick();
        // Pausing the Dashboard lets its later resume show the result of the table.
        dash.pause();
        table = Robolectric.buildActivity(Playing.class, shadowOf(dash.get()).getNextStartedActivity()).setup();
        Playing playing = table.get();
        idle(8000);
        CountdownTask paused = playing.countdownTask;
        exit(playing, R.id.exitContinueButton);
        // Leaving the dialog with Continue replaces the countdown task.
        assertNotSame(paused, playing.countdownTask);
        robotWillDeclare(playing, 3);
        // Only f-1 to f-3 and c-4 to c-6 are grouped below; the other seven cards stay loose.
        deal(playing.handCards, "f-1 f-2 f-3 c-4 c-5 c-6 k-2 l-5 l-8 f-9 c-11 k-1 l-7");
        group(playing, 0, 3);
        group(playing, 3, 6);
        playing.closedDeckView.performClick();
        idle(1000);
        tap(playing.cardViews[13]);
        playing.discardButton.performClick();
        idle(100);
        exit(playing, R.id.exitContinueButton);
        // Off turn there is no countdown, and Continue starts none.
        assertNull(playing.countdownTask);
        idle(5000);
        // The robot on seat 3 has declared, and Finish submits the own hand.
        assertEquals(View.VISIBLE, playing.declareInfoText.getVisibility());
        playing.finishButton.performClick();
        JSONArray rows = winnerRows(playing);
        // The loose cards score 2 + 5 + 8 + 9 + 10 + 10 + 7 = 51, as the king wild value makes
        // none of them zero.
        assertEquals(51, rows.getJSONObject(0).getInt("ps"));
        nextRound();
        assertEquals(13, playing.handCards.size());
        assertTrue(playing.isMyTurn);
        // Quit costs the lost round's 510 plus the new hand's count times 10.
        long cost = 510 + Playing.countValue(playing, playing.handCards) * 10;
        exit(playing, R.id.exitQuitButton);
        assertTrue(playing.isFinishing());
        dash.resume();
        // The Dashboard's result dialog reports the whole loss from both rounds once.
        assertEquals("You Lost " + cost + " Chips", ((TextView) dash.get().resultDialog.findViewById(R.id.tvTitle)).getText().toString());
        // All charges come off the 100000 set in setUp.
        assertEquals(100000 - cost, PreferenceManager.getChips());
    }

    // A drop costs 20 before the pick and 40 after it; with too few chips left the table closes after Winner.
    @Test
    public void dropCostsTwentyBeforeThePickAndFortyAfterThenTooFewChipsClose() throws Exception {
        Playing playing = open(2);
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                nextRound();
                // The status text is hidden after the new deal.
                assertEquals(View.INVISIBLE, playing.statusText.getVisibility());
                // The second round picks before dropping, so the drop costs the higher amount.
                playing.closedDeckView.performClick();
                idle(1000);
            }
            playing.primaryButton.performClick();
            // The drop needs confirming in the chip dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.chipDialogConfirm).performClick();
            JSONArray rows = winnerRows(playing);
            // 20 points before the pick and 40 after, times 10.
            assertEquals(round > 0 ? 400 : 200, rows.getJSONObject(0).getLong("wc"));
            assertEquals("cp", rows.getJSONObject(0).getString("cp"));
            // chipsBeforeGame stays the same across rounds, so the loss adds up to 200 then 600.
            assertEquals(round > 0 ? 600 : 200, playing.gameConfig.chipsBeforeGame - PreferenceManager.getChips());
        }
        PreferenceManager.setChips(1000);
        nextRound();
        // With only 1000 chips left, the table closes after Winner and sets outOfChips.
        assertTrue(playing.isFinishing());
        assertTrue(playing.gameConfig.outOfChips);
    }
}
