/*
 * Simulates a real launch and follows the first screen change. launch reads the app's requested
 * permissions, grants those that the framework manifest marks normal, reports the app's task as
 * the running top task, and builds the launcher activity from the package's launch intent. follow
 * advances the main looper by two seconds so delayed work can start the next activity, then builds
 * that activity from the intent the previous one started. shot renders a laid-out view to a PNG
 * file. The test checks that Login leads to Dashboard and reads the dashboard's first values for a
 * new player.
 */
package com.peltarex.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

/**
 * The app's start: launches the manifest's launcher activity as a phone's host would (this app's
 * task on top, the manifest's normal permissions granted), lets the main looper run and writes a
 * PNG of each screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {
    /**
     * XML namespace of the android: attributes read from the framework manifest.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Host side of a launch: grants, running task, then the launcher activity; returns it. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's requested permissions whose protection level in the framework's manifest is normal.
        List<String> requested = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The framework's own manifest, read from system assets, declares each platform permission
        // with its protection level.
        XmlResourceParser xml = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        // Masking with PROTECTION_MASK_BASE drops flag bits, so signature|privileged counts as
        // signature and is skipped; a missing protectionLevel reads as 0, which equals
        // PROTECTION_NORMAL, so such a permission is granted.
        for (int e; (e = xml.next()) != XmlPullParser.END_DOCUMENT; )
            if (e == XmlPullParser.START_TAG && xml.getName().equals("permission")
                    && requested.contains(xml.getAttributeValue(ANDROID, "name"))
                    && (xml.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE)
                    == PermissionInfo.PROTECTION_NORMAL)
                shadowOf(app).grantPermissions(xml.getAttributeValue(ANDROID, "name"));
        // The launch intent names the manifest's launcher activity; the test expects this to be
        // Login.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A single task whose base and top are the launcher activity makes the app look like the
        // foreground task to code that asks ActivityManager.
        task.baseActivity = task.topActivity = intent.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Lets the looper run, then opens the activity the previous one started. */
    static Activity follow(Activity from) {
        // Two seconds of looper time let posted delays run; if nothing started an activity, next
        // is null and classOf fails with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(classOf(next), next).setup().get();
        // Idling after setup runs work that the new activity posted while it was created, such as
        // the dialog the test reads later.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapping the exception in AssertionError keeps callers free of a checked exception
            // while still failing the test.
            throw new AssertionError(e);
        }
    }

    static void shot(View view, String name) throws Exception {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and mkdirs creates
        // target/screens on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startsAtLoginThenShowsTheDashboard() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof Login);
        shot(login.getWindow().getDecorView(), "login");

        Activity dashboard = follow(login);
        assertTrue(dashboard instanceof Dashboard);
        // Login finishes itself after starting Dashboard.
        assertTrue(login.isFinishing());
        shot(dashboard.getWindow().getDecorView(), "dashboard");
        // The latest dialog is the prompt that Dashboard opened on start.
        Dialog prompt = ShadowDialog.getLatestDialog();
        shot(prompt.getWindow().getDecorView(), "dashboard_signin");

        assertEquals("Guest", ((TextView) dashboard.findViewById(R.id.level_txt)).getText().toString());
        // The chip text is trimmed because only the digits are compared; a new player shows
        // 10,000.
        assertEquals("10,000", ((TextView) dashboard.findViewById(R.id.chips_text)).getText().toString().trim());
        assertEquals("10 * pt", ((TextView) dashboard.findViewById(R.id.tvEntryChipPlayNow_2Players)).getText().toString());
    }
}
