package com.peltarex.rummy;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.CardItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The table's rules (playing-design.md), through Playing's own rule methods. */
@RunWith(RobolectricTestRunner.class)
public class PlayingRulesTest {

    private static ArrayList<String> g(String... codes) {
        return new ArrayList<String>(Arrays.asList(codes));
    }

    private static List<ArrayList<String>> groups(ArrayList<String>... groups) {
        return Arrays.asList(groups);
    }

    @Test
    public void sequences() {
        assertTrue(Playing.isPureSequence(g("f-1", "f-2", "f-3")));          // ace low
        assertTrue(Playing.isPureSequence(g("c-12", "c-1", "c-13")));        // ace high, any order
        assertFalse(Playing.isPureSequence(g("k-13", "k-1", "k-2")));        // no wrap round
        assertFalse(Playing.isPureSequence(g("f-4", "c-5", "f-6")));         // one suit
        assertFalse(Playing.isPureSequence(g("f-4", "f-6", "f-7")));         // a gap
        assertFalse(Playing.isPureSequence(g("f-4", "f-5")));                // three or more
        assertFalse(Playing.isPureSequence(g("f-4", "f-4", "f-5")));
        // a printed joker or a wild card standing in makes it impure
        assertFalse(Playing.isPureSequence(g("f-4", "j-1", "f-6")));
        assertTrue(Playing.isSequence(g("f-4", "j-1", "f-6"), "9"));
        assertTrue(Playing.isSequence(g("l-4", "c-9", "l-6", "l-7"), "9") && !Playing.isPureSequence(g("l-4", "c-9", "l-6", "l-7")));
        assertTrue(Playing.isSequence(g("l-12", "k-9", "l-13"), "9"));      // joker as the ace or the jack
        assertFalse(Playing.isSequence(g("l-4", "c-9", "l-8"), "9"));       // one joker can't fill two gaps
        // a card of the wild value in its own place still makes a pure sequence
        assertTrue(Playing.isPureSequence(g("k-8", "k-9", "k-10")));
    }

    @Test
    public void sets() {
        assertTrue(Playing.isSet(g("f-7", "c-7", "k-7"), "2"));
        assertTrue(Playing.isSet(g("f-7", "c-7", "k-7", "l-7"), "2"));
        assertFalse(Playing.isSet(g("f-7", "f-7", "k-7"), "2"));           // two decks: one suit twice
        assertFalse(Playing.isSet(g("f-7", "c-7", "k-8"), "2"));
        assertFalse(Playing.isSet(g("f-7", "c-7"), "2"));
        assertFalse(Playing.isSet(g("f-7", "c-7", "k-7", "l-7", "j-1"), "2"));
        assertTrue(Playing.isSet(g("f-7", "c-7", "j-1"), "2"));            // printed joker
        assertTrue(Playing.isSet(g("f-7", "c-7", "l-2"), "2"));            // wild joker
        assertFalse(Playing.isSequence(g("f-7", "c-7", "k-7"), "2"));
    }

    private static final ArrayList<String> PURE = g("f-1", "f-2", "f-3");
    private static final ArrayList<String> IMPURE = g("c-5", "c-6", "j-1");
    private static final ArrayList<String> SET = g("k-9", "l-9", "f-9");
    private static final ArrayList<String> RUN4 = g("l-10", "l-11", "l-12", "l-13");

