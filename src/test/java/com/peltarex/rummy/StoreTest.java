/*
 * Robolectric tests of the chip store reached from the dashboard. openFromDashboard builds
 * Dashboard, lets a second of looper time pass, taps the chip counter and builds Store from the
 * intent that tap started. tapPack taps a pack frame, reads the message in the alert that appears
 * and closes the alert. The tests check the listed prices and amounts, that unpaid purchases fail
 * without changing the chip count, and the alert that the fifth pack shows after the pay call.
 */
package com.peltarex.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Store openFromDashboard() {
        new SoundManager(RuntimeEnvironment.getApplication());
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // One second of looper time lets tasks Dashboard posted with delays of up to a second run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.findViewById(R.id.chips_text).performClick();
        // Store is built from the intent the chip counter tap started, as a real launch would
        // build it.
        Store store = Robolectric.buildActivity(Store.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private String tapPack(Store store, int frame) {
        // Each pack tap is expected to show an alert; getLatestDialog returns the newest one even
        // when older alerts were closed.
        store.findViewById(frame).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = text(alert.findViewById(R.id.tvMessage));
        alert.findViewById(R.id.btnClose).performClick();
        return message;
    }

    @Test
    public void showsFivePacksWithPrices() {
        // The sizes are set before Store is built, so the layout checks below run against a
        // 1280x720 screen.
        utils.GameConfig.screenWidth = 1280;
        utils.GameConfig.getInstance().screenHeight = 720;
        Store store = openFromDashboard();
        int[] buttons = {R.id.txt_btn_buy1, R.id.txt_btn_buy2, R.id.txt_btn_buy3, R.id.txt_btn_buy4, R.id.txt_btn_buy5};
        // The prices follow the buy buttons in order, one to five.
        String[] prices = {"$9.99", "$4.99", "$2.99", "$0.99", "$2.99"};
        for (int i = 0; i < 5; i++) {
            assertEquals(prices[i], text(store.findViewById(buttons[i])));
        }
        assertEquals("5,000,000", text(store.findViewById(R.id.txt_title10)));
        for (int amount : new int[] {R.id.txt_title10, R.id.txt_title20, R.id.txt_title30, R.id.txt_title40}) {
            // Each amount must be visible and laid out with a height, not merely present.
            assertTrue(store.findViewById(amount).isShown() && store.findViewById(amount).getHeight() > 0);
        }
        // Back finishes the store.
        store.onBackPressed();
        assertTrue(store.isFinishing());
    }

    @Test
    public void unpaidPurchaseOfEachKindFailsAndKeepsTheChips() {
        Store store = openFromDashboard();
        // This is the chip balance before the taps; both failed purchases must leave it unchanged.
        long chips = PreferenceManager.getChips();
        // Frames one and five are tapped, and both must report the same failure message.
        for (int frame : new int[] {R.id.frm_1, R.id.frm_5}) {
            assertEquals("There is some problem purchasing this pack", tapPack(store, frame));
        }
        assertEquals(chips, PreferenceManager.getChips());
    }

    @Test
    public void ownedRemoveAdsShowsAlreadyPurchasedAlert() {
        com.b.a.b_2.pay("rummyremoveads");
        // The first store's fifth frame is tapped after the call above; the second store, opened
        // afresh, is the one checked.
        openFromDashboard().findViewById(R.id.frm_5).performClick();
        Store store = openFromDashboard();
        // isAdShown is already true before the second store's tap.
        assertTrue(PreferenceManager.isAdShown());
        assertEquals("You have Already purchase this package\nPlease restore game", tapPack(store, R.id.frm_5));
    }
}
