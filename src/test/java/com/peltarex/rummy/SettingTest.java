/*
 * Robolectric tests of the settings screen. The first test turns sound, vibration and notification
 * off and checks that each change takes effect: no click sound, cleared preferences, and a
 * reminder receiver that posts nothing. It then rebuilds SoundManager and reopens Setting to show
 * that the off states were stored, and that turning sound back on plays clicks at once. The second
 * test checks the feedback button's mail chooser and subject. clickSounds reaches SoundManager's
 * static pool through reflection, so it reads whichever pool the latest SoundManager construction
 * left there.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import utils.GameConfig;
import utils.NotifyUser;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Clears the pool's record, asks SoundManager to play the button click and reports whether the
     * click resource was played; false means SoundManager held the sound back.
     */
    private static boolean clickSounds() throws Exception {
        Field f = SoundManager.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
        pool.clearPlayed();
        SoundManager.playButtonClick();
        return pool.wasResourcePlayed(R.raw.button_click);
    }

    private static Setting open() {
        // The screen size is set before the activity is built, so Setting's setup sees a 1280x720
        // screen.
        GameConfig.screenWidth = 1280;
        GameConfig.getInstance().screenHeight = 720;
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void togglesKeepTheirStateAndTakeEffect() throws Exception {
        new SoundManager(RuntimeEnvironment.getApplication());
        // Sound starts on, so this baseline confirms that clickSounds can see a played click.
        assertTrue(clickSounds());
        Setting s = open();
        CheckBox sound = s.findViewById(R.id.checkBox1);
        assertTrue(sound.isChecked());
        sound.performClick();
        ((CheckBox) s.findViewById(R.id.vibrate_chk)).performClick();
        ((CheckBox) s.findViewById(R.id.checkBox2)).performClick();
        // The label follows the sound box at once.
        assertEquals("SOUND OFF", ((TextView) s.findViewById(R.id.stext1)).getText().toString());
        assertFalse(clickSounds());
        assertFalse(PreferenceManager.isVibrate());
        assertFalse(PreferenceManager.isNotificationEnabled());
        // Notification off: the daily reminder posts nothing, though the day and the screen would allow it.
        PreferenceManager.setLastGameOpenTime(System.currentTimeMillis());
        // A plain intent is enough for the receiver; zero notifications shows that the
        // notification preference alone stopped it.
        new NotifyUser().onReceive(s, new Intent());
        assertEquals(0, shadowOf((NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        s.findViewById(R.id.setting_close).performClick();
        assertTrue(s.isFinishing());

        // A restart builds the SoundManager again (as Login does) and the screen reopens.
        new SoundManager(RuntimeEnvironment.getApplication());
        assertFalse(clickSounds());
        s = open();
        sound = s.findViewById(R.id.checkBox1);
        // All three boxes come back unchecked, read from the stored preferences.
        assertFalse(sound.isChecked());
        assertFalse(((CheckBox) s.findViewById(R.id.vibrate_chk)).isChecked());
        assertFalse(((CheckBox) s.findViewById(R.id.checkBox2)).isChecked());
        sound.performClick();
        // Turning sound on again takes effect on the same SoundManager without a rebuild.
        assertTrue(clickSounds());
    }

    @Test
    public void feedbackOpensTheMailChooser() {
        new SoundManager(RuntimeEnvironment.getApplication());
        // The version name appears in brackets at the end of the mail subject.
        GameConfig.getInstance().appVersionName = "1.0";
        Setting s = open();
        s.findViewById(R.id.FeedBack_btn).performClick();
        // Feedback starts a chooser that wraps the mail intent rather than starting a mail app
        // directly.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Rummy Feedback(Android)(1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
