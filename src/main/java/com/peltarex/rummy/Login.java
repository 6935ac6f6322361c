/*
 * Runs the launch screen. It records the screen size, the typeface and the session counters in the
 * shared GameConfig. It also resets stored launch data, forces the English locale and seeds a
 * default profile on first run. It then either schedules delayed tasks or leads the user through
 * runtime permissions before opening Dashboard. The permission flow is split across two methods:
 * requestPermissions moves a static index forward through requiredPermissions, and
 * onRequestPermissionsResult either continues from that index or steps it back one and shows a
 * blocking dialog.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import utils.AppSetup;
import utils.GameConfig;
import utils.PreferenceManager;

public class Login
        extends Activity
        implements View.OnClickListener
{
    /**
     * Shared singleton that other screens read, such as Setting for the typeface and scale
     * helpers.
     */
    private GameConfig gameConfig = GameConfig.getInstance();
    /**
     * Overwritten by the static initializer; while true, the WifiManager null check in onCreate is
     * skipped.
     */
    private static boolean assertionsDisabled = true;
    /**
     * Static, so the position survives a new instance of this activity within the same process; it
     * indexes both requiredPermissions and permissionRequestCodes, which must stay the same length
     * (three).
     */
    private static int permissionIndex = 0;
    private static int[] permissionRequestCodes = { 3001, 3003, 3005 };
    /**
     * Both bases are zero until onCreate assigns them, so the scale helpers return 0 if called
     * earlier.
     */
    private int scaleBaseWidth;
    private int scaleBaseHeight;
    Dialog permissionDialog;
    private Typeface typeface;
    private String[] requiredPermissions;
    private TranslateAnimation slideAnimation = null;
    private AnimationSet slideAnimationSet = null;
    private String pendingText = "";
    private int counter = 0;

    public Login()
    {
        requiredPermissions = new String[] { "android.permission.INTERNET", "android.permission.WAKE_LOCK",
                "android.permission.VIBRATE" };
    }

    // Scales a size given for a 720-pixel reference dimension.
    private int scaleWidth(int original) {
        // Integer math, multiplied before dividing; with a base of 1080, scaleWidth(20) =
        // 1080*20/720 = 30, and the fraction is truncated.
        return scaleBaseWidth * original / 720;
    }

    /**
     * Finishing this activity keeps it off the back stack, and the transition override is applied
     * after the launch so it animates this switch.
     */
    final void openDashboard() {
        Intent dashboardIntent = new Intent(this, Dashboard.class);
        startActivity(dashboardIntent);
        finish();
        overridePendingTransition(R.anim.open_from_right, 0);
    }

    // Scales a size given for a 1280-pixel reference dimension.
    private int scaleHeight(int original) {
        // With a base of 1920, scaleHeight(36) = 1920*36/1280 = 54.
        return scaleBaseHeight * original / 1280;
    }

    // Requests the listed permissions one at a time, then opens the dashboard.
    final void requestPermissions()
    {
        try {
            // With three permissions, an index of 3 means every one has been handled, so the
            // dashboard opens.
            if (permissionIndex > requiredPermissions.length - 1) {
                openDashboard();
            } else {
                int permissionCheck = ContextCompat.checkSelfPermission(this, requiredPermissions[permissionIndex]);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // Asks for one permission per request; the answer arrives in
                    // onRequestPermissionsResult, which either calls back here or shows the
                    // dialog.
                    ActivityCompat.requestPermissions(this, new String[] { requiredPermissions[permissionIndex] }, permissionRequestCodes[permissionIndex]);
                    // Advanced before the answer arrives, so a grant continues with the next
                    // permission and a denial must step it back.
                    permissionIndex++;
                } else {
                    permissionIndex++;
                    // Already-granted permissions are skipped through recursion, with no system
                    // round trip.
                    requestPermissions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {}

    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only the root instance of a task continues; any other instance finishes at once and none
        // of the setup below runs.
        if (!isTaskRoot())
        {
            finish();
            return;
        }
        setContentView(R.layout.login);

        // Loaded once here and published through gameConfig for the other screens.
        typeface = Typeface.createFromAsset(getAssets(), "font/Philosopher-Regular.otf");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        gameConfig.screenHeight = displayMetrics.heightPixels;
        gameConfig.screenWidth = displayMetrics.widthPixels;
        gameConfig.typeface = typeface;

        // Keeps width as the longer side; for example, a portrait 1080x1920 reading becomes width
        // 1920 and height 1080.
        if (gameConfig.screenHeight > gameConfig.screenWidth) {
            gameConfig.screenWidth = getResources().getDisplayMetrics().heightPixels;
            gameConfig.screenHeight = getResources().getDisplayMetrics().widthPixels;
        }

        try
        {
            // Wrapped so that a failure while resetting the counter is only printed and startup
            // goes on.
            PreferenceManager.setOpenCounter(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceManager.setLastGameOpenTime(System.currentTimeMillis());

        Context appContext = getApplicationContext();
        // Sets the process default and the application resources to English, whatever the device
        // language is.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        appContext.getResources().updateConfiguration(configuration, appContext.getResources().getDisplayMetrics());

        AppSetup.initialize(getApplicationContext());

        // The win and loss tallies start from zero on every launch.
        gameConfig.winCount = 0;
        gameConfig.lossCount = 0;

        new SoundManager(this);

        // scaleWidth uses the shorter side and scaleHeight the longer one; on a 1920x1080 screen,
        // scaleWidth(720) = 1080 and scaleHeight(1280) = 1920.
        this.scaleBaseWidth = gameConfig.screenHeight;
        this.scaleBaseHeight = GameConfig.screenWidth;

        // First run stores the default profile: a guest name, 10000 chips, sound on, vibration and
        // notifications enabled, and level 15.
        if (PreferenceManager.isFirstTime())
        {
            PreferenceManager.setUsername("Guest");
            PreferenceManager.setChips(10000L);
            PreferenceManager.setPointsText("1000");
            PreferenceManager.setProfilePic(R.drawable.me);
            PreferenceManager.setNotificationEnabled(true);
            PreferenceManager.setVibrate(true);
            PreferenceManager.setMute(false);
            PreferenceManager.setLevel(15);

            WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Throws only when assertions are enabled for this class.
            if (!assertionsDisabled && wifiManager == null) {
                throw new AssertionError();
            }
            // The device id is the MAC address from the current Wi-Fi connection info.
            PreferenceManager.setDeviceId(wifiManager.getConnectionInfo().getMacAddress());
        }

        this.slideAnimationSet = new AnimationSet(true);

        // Moves the view vertically by a scaled -1500; with a base of 1080 that is -2250 px over
        // three seconds, and fillAfter false returns the view to its place afterwards.
        this.slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, scaleWidth(-1500));
        this.slideAnimation.setDuration(3000L);
        this.slideAnimation.setFillAfter(false);
        this.slideAnimationSet.addAnimation(this.slideAnimation);

        // Skipped when the early finish above has already run.
        if (!isFinishing()) {
            ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
            // The first entry is the most recent task; if its top activity belongs to this
            // package, the two delayed tasks are posted, otherwise the code requests permissions
            // on API 23 or later, or opens the dashboard on older versions.
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
            String activityPackageName = runningTaskInfo.topActivity.getPackageName().toString();
            if (activityPackageName.equalsIgnoreCase(getPackageName().toString())) {
                new Handler().postDelayed(new LoginDelayedTask(this), 1000L);
                new Handler().postDelayed(new LoginPostTask(this), 1000L);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            } else {
                openDashboard();
            }
        }

        // The set holds only slideAnimation, so index 0 is that animation.
        this.slideAnimationSet.getAnimations().get(0).setAnimationListener(new LoginAnimationListener(this));

        // Posted whether or not the branch above ran.
        new Handler().postDelayed(new LoginSdkTask(this), 1000L);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result (a cancelled request) is handled the same way as a denial.
        if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // Points the index back at the denied permission, so the next requestPermissions call
            // asks for it again.
            permissionIndex -= 1;
            // Dismisses any dialog from an earlier denial, so only one is on screen.
            if (permissionDialog != null) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                permissionDialog = null;
            }
            // Cannot be cancelled, so only the Ok button's LoginDismissListener closes it.
            permissionDialog = new Dialog(this, R.style.Theme_Transparent);
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.alert);
            permissionDialog.setCancelable(false);

            TextView titleText = (TextView)permissionDialog.findViewById(R.id.tvTitle);
            // Horizontal padding uses scaleHeight and vertical padding uses scaleWidth, which
            // follows the swapped bases set in onCreate.
            titleText.setPadding(scaleHeight(20), scaleWidth(20), scaleHeight(20), scaleWidth(20));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(36));
            titleText.setTypeface(this.typeface);
            titleText.setText("Stop!");

            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams)permissionDialog.findViewById(R.id.line)
                    .getLayoutParams();
            lineParams.height = scaleWidth(4);
            lineParams.width = scaleHeight(600);

            TextView messageText = (TextView)permissionDialog.findViewById(R.id.tvMessage);
            messageText.setTypeface(this.typeface);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(32));

            Button okButton = (Button)permissionDialog.findViewById(R.id.button1);
            okButton.setTypeface(this.typeface);
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(24));
            okButton.setText("Ok");

            Button noButton = (Button)permissionDialog.findViewById(R.id.button2);
            noButton.setTypeface(this.typeface);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(24));
            noButton.setText("No");
            // The second button is sized below but stays hidden, which leaves a single-button
            // alert.
            noButton.setVisibility(View.GONE);

            LinearLayout.LayoutParams okButtonParams = (LinearLayout.LayoutParams)permissionDialog.findViewById(R.id.button1)
                    .getLayoutParams();
            okButtonParams.height = scaleWidth(60);
            okButtonParams.width = scaleHeight(120);

            LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams)permissionDialog.findViewById(R.id.tvMessage)
                    .getLayoutParams();
            messageParams.topMargin = scaleWidth(30);

            LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams)permissionDialog.findViewById(R.id.llButtons)
                    .getLayoutParams();
            buttonRowParams.topMargin = scaleWidth(30);

            LinearLayout.LayoutParams noButtonParams = (LinearLayout.LayoutParams)permissionDialog.findViewById(R.id.button2)
                    .getLayoutParams();
            noButtonParams.height = scaleWidth(60);
            noButtonParams.width = scaleHeight(120);

            messageText.setText("Rummy needs minimum following permissions to proceed. \n\nfine Location\nCoarse Locatopn\n\nPlease go back and grant those permissions. Your data is safe and secure with us!");

            okButton.setOnClickListener(new LoginDismissListener(this));

            // Avoids showing the dialog over an activity that is already closing.
            if (!isFinishing()) {
                permissionDialog.show();
            }
        }
        else
        {
            // A grant continues the walk with the index that requestPermissions already advanced.
            requestPermissions();
        }
    }

    protected void onResume()
    {
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
    }

    static
    {
        // Runs once when the class loads, before any instance exists.
        Login.assertionsDisabled = (!Login.class.desiredAssertionStatus());
    }
}