    @Test
    public void declaration() {
        List<String> none = new ArrayList<String>();
        assertTrue(Playing.isValidDeclaration(groups(PURE, IMPURE, SET, RUN4), none, "4"));
        assertTrue(Playing.isValidDeclaration(groups(PURE, IMPURE, SET, g("c-8", "l-8", "f-4", "k-8")), none, "4"));
        // a card in no group, no pure sequence, only one sequence, too few cards: invalid
        assertFalse(Playing.isValidDeclaration(groups(PURE, IMPURE, SET, g("l-10", "l-11", "l-12")), g("c-2"), "4"));
        assertFalse(Playing.isValidDeclaration(groups(g("f-1", "j-1", "f-3"), IMPURE, SET, g("l-10", "l-11", "k-4", "l-13")), none, "4"));
        assertFalse(Playing.isValidDeclaration(groups(PURE, SET, g("c-5", "k-5", "l-5"), g("c-4", "k-4", "l-4", "f-4")), none, "7"));
        assertFalse(Playing.isValidDeclaration(groups(PURE, IMPURE, SET, g("l-10", "l-11", "l-12")), none, "4"));
        assertFalse(Playing.isValidDeclaration(groups(PURE, IMPURE, SET, g("l-10", "l-11", "c-2", "l-13")), none, "4"));
    }

    @Test
    public void points() {
        assertEquals(10, Playing.cardPoints("f-1", "5"));
        assertEquals(10, Playing.cardPoints("c-11", "5"));
        assertEquals(10, Playing.cardPoints("l-13", "5"));
        assertEquals(7, Playing.cardPoints("k-7", "5"));
        assertEquals(0, Playing.cardPoints("j-1", "5"));
        assertEquals(0, Playing.cardPoints("c-5", "5"));
        // a valid hand counts 0; loose cards count
        assertEquals(0, Playing.handPoints(groups(PURE, IMPURE, SET, RUN4), g(), "4"));
        assertEquals(12, Playing.handPoints(groups(PURE, IMPURE, SET, g("l-10", "l-11", "l-12")), g("c-2", "l-13"), "4"));
        // no pure sequence: every card counts (jokers 0)
        assertEquals(11 + 27 + 30 + 3, Playing.handPoints(groups(IMPURE, SET, g("l-10", "l-11", "k-4", "l-13")), g("k-3"), "4"));
        // a pure sequence but no second sequence: every card outside the pure one counts
        assertEquals(27 + 21, Playing.handPoints(groups(PURE, SET, g("c-7", "k-7", "l-7")), g(), "4"));
        // at most 80
        assertEquals(80, Playing.handPoints(groups(), g("f-13", "c-13", "k-13", "l-13", "f-12", "c-12", "k-12", "l-12", "f-11"), "4"));
        // a drop: 20 before the first pick, 40 after
        assertEquals(20, Playing.dropPoints(false));
        assertEquals(40, Playing.dropPoints(true));
    }

    private static ArrayList<CardItem> hand(String... codes) {
        ArrayList<CardItem> cards = new ArrayList<CardItem>();
        for (String code : codes)
            cards.add(new CardItem(code, 0));
        return cards;
    }

    @Test
    public void robotPicksTheOpenCardOnlyWhenItJoinsAGroupOrIsAJoker() {
        Playing p = new Playing();
        p.jokerValue = "5";
        ArrayList<CardItem> cards = hand("f-2", "f-3", "c-9", "k-9", "l-12", "l-13", "c-1", "k-4", "f-7", "l-8", "c-11", "k-13", "f-10");
        String[][] open = {{"f-4", "true"}, {"f-9", "true"}, {"l-11", "true"}, {"c-3", "false"}, {"k-6", "false"},
                {"k-5", "true"}, {"j-1", "true"}};                          // a wild or printed joker
        for (String[] o : open) {
            p.openCards.clear();
            p.openCards.add(new CardItem(o[0], 0));
            assertEquals(o[0], Boolean.parseBoolean(o[1]), p.wantsOpenCard(cards));
        }
        p.openCards.clear();
        assertFalse(p.wantsOpenCard(cards));
    }

    @Test
    public void robotDiscardsItsHighestLooseCardButNoJoker() {
        // J, Q, K of f lie in a pure sequence, the sevens in a set; j-1 is a joker and joins nothing
        List<String> hand = g("f-11", "f-12", "f-13", "c-7", "k-7", "l-7", "j-1", "c-2", "l-6", "k-10", "f-4", "l-3", "f-8", "l-9");
        assertEquals("k-10", Playing.robotDiscard(hand, "5"));
    }
}
