/*
 * Robolectric tests of the profile screen: one walks from the dashboard into Profile, picks a
 * gallery picture served from an in-memory PNG, rotates and saves it in the cropper, renames the
 * player and checks that the dashboard shows both changes; the other checks the storage-permission
 * request and the camera capture uri. Results of started activities are fed back by hand with
 * receiveResult, so each step reads the intent Profile started and returns what the next screen
 * would have returned. The picture helper builds a source image whose colour split lets the final
 * pixel check detect a left rotation. PreferenceManager's stored pick path is read to show that a
 * cancelled pick keeps the saved picture.
 */
package com.peltarex.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import eu.janmuller.android.simplecropimage.CropImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Both tests grant this permission so Profile's storage check passes; the second test grants
     * it only after seeing the request.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // SoundManager keeps its sound pool in a static field (SettingTest reads it), so an
        // instance is built before any screen is clicked.
        new SoundManager(app);
    }

    private static void idle() {
        // Runs every task already posted to the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picture, then the dialog's button; returns what the Profile started for a result. */
    private static IntentForResult pictureDialog(Profile p, int button) {
        p.findViewById(R.id.ivProfilePic).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Null when the dialog button started nothing for a result; each call also consumes the
        // intent it returns.
        return shadowOf(p).getNextStartedActivityForResult();
    }

    /** A 200x100 picture, red on the left half and blue on the right. */
    private static byte[] picture() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas c = new Canvas(b);
        // Clipping to x 100..200 makes drawColor paint only the right half blue over the red
        // erase.
        c.clipRect(100, 0, 200, 100);
        c.drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored and the colours reach Profile
        // exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void newNameAndRotatedCropShowOnTheDashboard() throws Exception {
        ActivityController<Dashboard> dc = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard dashboard = dc.get();
        dashboard.findViewById(R.id.profile_container).performClick();
        Intent next;
        // Dashboard may start other activities during setup or on the click; the loop drops each
        // started intent until the one for Profile, which is then built with that intent.
        while (!(next = shadowOf(dashboard).getNextStartedActivity()).getComponent().getClassName().equals(Profile.class.getName())) { }
        // Pausing and stopping the dashboard lets the later restart and resume act like a return
        // from Profile.
        dc.pause().stop();
        Profile p = Robolectric.buildActivity(Profile.class, next).setup().get();
        shadowOf(app).grantPermissions(READ);

        IntentForResult pick = pictureDialog(p, R.id.btnGallery);
        // The gallery pick is started with request code 1; the same intent is handed back in
        // receiveResult below.
        assertEquals(1, pick.requestCode);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering the bytes for this uri lets Profile's content resolver read the generated
        // PNG as if it were a stored image.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture()));
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // An OK result carrying the picked uri makes Profile start CropImage for a result instead
        // of saving at once.
        IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());

        CropImage c = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        java.lang.reflect.Field selected = CropImage.class.getDeclaredField("selectedHighlight");
        selected.setAccessible(true);
        // CropImage's private selectedHighlight starts null; polling up to 200 times, with looper
        // idles and 10 ms sleeps, allows about two seconds, and the loop ends without failing if
        // the field stays null.
        for (int i = 0; i < 200 && selected.get(c) == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // The rotate runs only after a highlight exists, so the save below crops the rotated
        // image.
        c.findViewById(R.id.rotateLeft).performClick();
        idle();
        c.findViewById(R.id.save).performClick();
        assertTrue(c.isFinishing());
        // The crop activity's own result code and intent go to Profile, which stores the saved
        // picture's path in PreferenceManager.
        shadowOf(p).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        String path = PreferenceManager.getPickPath();
        assertTrue(path.endsWith("profile.jpg"));

        // A cancelled pick leaves the picture.
        pick = pictureDialog(p, R.id.btnGallery);
        // A cancelled result with null data must leave the stored path unchanged.
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(path, PreferenceManager.getPickPath());

        ((EditText) p.findViewById(R.id.etName)).setText("Rani");
        p.findViewById(R.id.btnSave).performClick();
        assertTrue(p.isFinishing());

        // Restart and resume let the dashboard redraw with the saved name and picture after
        // Profile has finished.
        dc.restart().resume();
        idle();
        assertEquals("Rani", ((TextView) dashboard.findViewById(R.id.level_txt)).getText().toString());
        // Turned left, the blue right half is on top: the crop's top-left corner is blue.
        int pixel = ((BitmapDrawable) ((ImageView) dashboard.findViewById(R.id.pic)).getDrawable()).getBitmap().getPixel(30, 30);
        // The loose bounds allow for JPEG loss in profile.jpg while still telling blue from red.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    @Test
    public void cameraAsksForStorageThenGetsTheProviderUri() {
        ShadowEnvironment.setExternalStorageState("mounted");
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        pictureDialog(p, R.id.btnGallery);
        // The read permission is not granted yet, so the gallery tap requests it with code 1001
        // instead of opening a picker.
        assertEquals(1001, shadowOf(p).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(READ);
        // The granted result (0) is delivered by calling the callback directly.
        p.onRequestPermissionsResult(1001, new String[]{READ}, new int[]{0});
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        IntentForResult capture = shadowOf(p).getNextStartedActivityForResult();
        // The camera capture is started with request code 4 and an output uri from the app's file
        // provider, not a file path.
        assertEquals(4, capture.requestCode);
        Uri out = capture.intent.getParcelableExtra("output");
        assertEquals("content://com.peltarex.rummy.provider/pictures/photo.jpg", out.toString());
    }
}
