/*
 * Runs the main lobby screen of a rummy game. It sizes each widget from a 1280 by 720 design,
 * shows the player's photo, name, chips and per-player-count entry values, and opens the game,
 * table, store, profile, settings and help screens from one click handler. It also keeps a
 * saved-game JSON (name, chips, and played, won and big-won counts) in step with the local
 * ChipUpdater store. syncSavedGames and buildSavedGameJson push local state through
 * SubmitScoreTask. compareWithServerData and updateDataFromGooglePlay compare a received JSON's
 * played count with the local one and may copy it into preferences and the store. The static
 * fields uiHandler, statsStore and apiClient are set in onCreate, so the static helpers depend on
 * an instance having been created first.
 */
package com.peltarex.rummy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.TableInfo;
import utils.ChipUpdater;
import utils.CrashHandler;
import utils.GameConfig;
import utils.LoadingDialog;
import utils.NotifyUser;
import utils.OnClearFromRecentService;
import utils.PreferenceKeys;
import utils.PreferenceManager;

/**
 * Every clickable widget registers this activity as its listener, so all navigation goes through
 * onClick. The three a(...) overrides further down are this class's implementations of the two
 * single-letter interfaces it declares.
 */
public class Dashboard extends Activity implements View.OnClickListener,
		com.google.android.gms.common.api.p,
		com.google.android.gms.common.api.q {

	private static final String shareTexts[] = { "Messaging", "Gmail",
			"WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram",
			"hike messenger", "Facebook" };
    /**
     * Static so the static helpers and the runnables can post to it. It is built in onCreate
     * around DashboardMessageHandler and stays null until then; scheduleRefresh and showProgress
     * catch the resulting failure instead of checking.
     */
    public static Handler uiHandler;
    /**
     * Holds the last image refreshUserInfo picked: the saved photo at the pick path when it
     * decodes, otherwise the bundled me drawable.
     */
    static Bitmap profileBitmap;
    /**
     * Local per-user stats store, keyed by the uid from PreferenceManager. It is replaced by a new
     * instance on every onCreate. buildSavedGameJson returns an empty string while it is still
     * null, and the other static helpers assume it exists.
     */
    static ChipUpdater statsStore;
    /**
     * Scratch map shared by buildSavedGameJson and compareWithServerData. Each call replaces it
     * with the store's row for the current uid, so its contents only last until the next such
     * call.
     */
    static HashMap statsMap;
    /**
     * Rebuilt on each onCreate and read by the static sync code. syncSavedGames goes on when it is
     * null, but stops when it is non-null and d() returns false.
     */
    static com.google.android.gms.common.api.n apiClient;
    /**
     * Request code handed to connectionResult.a in the connection-failure callback;
     * onActivityResult matches it to clear resolvingError.
     */
    private static int RC_SIGN_IN = 6005;
    private ImageView shareBg;
    private ImageView removeAdBg;
    private FrameLayout mainLayout;
    private LinearLayout profileContainer;
    private CircleImageView profilePic;
    private AlarmManager alarmManager;
    private TextView versionText;
    private TranslateAnimation translateAnim;
    private Animation scaleAnim, scaleBounceAnim;
    Typeface typeface;
    TextView chipsText;
    private Animation infiniteBounceAnim;
    private ImageView settingBtn;
    private TextView inviteBtn;
    private Animation pressAnim;
    private ImageView videoIcon;
    private FrameLayout videoAdFrame;
    private FrameLayout twoPlayerEntry, threePlayerEntry, fourPlayerEntry;
    private ImageView twoPlayerBg;
    private ImageView fourPlayerBg;
    private ImageView playOnTableBg, threePlayerBg;
    private LinearLayout dashLayout5;
    private LinearLayout dashLayout4;
    private FrameLayout dashLayout2;
    private TextView entryChips2Text, entryChips3Text, entryChips4Text;
    private FrameLayout rateFrame;
    private ImageView rateBg;
    ImageView twoPlayerGlow, threePlayerGlow;
    ImageView fourPlayerText;
    /**
     * screenWidth receives gameConfig.screenHeight and screenHeight receives
     * GameConfig.screenWidth in onCreate. scaleWidth and scaleHeight divide by 1280 and 720 on
     * that basis. selectedPlayers keeps the last player count chosen from the 2, 3 and 4 player
     * tiles.
     */
    private int screenWidth, screenHeight, selectedPlayers = 2;
    private FrameLayout removeAdFrame;
    /**
     * Set to true once a share intent has been started from the share button.
     */
    private boolean shareStarted = false;
    /**
     * At most one timer at a time: the share click cancels the previous one before creating a new
     * one, and onDestroy cancels whichever is left.
     */
    private Timer shareTimer;
    private String shareText = "Join me on world's first classic Rummy";
    private PowerManager.WakeLock wakeLock;
    /**
     * True from onCreate until the first onResume sets it to false.
     */
    private boolean paused = true;
    int animationStep = 0;
    private ImageView animImages[] = new ImageView[10];
    /**
     * Debounce stamp for onClick: clicks within 1000 ms of it are dropped. onResume also sets it,
     * so a tap right after returning to the screen is ignored.
     */
    private long lastClickTime = 0;
    /**
     * Set in onCreate. The first-run branch of loadUserData clears it. a(Bundle) loads user data
     * only while it is still set, and onStart only calls apiClient.b() once it has been cleared.
     */
    private boolean signInPending;
    /**
     * Guards the retry path in the connection-failure callback: while true, a further failure
     * returns early. onActivityResult clears it when the RC_SIGN_IN result arrives.
     */
    boolean resolvingError = false;
    private DisplayImageOptions imageOptions;
    int pendingValue = 0;
    private TextView levelText;
    private ServiceConnection serviceConnection;
    private boolean firstConnectAttempt = true;
    /**
     * One task instance for the activity's lifetime; the share click schedules it on the new
     * shareTimer at a fixed one-second period.
     */
    private TimerTask shareTask = new RefreshTimerTask(Dashboard.this);
    Handler uiHandlerExtra = new Handler();
    Dialog signInDialog;
    LoadingDialog progressHelper;
    private String versionName = "";
    /**
     * Maps with string values under _date, _month, _year and _day that isFreeChipsDue scans for
     * today's date; it starts empty here.
     */
    private ArrayList daily_bonus = new ArrayList();
    com.a.a.a.a_2 adManager;
    byte saveBytes[];
    com.b.a.b_2 billingHelper;
    String lastMessage = "";
    /**
     * Chip amount chosen by applyChipMode: 0 for mode 0, the stored pending chips for mode 1.
     */
    int pendingChipAction = 0;
    /**
     * Purchase-check callback handed to the billing code; it holds a reference to this activity.
     */
    com.b.a.n billingListener = new DashboardPurchaseCheckListener(this);
    Dialog resultDialog;
    Dialog exitDialog;
    Dialog chipsDialog;
    private Dialog pDialogg1 = null;
    private Dialog pDialogg2 = null;
    private Dialog pDialogg3 = null;
    private Dialog alrtd = null;
    /**
     * Set by onBackPressed each time the exit dialog is opened.
     */
    boolean exitRequested = false;
    /**
     * Shared singleton. onCreate reads the screen size and typeface from it. onResume writes
     * appContext and currentActivity and consumes the outOfChips and dirty flags that other
     * screens leave behind.
     */
    GameConfig gameConfig = GameConfig.getInstance();
    /**
     * Product identifiers for in-app purchases, held here for the billing code.
     */
    String[] productIds = {"rummypack4", "rummypack3", "rummyremoveads"};
    private static int RC_LEADERBOARD_UI = 6018;

    /**
     * Chooses a result from resolveResult by status code. Status 0 and 4002 return
     * resolveResult.c() as is; any other code apart from 4004, and any exception, return null. On
     * 4004 it compares the two candidates' played counts, resolves with the chosen one through
     * apiClient, and calls itself on the new result. A further 4004 therefore repeats the
     * comparison until another status comes back.
     */
    static com.google.android.gms.games.b.a_2 resolveSnapshotConflict(com.google.android.gms.games.b.l resolveResult, int counter)
    {
        try {
            ++counter;
            // The only codes acted on below are 0, 4002 and 4004.
            int status = resolveResult.b().d();
            if (status == 0)
                return resolveResult.c();
            if (status == 4002)
                return resolveResult.c();
            // server comes from c() and local from e(). Each payload is parsed as JSON and must
            // hold the played key. Example: server played 41 and local 40 keeps server, while 40
            // against 40 or 40 against 41 picks local.
            if (status == 4004) {
                com.google.android.gms.games.b.a_2 server = resolveResult.c();
                com.google.android.gms.games.b.a_2 local = resolveResult.e();
                com.google.android.gms.games.b.a_2 chosenSnapshot = server;
                try {
                    // new String(byte[]) decodes with the platform default charset. A payload that
                    // is not JSON, or lacks the played key, throws JSONException and leaves
                    // chosenSnapshot null, and that null is passed on to the resolve call.
                    String serverData = new String(server.b().d());
                    String localData = new String(local.b().d());
                    JSONObject serverJson = new org.json.JSONObject(serverData);
                    JSONObject localJson = new org.json.JSONObject(localData);
                    int serverPlayed = serverJson
                            .getInt(PreferenceKeys.playedKey);
                    int localPlayed = localJson
                            .getInt(PreferenceKeys.playedKey);
                    // on a tie the local snapshot wins
                    if (serverPlayed <= localPlayed)
                        chosenSnapshot = local;
                } catch (IOException e) {
                    e.printStackTrace();
                    chosenSnapshot = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    chosenSnapshot = null;
                }
                // The result of the resolve call's a() is cast back to the same type as
                // resolveResult so the recursion below can inspect its status again.
                com.google.android.gms.games.b.l resolver = (com.google.android.gms.games.b.l) com.google.android.gms.games.d.f
                        .a(apiClient, resolveResult.d(), chosenSnapshot).a();
                return resolveSnapshotConflict(resolver, counter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes bmp as a JPEG at quality 90 to temp_photo.jpg under external storage and returns
     * "success", or null on any failure. The old file and path are cleared first. The new path is
     * stored before the write, so refreshUserInfo can load it later. On failure both are cleared
     * again, which leaves no pick path pointing at a broken file. A null bmp throws inside the try
     * and takes that failure path.
     */
    private static String saveTempPhoto(Bitmap bmp) {
        deleteTempPhoto();
        PreferenceManager.setPickPath("", "Dashboard");
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsoluteFile(), "");
        dir.mkdir();
        File f = new File(dir.getAbsoluteFile(), "temp_photo.jpg");
        PreferenceManager.setPickPath(f.getPath(), "Dashboard");
        String result;
        // try-with-resources closes the stream on both the success and the exception path.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            result = "success";
        } catch (Exception e) {
            e.printStackTrace();
            deleteTempPhoto();
            PreferenceManager.setPickPath("", "Dashboard");
            result = null;
        }
        return result;
    }

    /**
     * Clears the stored pick path and deletes temp_photo.jpg if it exists; it always returns null,
     * and callers ignore the value.
     */
    private static String deleteTempPhoto() {
        PreferenceManager.setPickPath("", "Dashboard");
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsoluteFile(), "");
        dir.mkdir();
        File f = new File(dir.getAbsoluteFile(), "temp_photo.jpg");
        if (f.exists())
            f.delete();
        return null;
    }

    /**
     * Sends local stats only when the network is up and apiClient is either null or passes d(). An
     * empty JSON string means nothing is sent; that happens when statsStore does not exist yet or
     * a put failed. The save name is always rummy-0, and SubmitScoreTask sends the bytes
     * asynchronously, so this returns before the upload ends.
     */
    public static void syncSavedGames() {
        String saveName;
        if (!PreferenceManager.isNetworkConnected())
            return;
        if (apiClient != null && !apiClient.d())
        {
            return;
        }
        saveName = buildSaveName(0);
        String gameData = buildSavedGameJson();
        if (gameData.equals(""))
            return;
        // getBytes uses the platform default charset, the same one new String(byte[]) uses when
        // resolveSnapshotConflict reads a payload back.
        byte[] bytes = buildSavedGameJson().getBytes();
        SubmitScoreTask authedTask = new SubmitScoreTask(saveName, bytes);
        authedTask.execute(new Void[0]);
    }

    /**
     * Copies a received JSON into local state. Name and chips go to preferences, and the big-won,
     * won and played counts go to statsStore for the current uid, each only when its key is
     * present. Then it stores the bitmap as the profile photo, redraws the dashboard and pushes
     * the merged state back through syncSavedGames. Big-won is narrowed to int before storing.
     */
    static void updateDataFromGooglePlay(Dashboard dashboard, String data, Bitmap bitmap) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has(PreferenceKeys.usernameKey)) {
                PreferenceManager.setUsername(jsonObj.getString(PreferenceKeys.usernameKey));
            }
            if (jsonObj.has(PreferenceKeys.chipsKey)) {
                PreferenceManager.setChips(jsonObj.getLong(PreferenceKeys.chipsKey));
            }
            if (jsonObj.has(PreferenceKeys.bigWonKey)) {
                statsStore.updateBigWins(PreferenceManager.getUid(), (int) jsonObj.getLong(PreferenceKeys.bigWonKey));
            }
            if (jsonObj.has(PreferenceKeys.winKey)) {
                statsStore.updateWins(PreferenceManager.getUid(), jsonObj.getLong(PreferenceKeys.winKey));
            }
            if (jsonObj.has(PreferenceKeys.playedKey)) {
                statsStore.updatePlayed(PreferenceManager.getUid(), jsonObj.getLong(PreferenceKeys.playedKey));
            }
            // Unlike the guarded updates above, this getLong throws JSONException when played is
            // absent. That jumps to the outer catch and skips the photo save, the redraw and the
            // sync.
            PreferenceManager.setGamesPlayed((int) jsonObj.getLong(PreferenceKeys.playedKey));
            saveTempPhoto(bitmap);
            // refreshUserInfo touches views and the static uiHandler. A failure there is caught
            // here so the sync below still runs.
            try {
                dashboard.refreshUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            syncSavedGames();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-button alert on a transparent theme, sized with the dashboard's scale helpers:
     * title 36, message 32 and button 24 on the 1280-wide design. The second button is hidden, and
     * Ok closes the dialog through CloseDialogListener. The dialog is not shown while the activity
     * is finishing, because a finishing activity's window can no longer host it.
     */
    static void showMessageDialog(Dashboard dashboard, String title, String msg) {
        Dialog dialog = new Dialog(dashboard, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert);

        TextView mTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        mTitle.setPadding(dashboard.scaleWidth(20), dashboard.scaleHeight(20), dashboard.scaleWidth(20),
                dashboard.scaleHeight(20));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dashboard.scaleWidth(36));
        mTitle.setTypeface(dashboard.typeface);
        mTitle.setText(title);

        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.line).getLayoutParams();
        line_params.height = dashboard.scaleHeight(4);
        line_params.width = dashboard.scaleWidth(600);

        TextView mMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        mMessage.setTypeface(dashboard.typeface);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dashboard.scaleWidth(32));
        Button okBtn = (Button) dialog.findViewById(R.id.button1);
        okBtn.setTypeface(dashboard.typeface);
        okBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dashboard.scaleWidth(24));
        okBtn.setText("Ok");

        Button cancelBtn = (Button) dialog.findViewById(R.id.button2);
        cancelBtn.setVisibility(View.GONE);

        LinearLayout.LayoutParams layparams = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.button1).getLayoutParams();
        layparams.height = dashboard.scaleHeight(60);
        layparams.width = dashboard.scaleWidth(120);

        LinearLayout.LayoutParams messageparams = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.tvMessage).getLayoutParams();
        messageparams.topMargin = dashboard.scaleHeight(30);

        LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) dialog
                .findViewById(R.id.llButtons).getLayoutParams();
        buttonsparams.topMargin = dashboard.scaleHeight(30);

        mMessage.setText(msg);
        okBtn.setOnClickListener(new CloseDialogListener(dashboard, dialog));
        if (!dashboard.isFinishing())
            dialog.show();
    }

    /**
     * Decides whether server data replaces local data. When the server has more games played,
     * DisplayImageRunnable applies it on the UI thread. Otherwise, or when the server JSON has
     * no played count, local state is pushed and a refresh is scheduled. The third parameter is
     * not read.
     */
    static void compareWithServerData(Dashboard dashboard, String data, String unused, Bitmap bitmap) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has(PreferenceKeys.playedKey)) {
                statsMap = new HashMap();
                statsMap = statsStore.getStats(PreferenceManager.getUid());
                // The local played count is stored as a string; loadUserData seeds the row first.
                int localPlayed = Integer.valueOf((String) statsMap.get(PreferenceKeys.playedKey));
                // the local data is kept unless the server has more games played
                if (jsonObj.getLong(PreferenceKeys.playedKey) <= localPlayed) {
                    syncSavedGames();
                    dashboard.scheduleRefresh();
                    return;
                }
                dashboard.runOnUiThread(new DisplayImageRunnable(dashboard, data, bitmap));
            } else {
                syncSavedGames();
                dashboard.scheduleRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to showAlertDialog with forStore fixed at false.
     */
    static void showAlert(Dashboard dashboard, boolean forStore, String msg, String title) {
        dashboard.showAlertDialog(false, msg, title);
    }

    static boolean setResolvingError(Dashboard dashboard, boolean value) {
        dashboard.resolvingError = true;
        return true;
    }

    static String saveGameName(int index) {
        return buildSaveName(0);
    }

    static CheckBox getCheckBox(Dashboard dashboard) {
        return null;
    }

    /**
     * Opens HowToPlay with open set to false (the invite button passes true) and slides it in from
     * the right.
     */
    static void openHowToPlay(Dashboard dashboard) {
        Intent intent = new Intent(dashboard.getApplicationContext(), HowToPlay.class);
        intent.putExtra("open", false);
        dashboard.startActivity(intent);
        dashboard.overridePendingTransition(R.anim.open_from_right, 0);
    }

    /**
     * Seeds statsStore from the bundled leader.json. Each entry's _id, un, pp, chip, HP, HW and
     * BHW strings go into the columns named by gameConfig. After that the current user is inserted
     * with 10000 chips and zero played, won and big-won counts. Any failure is caught, including a
     * missing asset, where readAssetFile returns null and the JSONArray constructor throws. It
     * stops the loop and skips the user row as well.
     */
    static void loadLeaderboardData(Dashboard dashboard) {
        try {
            JSONArray jsonArray = new JSONArray(dashboard.readAssetFile("leader.json"));
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap map = new HashMap();
                map.put(dashboard.gameConfig.idColumn, jsonArray.getJSONObject(i).getString("_id"));
                map.put(dashboard.gameConfig.nameColumn, jsonArray.getJSONObject(i).getString("un"));
                map.put(dashboard.gameConfig.imageColumn, jsonArray.getJSONObject(i).getString("pp"));
                map.put(dashboard.gameConfig.chipsColumn, jsonArray.getJSONObject(i).getString("chip"));
                map.put(dashboard.gameConfig.playedColumn, jsonArray.getJSONObject(i).getString("HP"));
                map.put(dashboard.gameConfig.winColumn, jsonArray.getJSONObject(i).getString("HW"));
                map.put(dashboard.gameConfig.bigWonColumn, jsonArray.getJSONObject(i).getString("BHW"));
                statsStore.insertUser(map);
            }
            HashMap map = new HashMap();
            String avatar = String.valueOf(PreferenceManager.getProfilePic());
            map.put(dashboard.gameConfig.idColumn, PreferenceManager.getUid());
            map.put(dashboard.gameConfig.nameColumn, PreferenceManager.getUsername());
            map.put(dashboard.gameConfig.imageColumn, avatar);
            // These starting values are stored as strings, the form in which compareWithServerData
            // later reads the played count back.
            map.put(dashboard.gameConfig.chipsColumn, "10000");
            map.put(dashboard.gameConfig.playedColumn, "0");
            map.put(dashboard.gameConfig.winColumn, "0");
            map.put(dashboard.gameConfig.bigWonColumn, "0");
            statsStore.insertUser(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: index 0 gives rummy-0, the only index the callers here pass.
     */
    static String buildSaveName(int index) {
        return "rummy-" + String.valueOf(index);
    }

    /**
     * Builds the JSON that syncSavedGames uploads. It returns an empty string when statsStore is
     * null or a put throws, and the caller treats that as nothing to send. The three counts are
     * taken as-is from the store's map for the current uid. A count missing from that map is left
     * out, because JSONObject.put with a null value removes the key.
     */
    private static String buildSavedGameJson() {
        JSONObject jsonObj = new JSONObject();
        statsMap = new HashMap();
        String jsonText = "";

        if (statsStore == null)
            return jsonText;

        statsMap = statsStore.getStats(PreferenceManager.getUid());

        try {
            jsonObj.put(PreferenceKeys.usernameKey, PreferenceManager.getUsername());
            jsonObj.put(PreferenceKeys.chipsKey, PreferenceManager.getChips());

            jsonObj.put(PreferenceKeys.playedKey, statsMap.get(PreferenceKeys.playedKey));
            jsonObj.put(PreferenceKeys.winKey, statsMap.get(PreferenceKeys.winKey));
            jsonObj.put(PreferenceKeys.bigWonKey, statsMap.get(PreferenceKeys.bigWonKey));

            jsonText = String.valueOf(jsonObj);
        } catch (JSONException error) {
            error.printStackTrace();

        }


        return jsonText;
    }

    /**
     * Keeps the first word and the first letter of the second. "Red Fox Den" becomes "Red F." and
     * a single word comes back unchanged. Two spaces in a row make the second part empty, so "Red
     * Fox" becomes "Red " with a trailing space. A null name throws inside the try and is returned
     * as null.
     */
    private static String shortenName(String name) {
        try {
            String[] parts = name.split(" ");
            if (parts.length <= 1)
                return name;
            return new StringBuilder().append(parts[0]).append(" ")
                    .append(parts[1].length() > 0 ? parts[1].substring(0, 1) + "." : "").toString();
        } catch (Exception e) {
            e.printStackTrace();
            return name;
        }
    }

    /**
     * Sizes the buffer from available() and reads once, decoding as UTF-8. It returns null on
     * IOException, and callers such as startPlaying and loadLeaderboardData then fail inside their
     * own catch blocks.
     */
    private String readAssetFile(String fileName) {
        try {
            InputStream stream = getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts RefreshAdRunnable one second later. If uiHandler does not exist yet, the failure
     * is caught and no refresh happens.
     */
    final void scheduleRefresh() {
        try {
            uiHandler.postDelayed(new RefreshAdRunnable(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    final void refreshUserInfo() {
        Bitmap photoBitmap = null;
        Drawable pickedDrawable = null;
        // The pick path is decoded here only to choose profileBitmap. The cast assumes
        // createFromPath returns a BitmapDrawable for an image file.
        if (PreferenceManager.getPickPath().length() > 0) {
            pickedDrawable = Drawable.createFromPath(PreferenceManager
                    .getPickPath());
        }
        if (pickedDrawable != null) {
            photoBitmap = ((BitmapDrawable) pickedDrawable).getBitmap();
        } else {
            photoBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.me);
        }
        profileBitmap = photoBitmap;
        // The file is decoded again and scaled to 256 by 256 without filtering for the circular
        // view. A decode failure falls back silently, leaving the previous image in place.
        if (PreferenceManager.getPickPath().length() > 0
                && Drawable.createFromPath(PreferenceManager.getPickPath()) != null) {
            try {
                Bitmap decoded = BitmapFactory.decodeFile(PreferenceManager.getPickPath());
                Bitmap bmp = Bitmap.createScaledBitmap(decoded, 256, 256,
                        false);
                profilePic.setImageBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            profilePic.setImageResource(R.drawable.me);
        }
        gameConfig.chipTotal = PreferenceManager.getChips();
        // Example: 150000 chips use formatLargeNumber, while 2500 chips use chipFormatter. On the
        // chipFormatter path, zero or negative chips show only the two padding spaces.
        if (PreferenceManager.getChips() > 100000) {
            chipsText.setText(" "
                    + (PreferenceManager.getChips() > 0 ? gameConfig
                    .formatLargeNumber(PreferenceManager
                            .getChips()) : " ") + " ");
        } else {
            chipsText.setText(" "					+ (PreferenceManager.getChips() > 0 ? gameConfig.chipFormatter
                    .format(PreferenceManager.getChips()) : "") + " ");
        }
        uiHandler.postDelayed(new NoOpRunnable(this), 100);
        levelText.setText(shortenName(PreferenceManager.getUsername()));
        // Each tile reads as the formatted point value followed by "* pt", with values from the
        // per-player-count preferences that startPlaying also matches against chipThresholds.
        entryChips2Text.setText(gameConfig.formatChips(PreferenceManager
                .getTwoPlayerPoint())
                + " " + "* pt");
        entryChips3Text.setText(gameConfig.formatChips(PreferenceManager.getThreePlayerPoint()) + " " + "* pt");
        entryChips4Text.setText(gameConfig.formatChips(PreferenceManager.getFourPlayerPoint()) + " " + "* pt");
    }

    @Override
    public final void a(int cause) {
        if (PreferenceManager.isNetworkConnected()) {
            apiClient.b();
        }
    }

    /**
     * Creates the LoadingDialog lazily and dismisses any current one. It then posts
     * ShowMessageRunnable with msg 100 ms later on uiHandler. A null uiHandler throws here and is
     * caught, so no message appears.
     */
    private void showProgress(String msg) {
        try {
            if (progressHelper == null)
                progressHelper = new LoadingDialog(this, this);
            if (progressHelper != null)
                progressHelper.dismiss();
            uiHandler.postDelayed(new ShowMessageRunnable(
                    Dashboard.this, msg), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(Bundle bundle) {
        PreferenceManager.setPlayGamesSignedIn(true);
        if (signInPending)
            loadUserData(false);
    }

    /**
     * Maps a length on the 1280-wide design to pixels, since screenHeight holds
     * GameConfig.screenWidth. Example: on a 1920-wide screen scaleWidth(20) gives 1920*20/1280 =
     * 30; integer division drops fractions.
     */
    private int scaleWidth(int i) {
        return screenHeight * i / 1280;
    }

    /**
     * Maps a length on the 720-high design to pixels, since screenWidth holds
     * gameConfig.screenHeight. Example: on a 1080-high screen scaleHeight(60) gives 1080*60/720 =
     * 90.
     */
    private int scaleHeight(int i) {
        return screenWidth * i / 720;
    }

    @Override
    public final void a(com.google.android.gms.common.b_2 connectionResult) {
            try {
                if (connectionResult.a()) {
                    connectionResult.a(this, RC_SIGN_IN);
                }
            } catch (IntentSender.SendIntentException e) {
                if (apiClient != null && !apiClient.d()) {
                    apiClient.b();
                }
                e.printStackTrace();
                if (apiClient.d() && signInPending)
                    loadUserData(false);
                if (resolvingError) {
                    return;
                } else if (firstConnectAttempt) {
                    firstConnectAttempt = false;
                    resolvingError = true;
                    if (PreferenceManager.isNetworkConnected())
                        apiClient.b();
                }
                if (PreferenceManager.isNetworkConnected()) {
                    apiClient.b();
                    showProgress("Please Wait...");
                    uiHandler.postDelayed(new RetryAdRunnable(Dashboard.this), 5000);
                }

            }
    }

    /**
     * On a first run it clears the first-time flag and signInPending, then shows a progress
     * message and starts GameDataLoadTask to fetch the saved game. On later runs it only pushes
     * local stats. The initialize parameter is not read.
     */
    private void loadUserData(boolean initialize) {
        if (PreferenceManager.isFirstTime()) {
            PreferenceManager.setFirstTime(Boolean.FALSE);
            signInPending = false;
            // A new install has no stats row yet: seed it before the saved game is compared.
            loadLeaderboardData(this);
            showProgress("Load User Data...");
            new GameDataLoadTask(this, false)
                    .execute(new Void[0]);
        } else {
            syncSavedGames();
        }
    }

    /**
     * Shows a one-button alert in the signInDialog slot, first dismissing whatever that slot
     * holds, including the first-run sign-in prompt. forStore goes to ChipsIncrementListener.
     */
    final void showAlertDialog(boolean forStore, String msg, String title) {
        if (signInDialog != null) {
            if (signInDialog.isShowing())
                signInDialog.dismiss();
            signInDialog = null;
        }
        this.signInDialog = new Dialog(this, R.style.Theme_Transparent);
        this.signInDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.signInDialog.setContentView(R.layout.alert);

        TextView mTitle = (TextView) signInDialog.findViewById(R.id.tvTitle);
        mTitle.setPadding(scaleWidth(20), scaleHeight(20), scaleWidth(20),
                scaleHeight(20));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        mTitle.setTypeface(this.typeface);
        mTitle.setText(title + "");

        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) signInDialog
                .findViewById(R.id.line).getLayoutParams();
        line_params.height = scaleHeight(4);
        line_params.width = scaleWidth(600);

        TextView mMessage = (TextView) signInDialog
                .findViewById(R.id.tvMessage);
        mMessage.setTypeface(this.typeface);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        Button okBtn = (Button) signInDialog.findViewById(R.id.button1);
        okBtn.setTypeface(this.typeface);
        okBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        okBtn.setText("Ok");

        Button cancelBtn = (Button) signInDialog.findViewById(R.id.button2);
        cancelBtn.setVisibility(View.GONE);

        LinearLayout.LayoutParams layparams = (LinearLayout.LayoutParams) signInDialog
                .findViewById(R.id.button1).getLayoutParams();
        layparams.height = scaleHeight(60);
        layparams.width = scaleWidth(120);

        LinearLayout.LayoutParams messageparams = (LinearLayout.LayoutParams) signInDialog
                .findViewById(R.id.tvMessage).getLayoutParams();
        messageparams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) signInDialog
                .findViewById(R.id.llButtons).getLayoutParams();
        buttonsparams.topMargin = scaleHeight(30);

        mMessage.setText(msg + "");
        okBtn.setOnClickListener(new ChipsIncrementListener(this, forStore));
        // Skipped while finishing, because a finishing activity's window can no longer host a
        // dialog.
        if (!isFinishing())
            this.signInDialog.show();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent d) {
        if (billingHelper == null)
            return;
        if (!billingHelper.a(request, response, d)) {
            super.onActivityResult(request, response, d);
        } else {
            Log.d("_SUPERSONIC", "onActivityResult handled by IABUtil.");
        }

        // A 10001 result from the RC_LEADERBOARD_UI screen leads to apiClient.c(); a
        // SecurityException from that call is caught.
        if (request == RC_LEADERBOARD_UI) {
            if (response == 10001) {
                try {
                    apiClient.c();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }

        // The sign-in result clears resolvingError so the connection-failure callback may retry.
        // On RESULT_OK the signed-in preference is set when d() is true. Otherwise, and on any
        // other result, apiClient.b() is called when the network is up.
        if (request == RC_SIGN_IN) {
            resolvingError = false;
            if (response == Activity.RESULT_OK) {
                if (apiClient.d()) {
                    PreferenceManager.setPlayGamesSignedIn(true);
                } else if (PreferenceManager.isNetworkConnected())
                    apiClient.b();
            } else if (!apiClient.d() && PreferenceManager.isNetworkConnected())
                apiClient.b();
        }

        // This branch returns, so a leaderboard result never reaches the 9009 branch below.
        if (request == RC_LEADERBOARD_UI) {
            if (response == 10001) {
                try {
                    apiClient.c();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // With RESULT_OK, extras that yield metadata lead to meta.f() and a user-data load. A
        // missing intent or null metadata falls back to pushing local stats.
        if (request == 9009) {
            if (response == Activity.RESULT_OK) {
                if (d != null) {
                    Bundle extras = d.getExtras();
                    com.google.android.gms.games.b.d meta = com.google.android.gms.games.d.f.a(extras);
                    if (meta != null) {
                        meta.f();
                        loadUserData(false);
                        return;
                    }
                }
                syncSavedGames();
            }
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        try {
            setContentView(R.layout.dashboard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //for individual image caching
        this.imageOptions = new DisplayImageOptions.Builder().build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(this.imageOptions)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.init(config);

        // Installs CrashHandler only while both stored screen sizes are still 0.
        if (GameConfig.screenWidth == 0 && gameConfig.screenHeight == 0) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // Set before any callback can arrive, so a(Bundle) loads user data on the first connect.
        signInPending = true;
        statsStore = new ChipUpdater(
                getApplicationContext());
        // The swap makes scaleWidth divide GameConfig.screenWidth by 1280 and scaleHeight divide
        // gameConfig.screenHeight by 720.
        this.screenWidth = this.gameConfig.screenHeight;
        this.screenHeight = GameConfig.screenWidth;
        this.typeface = this.gameConfig.typeface;

        scaleBounceAnim = AnimationUtils.loadAnimation(this,
                R.anim.scalebounce);
        infiniteBounceAnim = AnimationUtils.loadAnimation(this,
                R.anim.scalebounce_infinite);

        // On a fresh start the singleton is fetched again; after a restore the instance from the
        // field initializer is kept.
        if (savedState == null) {
            gameConfig = GameConfig.getInstance();
        }
        try {
            // The helper is built with the key from R.string.inapp_key, and a(true) and
            // a(DashboardBillingListener) are called on it. Any exception is caught, and
            // onActivityResult then ignores every result if billingHelper stayed null.
            if (billingHelper == null) {
                serviceConnection = new DashboardServiceConnection(this);

                String base64EncodedPublicKey = getResources()
                        .getString(R.string.inapp_key);
                billingHelper = new com.b.a.b_2(this,
                        base64EncodedPublicKey);
                billingHelper
                        .a(true);
                billingHelper.a(new DashboardBillingListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.screenWidth = this.gameConfig.screenHeight;
        this.screenHeight = GameConfig.screenWidth;

        // The three entry-point frames open Tables with a player count, while the 2, 3 and 4 tiles
        // further down start a game directly through startPlaying.
        this.twoPlayerEntry = (FrameLayout) findViewById(R.id.frmPlayNowEntryPoint_2players);
        this.twoPlayerEntry.setOnClickListener(this);
        this.threePlayerEntry = (FrameLayout) findViewById(R.id.frmPlayNowEntryPoint_3Players);
        this.threePlayerEntry.setOnClickListener(this);
        this.fourPlayerEntry = (FrameLayout) findViewById(R.id.frmPlayNowEntryPoint_4Players);
        this.fourPlayerEntry.setOnClickListener(this);
        this.entryChips2Text = (TextView) findViewById(R.id.tvEntryChipPlayNow_2Players);
        this.entryChips2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        this.entryChips2Text.setTypeface(this.gameConfig.typeface);
        this.entryChips3Text = (TextView) findViewById(R.id.tvEntryChipPlayNow_3Players);
        entryChips3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        entryChips3Text.setTypeface(this.gameConfig.typeface);
        this.entryChips4Text = (TextView) findViewById(R.id.tvEntryChipPlayNow_4Players);
        entryChips4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        entryChips4Text.setTypeface(this.gameConfig.typeface);

        this.dashLayout2 = (FrameLayout) findViewById(R.id.da_lin2);
        dashLayout4 = (LinearLayout) findViewById(R.id.da_lin4);
        dashLayout5 = (LinearLayout) findViewById(R.id.da_lin5);
        dashLayout2.setOnClickListener(this);
        dashLayout4.setOnClickListener(this);
        dashLayout5.setOnClickListener(this);


        this.fourPlayerBg = (ImageView) findViewById(R.id.play_four_bk);
        this.playOnTableBg = (ImageView) findViewById(R.id.play_on_table);
        this.threePlayerBg = (ImageView) findViewById(R.id.three_bk1);
        this.fourPlayerBg.setOnClickListener(this);
        this.threePlayerBg.setOnClickListener(this);
        this.playOnTableBg.setOnClickListener(this);
        twoPlayerGlow = (ImageView) findViewById(R.id.two_bk3);
        threePlayerGlow = (ImageView) findViewById(R.id.three_bk3);
        fourPlayerText = (ImageView) findViewById(R.id.play_four_text);

        this.rateFrame = (FrameLayout) findViewById(R.id.rate_frame);
        this.rateFrame.setOnClickListener(this);
        this.rateBg = (ImageView) findViewById(R.id.rate_bg);
        this.rateBg.setOnClickListener(this);
        this.shareBg = (ImageView) findViewById(R.id.share_bg);
        this.shareBg.setOnClickListener(this);
        this.removeAdFrame = (FrameLayout) findViewById(R.id.removead_frame);
        this.removeAdFrame.setOnClickListener(this);
        this.removeAdBg = (ImageView) findViewById(R.id.removead_bg);

        this.pressAnim = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.buttonpressed);

        this.videoAdFrame = (FrameLayout) findViewById(R.id.videoAdframe);
        this.videoAdFrame.setOnClickListener(this);
        this.videoIcon = (ImageView) findViewById(R.id.video_iconcircle);
        this.scaleAnim = AnimationUtils.loadAnimation(this,
                R.anim.scale);
        this.twoPlayerBg = (ImageView) findViewById(R.id.two_bk1);
        this.mainLayout = (FrameLayout) findViewById(R.id.main_layout);

        this.versionText = (TextView) findViewById(R.id.version);
        versionText.setTypeface(this.typeface);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            gameConfig.appVersionName = info.versionName;
            versionText.setText("" + gameConfig.appVersionName);
            versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(18));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.profilePic = (CircleImageView) findViewById(R.id.pic);
        this.levelText = (TextView) findViewById(R.id.level_txt);
        levelText.setTypeface(this.typeface);
        levelText.setText("Level: ");
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        levelText.setPadding(0, 0, 0, scaleHeight(8));
        this.chipsText = (TextView) findViewById(R.id.chips_text);
        this.chipsText.setTypeface(this.typeface);
        this.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(34));
        this.chipsText.setPadding(0, 80, 0, 0);
        this.settingBtn = (ImageView) findViewById(R.id.setting_btn);
        this.inviteBtn = (TextView) findViewById(R.id.invite_btn);
        this.inviteBtn.setTypeface(this.typeface);
        this.profileContainer = (LinearLayout) findViewById(R.id.profile_container);

        FrameLayout animationLayout = (FrameLayout) findViewById(R.id.Animation_layout);
        animationLayout.setVisibility(View.VISIBLE);
        // The ten animation images start hidden; the animation layout itself is made visible.
        animImages[0] = (ImageView) findViewById(R.id.imageAnim1);
        animImages[1] = (ImageView) findViewById(R.id.imageAnim2);
        animImages[2] = (ImageView) findViewById(R.id.imageAnim3);
        animImages[3] = (ImageView) findViewById(R.id.imageAnim4);
        animImages[4] = (ImageView) findViewById(R.id.imageAnim5);
        animImages[5] = (ImageView) findViewById(R.id.imageAnim6);
        animImages[6] = (ImageView) findViewById(R.id.imageAnim7);
        animImages[7] = (ImageView) findViewById(R.id.imageAnim8);
        animImages[8] = (ImageView) findViewById(R.id.imageAnim9);
        animImages[9] = (ImageView) findViewById(R.id.imageAnim10);
        for (ImageView i : animImages) {
            i.setVisibility(View.GONE);
        }
        Drawable coin = getResources().getDrawable(R.drawable.coin_icon2);
        coin.setBounds(0, 0, scaleWidth(31), scaleWidth(31));
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) this.twoPlayerEntry.getLayoutParams();
        LinearLayout.LayoutParams params3 =
                (LinearLayout.LayoutParams) this.threePlayerEntry.getLayoutParams();
        LinearLayout.LayoutParams params4 =
                (LinearLayout.LayoutParams) this.fourPlayerEntry.getLayoutParams();
        // The three entry frames are each 270 design pixels wide, 405 px on a 1920-wide screen.
        params.width = scaleWidth(270);
        params3.width = scaleWidth(270);
        params4.width = scaleWidth(270);
        LinearLayout.LayoutParams fls = (LinearLayout.LayoutParams) findViewById(
                R.id.ivEntryPlayNow_2Players).getLayoutParams();
        fls.height = scaleWidth(77);
        fls.width = scaleWidth(77);
        // Roughly scaleWidth(10), computed from the rounded icon size. Example at 1920 wide:
        // scaleWidth(77) = 115, then 115*10/77 = 14.
        fls.leftMargin = (scaleWidth(77) * 10) / 77;
        LinearLayout.LayoutParams fls3 = (LinearLayout.LayoutParams) findViewById(
                R.id.ivEntryPlayNow_3Players).getLayoutParams();
        fls3.height = scaleWidth(77);
        fls3.width = scaleWidth(77);
        fls3.leftMargin = (scaleWidth(77) * 10) / 77;
        LinearLayout.LayoutParams fls4 = (LinearLayout.LayoutParams) findViewById(
                R.id.ivEntryPlayNow_4Players).getLayoutParams();
        fls4.height = scaleWidth(77);
        fls4.width = scaleWidth(77);
        fls4.leftMargin = (scaleWidth(77) * 10) / 77;

        RelativeLayout.LayoutParams rlUserProfile =
                (RelativeLayout.LayoutParams) findViewById(
                        R.id.top_bar).getLayoutParams();
        rlUserProfile.height = scaleHeight(160);
        rlUserProfile.width = FrameLayout.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams llProfileContainer =
                (FrameLayout.LayoutParams) findViewById(R.id.profile_container)
                        .getLayoutParams();
        llProfileContainer.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        llProfileContainer.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        llProfileContainer.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams profileDimension =
                (FrameLayout.LayoutParams) findViewById(R.id.pic).getLayoutParams();
        profileDimension.width = scaleWidth(130);
        profileDimension.height = scaleWidth(130);
        profileDimension.leftMargin = scaleWidth(5);
        profileDimension.bottomMargin = scaleWidth(10);

        LinearLayout.LayoutParams llUserInfo =
                (LinearLayout.LayoutParams) findViewById(R.id.llUserInfo)
                        .getLayoutParams();
        llUserInfo.topMargin = scaleHeight(6);

        LinearLayout.LayoutParams levelTextDimension =
                (LinearLayout.LayoutParams) findViewById(R.id.level_txt)
                        .getLayoutParams();
        levelTextDimension.width = scaleWidth(140);
        levelTextDimension.height = scaleWidth(60);
        levelTextDimension.leftMargin = scaleWidth(10);
        levelTextDimension.gravity = Gravity.CENTER;

        RelativeLayout.LayoutParams chipTextDimension =
                (RelativeLayout.LayoutParams) findViewById(R.id.chips_text)
                        .getLayoutParams();
        chipTextDimension.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        chipTextDimension.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        chipTextDimension.leftMargin = scaleWidth(350);

        RelativeLayout.LayoutParams rlNotificationBar =
                (RelativeLayout.LayoutParams) findViewById(
                        R.id.rlNotificationBar).getLayoutParams();
        rlNotificationBar.topMargin = scaleWidth(10);

        FrameLayout.LayoutParams pnDimension =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.two_bk1).getLayoutParams();
        pnDimension.width = scaleWidth(300);
        // Keeps the tile art's 304:311 width-to-height ratio. Example at 1920 wide: width 450,
        // height 450*311/304 = 460.
        pnDimension.height = (pnDimension.width * 311) / 304;
        FrameLayout.LayoutParams pnDimension2 =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.two_bk2).getLayoutParams();
        pnDimension2.width = scaleWidth(300);
        pnDimension2.height = (pnDimension2.width * 311) / 304;
        FrameLayout.LayoutParams pnDimension3 =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.two_bk3).getLayoutParams();
        pnDimension3.width = scaleWidth(300);
        pnDimension3.height = (pnDimension3.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionthree =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.three_bk1).getLayoutParams();
        pnDimensionthree.width = scaleWidth(300);
        pnDimensionthree.height = (pnDimensionthree.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionthree2 =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.three_bk3).getLayoutParams();
        pnDimensionthree2.width = scaleWidth(300);
        pnDimensionthree2.height = (pnDimensionthree2.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionfour =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.play_four_bk).getLayoutParams();
        pnDimensionfour.width = scaleWidth(300);
        pnDimensionfour.height = (pnDimensionfour.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionfour1 =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.play_four_bk1).getLayoutParams();
        pnDimensionfour1.width = scaleWidth(300);
        pnDimensionfour1.height = (pnDimensionfour1.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionfourAnimation =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.play_four_text).getLayoutParams();
        pnDimensionfourAnimation.width = scaleWidth(300);
        pnDimensionfourAnimation.height = (pnDimensionfourAnimation.width * 311) / 304;

        FrameLayout.LayoutParams pnDimensionTable =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.play_on_table).getLayoutParams();
        // The table tile is square, unlike the player tiles.
        pnDimensionTable.width = scaleWidth(300);
        pnDimensionTable.height = scaleWidth(300);

        // Overrides the level text size set earlier with a 114:127 box; only these later values
        // take effect.
        levelTextDimension.width = scaleWidth(114);
        levelTextDimension.height = (levelTextDimension.width * 127) / 114;
        levelTextDimension.rightMargin = scaleWidth(10);
        levelTextDimension.bottomMargin = scaleHeight(2);

        FrameLayout.LayoutParams llAdsAndFreeChipsContianer =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.llOfferWallAndFreeChipsContianer).getLayoutParams();
        llAdsAndFreeChipsContianer.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        FrameLayout.LayoutParams fltxtCounter = new FrameLayout.LayoutParams(0, 0);
        fltxtCounter.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // The video icon is 160 by 160 raw pixels, not run through the scale helpers.
        FrameLayout.LayoutParams videoIconParams =
                new FrameLayout.LayoutParams(160, 160);
        this.videoIcon.setLayoutParams(videoIconParams);

        LinearLayout.LayoutParams removeFrameDimension =
                (LinearLayout.LayoutParams) findViewById(
                        R.id.removead_frame).getLayoutParams();
        removeFrameDimension.width = LayoutParams.WRAP_CONTENT;
        removeFrameDimension.height = LayoutParams.WRAP_CONTENT;
        removeFrameDimension.rightMargin = scaleWidth(60);
        removeFrameDimension.topMargin = scaleHeight(10);

        int removeBgDim = scaleWidth(110);
        FrameLayout.LayoutParams removeBgDimension =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.removead_bg).getLayoutParams();
        removeBgDimension.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        removeBgDimension.width = removeBgDim;
        removeBgDimension.height = removeBgDim;

        RelativeLayout.LayoutParams rateFrameDimension =
                (RelativeLayout.LayoutParams) findViewById(
                        R.id.rate_frame).getLayoutParams();
        rateFrameDimension.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        rateFrameDimension.height = LayoutParams.WRAP_CONTENT;
        rateFrameDimension.leftMargin = scaleWidth(60);
        rateFrameDimension.topMargin = scaleHeight(10);

        int rateBgDim = scaleWidth(110);
        FrameLayout.LayoutParams rateBgDimension =
                (FrameLayout.LayoutParams) findViewById(
                        R.id.rate_bg).getLayoutParams();
        rateBgDimension.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        rateBgDimension.width = rateBgDim;
        rateBgDimension.height = rateBgDim;
        // Any stored database version other than 0 is reset to 0 on each launch.
        try {
            if (PreferenceManager.getDbVersion() != 0)
                PreferenceManager.setDbVersion(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Creates a full wake lock only. onResume acquires it and onPause and onDestroy release
        // it.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        assert pm != null;
        this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WAKELOCK");
        this.paused = true;

        this.twoPlayerBg.setOnClickListener(this);
        this.profileContainer.setOnClickListener(this);
        this.inviteBtn.setOnClickListener(this);
        this.settingBtn.setOnClickListener(this);
        this.chipsText.setOnClickListener(this);
        findViewById(R.id.help_btn).setOnClickListener(this);

        // Must exist before applyChipMode and the runnables post to it later in this method and in
        // the callbacks.
        uiHandler = new Handler(new DashboardMessageHandler(this));
        // Moves 40 px down and back over 500 ms, repeating forever; it is created here but not
        // started in this method.
        this.translateAnim = new TranslateAnimation(0f, 0f, 0f, 40f);
        translateAnim.setDuration(500);
        translateAnim.setRepeatCount(Animation.INFINITE);
        translateAnim.setRepeatMode(Animation.REVERSE);
        translateAnim.setFillAfter(false);

        if (PreferenceManager.isFirstTime()) {
            new DashboardLoadTask(this).execute();
        }
        // Replaces the static client from any earlier instance on every create; this activity is
        // registered for both callback interfaces.
        apiClient = new com.google.android.gms.common.api.o(this).a((com.google.android.gms.common.api.p) this)
                .a((com.google.android.gms.common.api.q) this).a(48).a(com.google.android.gms.games.d.d).a(com.google.android.gms.games.d.b)
                .a(com.google.android.gms.drive.b_2.b)
                .a(com.google.android.gms.drive.b_2.a).a();
        try {
            // A connection is attempted only for a user who has signed in before, with the network
            // up, and not on a first run, where the prompt below handles sign-in.
            if (PreferenceManager.isPlayGamesSignedIn() && PreferenceManager.isNetworkConnected()) {
                if (!PreferenceManager.isFirstTime())
                    apiClient.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First-run prompt in the alert_play_signin layout. Here button1 is Cancel, handled by
        // InternetOffListener, and button2 is Sign In, handled by InternetCheckListener, which is
        // the reverse of the Ok button position in the plain alert.
        if (PreferenceManager.isFirstTime()) {
            if (signInDialog != null) {
                if (signInDialog.isShowing())
                    signInDialog.dismiss();
                signInDialog = null;
            }
            this.signInDialog = new Dialog(this, R.style.Theme_Transparent);
            this.signInDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.signInDialog.setContentView(R.layout.alert_play_signin);

            TextView mTitle = (TextView) signInDialog.findViewById(R.id.tvTitle);
            mTitle.setPadding(scaleWidth(20), scaleHeight(20),
                    scaleWidth(20), scaleHeight(20));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
            mTitle.setTypeface(this.typeface);
            mTitle.setText("Google Play Game Sign-In");

            LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) signInDialog
                    .findViewById(R.id.line).getLayoutParams();
            line_params.height = scaleHeight(4);
            line_params.width = scaleWidth(600);
            TextView mMessage = (TextView) signInDialog
                    .findViewById(R.id.tvMessage);
            mMessage.setTypeface(this.typeface);
            mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));

            Button cancelBtn = (Button) signInDialog.findViewById(R.id.button1);
            cancelBtn.setTypeface(this.typeface);
            cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            cancelBtn.setText("Cancel");
            cancelBtn.setBackgroundResource(R.drawable.btn);

            Button signInBtn = (Button) signInDialog
                    .findViewById(R.id.button2);
            signInBtn.setTypeface(this.typeface);
            signInBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            signInBtn.setPadding(scaleWidth(15), 0, 0, 0);
            signInBtn.setText("Sign In");
            signInBtn.setBackgroundResource(R.drawable.btn);

            LinearLayout.LayoutParams layparams1 = (LinearLayout.LayoutParams) signInDialog
                    .findViewById(R.id.button1).getLayoutParams();
            layparams1.height = scaleHeight(51);
            layparams1.width = scaleWidth(150);
            LinearLayout.LayoutParams layparams2 = (LinearLayout.LayoutParams) signInDialog
                    .findViewById(R.id.button2).getLayoutParams();
            layparams2.height = scaleHeight(51);
            layparams2.width = scaleWidth(150);

            LinearLayout.LayoutParams messageparams = (LinearLayout.LayoutParams) signInDialog
                    .findViewById(R.id.tvMessage).getLayoutParams();
            messageparams.topMargin = scaleHeight(30);

            LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) signInDialog
                    .findViewById(R.id.llButtons).getLayoutParams();
            buttonsparams.topMargin = scaleHeight(30);

            mMessage.setText("Sign in using your Google Play account to\nsafeguard your progress and play with multiple devices.\n\nDo it later from settings.");

            signInBtn.setOnClickListener(new InternetCheckListener(this));
            cancelBtn.setOnClickListener(new InternetOffListener(this));
            if (!isFinishing())
                this.signInDialog.show();
        }

        // month is 1-based (Calendar.MONTH counts from 0). isFreeChipsDue compares against these.
        gameConfig.dailyBonusDay = PreferenceManager.getDbCount();
        // The calendar fields are stored in gameConfig so isFreeChipsDue and other screens read
        // one snapshot of today.
        Calendar now = Calendar.getInstance();
        int currentD = now.get(Calendar.DAY_OF_MONTH);
        gameConfig.dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        gameConfig.month = now.get(Calendar.MONTH) + 1;
        gameConfig.year = now.get(Calendar.YEAR);
        gameConfig.dayOfYear = now.get(Calendar.DAY_OF_YEAR);
        // Install day and year are recorded once, when no install day is stored yet.
        if (PreferenceManager.getInstallDay() == 0) {
            PreferenceManager.setInstallDay(gameConfig.dayOfYear);
            PreferenceManager.setInstallYear(gameConfig.year);
        }
        boolean freeChipsDue = isFreeChipsDue();
        // On the very first check today is stored as the bonus date and marked collected, so no
        // bonus is offered that day.
        if (PreferenceManager.getDbDate() == 0) {
            PreferenceManager.setDbDate(currentD);
            PreferenceManager.setDbCollected(true);
        }
        // Example: bonus date 5, today 6, and no daily_bonus entry for today gives mode 0. On the
        // same day, or when free chips are due, mode 1 runs only if the bonus is still
        // uncollected.
        if (currentD != PreferenceManager.getDbDate() && !freeChipsDue) {
            applyChipMode(0);
        } else {
            if (!PreferenceManager.isDbCollected()) {
                applyChipMode(1);
            }
        }
        // Runs once per calendar day and only with notifications enabled. Two daily repeating
        // alarms are set for 13:00 and 21:00, under request codes 13 and 21. Any existing alarm
        // with the same code is cancelled first. A start time already past today fires at once,
        // because AlarmManager runs past triggers immediately.
        if (currentD != PreferenceManager.getDate()) {
            PreferenceManager.setDate(currentD);
            if (PreferenceManager.isNotificationEnabled()) {
                PreferenceManager.setNotificationCount(0);
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, 13);
                calendar.set(Calendar.MINUTE, 0);
                Intent intent = new Intent(Dashboard.this, NotifyUser.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(
                        Dashboard.this, 13, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this only
                // checks for one and creates nothing.
                boolean alarmUp = (PendingIntent.getBroadcast(
                        Dashboard.this, 13, intent,
                        PendingIntent.FLAG_NO_CREATE) != null);
                if (alarmUp) {
                    alarmManager.cancel(alarmIntent);
                }
                alarmIntent = PendingIntent.getBroadcast(
                        Dashboard.this, 13, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, alarmIntent);
                //2nd notification
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);
                Intent intent2 = new Intent(Dashboard.this, NotifyUser.class);
                PendingIntent alarmIntent2 = PendingIntent.getBroadcast(
                        Dashboard.this, 21, intent2,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                boolean alarmUp2 = (PendingIntent.getBroadcast(
                        Dashboard.this, 21, intent2,
                        PendingIntent.FLAG_NO_CREATE) != null);
                if (alarmUp2) {
                    alarmManager.cancel(alarmIntent2);
                }
                alarmIntent2 = PendingIntent.getBroadcast(
                        Dashboard.this, 21, intent2,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        calendar2.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, alarmIntent2);
            }
        }
        try {
            versionName = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shake plays once on the two-player glow. The listener goes on the set's second
        // child, so the midle_shake resource must contain at least two animations.
        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.midle_shake);
        animation.setRepeatCount(0);
        twoPlayerGlow.startAnimation(animation);
        Animation myFadeOutAnimation = animation.getAnimations().get(1);

        myFadeOutAnimation.setAnimationListener(new AnimationChainListener(this, animation));

        try {
            // Starts OnClearFromRecentService; a failure to start it is caught and logged.
            Intent serviceIntent = new Intent(getBaseContext(),OnClearFromRecentService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches url and decodes the stream into a Bitmap. It returns null on any exception or when
     * decoding fails. The call blocks, so it must run off the UI thread, where Android throws
     * NetworkOnMainThreadException for network use.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL url2 = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) url2.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when today is before the recorded install date, comparing year first, then day
     * of year. Example: install day 200, today day 150 of the same year gives true. Otherwise it
     * is true only when a daily_bonus entry matches day of month, 1-based month, year and day of
     * year all at once. An entry with a non-numeric value throws out of this method.
     */
    private boolean isFreeChipsDue() {
        boolean isFreeChipAvailable = false;
        if (gameConfig.year < PreferenceManager.getInstallYear()) {
            isFreeChipAvailable = true;
        } else if (gameConfig.year == PreferenceManager.getInstallYear()
                && gameConfig.dayOfYear < PreferenceManager.getInstallDay()) {
            isFreeChipAvailable = true;
        } else {
            if (daily_bonus.size() > 0) {
                for (int i = 0; i < daily_bonus.size(); i++) {
                    int masterDaily_bonus_Date = Integer.valueOf((String) ((HashMap) daily_bonus.get(i)).get("_date"));
                    int masterDaily_bonus_Month = Integer.valueOf((String) ((HashMap) daily_bonus.get(i)).get("_month"));
                    int masterDaily_bonus_Year = Integer.valueOf((String) ((HashMap) daily_bonus.get(i)).get("_year"));
                    int masterDaily_bonus_Day = Integer.valueOf((String) ((HashMap) daily_bonus.get(i)).get("_day"));

                    if ((gameConfig.dayOfMonth == masterDaily_bonus_Date)
                            && (gameConfig.month == masterDaily_bonus_Month)
                            && (gameConfig.year == masterDaily_bonus_Year)
                            && (gameConfig.dayOfYear == masterDaily_bonus_Day)) {
                        isFreeChipAvailable = true;
                        break;
                    }
                }
            }
        }
        return isFreeChipAvailable;
    }

    /**
     * Non-cancelable buy-chips prompt in the chipsDialog field, replacing any dialog already held
     * there. Buy goes to OpenStoreAndDismissListener and Cancel to DialogDismissListener.
     */
    private void showBuyChipsDialog(String msg) {
        if (chipsDialog != null) {
            if (chipsDialog.isShowing())
                chipsDialog.dismiss();
            chipsDialog = null;
        }
        this.chipsDialog = new Dialog(this, R.style.Theme_Transparent);
        this.chipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.chipsDialog.setContentView(R.layout.alert);
        this.chipsDialog.setCancelable(false);

        TextView mTitle = (TextView) chipsDialog.findViewById(R.id.tvTitle);
        mTitle.setPadding(scaleWidth(20), scaleHeight(20),
                scaleWidth(20), scaleHeight(20));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        mTitle.setTypeface(this.typeface);
        mTitle.setText("Buy Chips");

        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) chipsDialog
                .findViewById(R.id.line).getLayoutParams();
        line_params.height = scaleHeight(4);
        line_params.width = scaleWidth(600);

        ImageView closeBtn = new ImageView(getApplicationContext());
        closeBtn.setBackgroundResource(R.drawable.closebtn);

        TextView mMessage = (TextView) chipsDialog
                .findViewById(R.id.tvMessage);
        mMessage.setTypeface(this.typeface);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        Button buyBtn = (Button) chipsDialog.findViewById(R.id.button1);
        buyBtn.setTypeface(this.typeface);
        buyBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
        buyBtn.setText("Buy Chips");
        Button cancelBtn = (Button) chipsDialog.findViewById(R.id.button2);
        cancelBtn.setTypeface(this.typeface);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
        cancelBtn.setText("Cancel");

        LinearLayout.LayoutParams layparams = (LinearLayout.LayoutParams) chipsDialog
                .findViewById(R.id.button1).getLayoutParams();
        layparams.height = scaleHeight(60);
        layparams.width = scaleWidth(120);

        LinearLayout.LayoutParams messageparams = (LinearLayout.LayoutParams) chipsDialog
                .findViewById(R.id.tvMessage).getLayoutParams();
        messageparams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) chipsDialog
                .findViewById(R.id.llButtons).getLayoutParams();
        buttonsparams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams button2params = (LinearLayout.LayoutParams) chipsDialog
                .findViewById(R.id.button2).getLayoutParams();
        button2params.height = scaleHeight(60);
        button2params.width = scaleWidth(120);

        mMessage.setText(msg);
        buyBtn.setOnClickListener(new OpenStoreAndDismissListener(this));
        cancelBtn.setOnClickListener(new DialogDismissListener(this));

        if (!isFinishing())
            this.chipsDialog.show();
    }

    /**
     * Starts a game for playerCount players after checking the player's chips. The first check
     * needs at least 1400 chips. The table index is the row in tutorial.json whose chipThresholds
     * value equals the stored point for this player count, or 0 when none matches. The player
     * needs that table's minimum chips and at least 140 times its point value. Example: point 10
     * needs 1400 chips, so 5000 passes, while point 50 needs 7000, so 5000 gets the buy-chips
     * dialog.
     */
    private void startPlaying(int playerCount) {
        String message = "";
        if (PreferenceManager.getChips() >= 100 * 14) {
            ArrayList tableInfoList = new ArrayList();
            int playType = 0;
            String jsonString = null;
            JSONArray jsonArray = null;
            JSONObject jsonObj = null;
            try {
                // load json data from assets folder
                jsonString = readAssetFile("tutorial.json");
                jsonObj = new JSONObject(jsonString);
                jsonArray = jsonObj.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TableInfo temp = new TableInfo(
                                jsonArray.getJSONObject(i));
                        temp.setEntryPoint(gameConfig.chipThresholds[i]);
                        // When several rows match, the last matching index wins.
                        if (((playerCount == 2) && gameConfig.chipThresholds[i] == PreferenceManager.getTwoPlayerPoint()) || ((playerCount == 3) && gameConfig.chipThresholds[i] == PreferenceManager.getThreePlayerPoint()) || ((playerCount == 4) && gameConfig.chipThresholds[i] == PreferenceManager.getFourPlayerPoint())) {
                            playType = i;
                        }
                        tableInfoList.add(temp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // check whether user has sufficient chips to play on this
            // table
            if (PreferenceManager.getChips() > 100 * 2) {
                if (PreferenceManager.getChips() >= ((TableInfo) tableInfoList
                        .get(playType)).getMinChips()) {
                    // pointValue and tableIndex are static, so Playing can read the chosen table
                    // from GameConfig.
                    GameConfig.pointValue = gameConfig.chipThresholds[playType];
                    GameConfig.tableIndex = playType;
                    long minChips = GameConfig.pointValue * 140;

                    if (PreferenceManager.getChips() >= minChips) {
                        Intent intent = new Intent(this, Playing.class);
                        intent.putExtra("player", playerCount);
                        this.startActivity(intent);
                        return;
                    }
                }
                message = "You don't have enough chips to play on this table";
            } else {
                message = "You don't have enough chips to play on this table";
            }
        } else {
            message = this.getResources()
                    .getString(
                            R.string.You_dont_have_sufficient_chips_to_play_on_this_table);
        }

        showBuyChipsDialog(message);
    }

    /**
     * Adds Playing.pendingChips to the stored chips and zeroes it before the view is filled, so the
     * amount is credited once.
     */
    private void showResultDialog(String msg) {
        if ((resultDialog != null)
                || (resultDialog != null && resultDialog.isShowing())) {
            if (resultDialog.isShowing())
                resultDialog.dismiss();
            resultDialog = null;
        }

        this.resultDialog = new Dialog(this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.resultDialog.setCancelable(false);
        this.resultDialog.setContentView(R.layout.resultdialog);
        TextView mTitle = (TextView) resultDialog.findViewById(R.id.tvTitle);
        Button button2 = (Button) resultDialog.findViewById(R.id.button2);
        Button button1 = (Button) resultDialog.findViewById(R.id.button1);
        Button button3 = (Button) resultDialog.findViewById(R.id.button3);

        PreferenceManager.setChips(PreferenceManager.getChips()
                + Playing.pendingChips);
        Playing.pendingChips = 0;

        mTitle.setText(msg + "");
        button1.setTypeface(this.gameConfig.typeface, Typeface.BOLD);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        button2.setTypeface(this.gameConfig.typeface, Typeface.BOLD);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        button3.setTypeface(this.gameConfig.typeface, Typeface.BOLD);
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        mTitle.setTypeface(this.gameConfig.typeface);

        FrameLayout.LayoutParams mtitleparams = (FrameLayout.LayoutParams) this.resultDialog
                .findViewById(R.id.tvTitle).getLayoutParams();
        mtitleparams.width = scaleWidth(921);
        mtitleparams.height = scaleWidth(921) * 78 / 921;
        mtitleparams.topMargin = scaleHeight(10);

        LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) this.resultDialog
                .findViewById(R.id.llButtons).getLayoutParams();
        buttonsparams.topMargin = scaleHeight(40);

        // Buttons keep a 180:80 ratio. Example at 1920 wide: 270 by 120.
        int halfbuttonW = scaleWidth(180);
        int halfbuttonH = scaleWidth(180) * 80 / 180;
        LinearLayout.LayoutParams buttn2 = (LinearLayout.LayoutParams) this.resultDialog
                .findViewById(R.id.button2).getLayoutParams();
        buttn2.height = halfbuttonH;
        buttn2.width = halfbuttonW;

        LinearLayout.LayoutParams buttn1 = (LinearLayout.LayoutParams) this.resultDialog
                .findViewById(R.id.button1).getLayoutParams();
        buttn1.height = halfbuttonH;
        buttn1.width = halfbuttonW;
        buttn1.topMargin = scaleHeight(45);

        halfbuttonW = scaleWidth(180);
        halfbuttonH = scaleWidth(180) * 80 / 180;
        LinearLayout.LayoutParams buttn3params = (LinearLayout.LayoutParams) this.resultDialog
                .findViewById(R.id.button3).getLayoutParams();
        buttn3params.height = halfbuttonH;
        buttn3params.width = halfbuttonW;

        button1.setOnClickListener(new DismissOtherDialogListener(this));
        button2.setOnClickListener(new DashboardDismissListener(this));
        button3.setOnClickListener(new OpenStoreClickListener(this));
        if (!isFinishing())
            this.resultDialog.show();
    }

    /**
     * Mode 0 clears pendingChipAction, mode 1 loads it from the stored pending chips, and any
     * other value leaves it unchanged. In each case OpenDailyBonusRunnable is posted after 500 ms,
     * so uiHandler must already exist.
     */
    private void applyChipMode(int chipMode) {
        if (chipMode == 0) {
            pendingChipAction = 0;
        } else if (chipMode == 1) {
            pendingChipAction = PreferenceManager.getPendingChips();
        }
                uiHandler.postDelayed(new OpenDailyBonusRunnable(
                        Dashboard.this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        if (this.shareTimer != null) {
            this.shareTimer.cancel();
        }
        try {
            if (this.chipsDialog != null && this.chipsDialog.isShowing()) {
                this.chipsDialog.cancel();
                this.chipsDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.billingHelper != null)
                this.billingHelper.a();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.exitDialog != null) {
                this.exitDialog.cancel();
                this.exitDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SoundManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Taken again by onResume.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Registers this activity in gameConfig again. Shows the out-of-chips dialog when
     * gameConfig.outOfChips is set, reports the chip change when gameConfig.dirty is set, and
     * redraws the profile.
     */
    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();
        gameConfig.appContext = this;
        gameConfig.currentActivity = this;
        // outOfChips is cleared before the dialog is built, so it appears once per flag. Buy goes
        // to the store, the free button dismisses, and the cross closes it.
        if (gameConfig.outOfChips == true) {
            gameConfig.outOfChips = false;
            String msg = getResources()
                    .getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table);
            if (chipsDialog != null) {
                if (chipsDialog.isShowing())
                    chipsDialog.dismiss();
                chipsDialog = null;
            }
            this.chipsDialog = new Dialog(this, R.style.Theme_Transparent);
            this.chipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.chipsDialog.setContentView(R.layout.chipsalert);
            this.chipsDialog.setCancelable(false);
            FrameLayout chip_dialog_bg = (FrameLayout) chipsDialog.findViewById(R.id.chip_dialog_bk);
            LinearLayout chip_dialog_lin = (LinearLayout) chipsDialog.findViewById(R.id.chip_dialog_lin);
            TextView chip_dilog_title = (TextView) chipsDialog.findViewById(R.id.chip_dilog_title);
            ImageView chip_dialog_line = (ImageView) chipsDialog.findViewById(R.id.chip_dialog_line);
            ImageView chip_dialog_cross = (ImageView) chipsDialog.findViewById(R.id.chip_dialog_close);
            TextView chip_dialog_message = (TextView) chipsDialog.findViewById(R.id.chip_dialog_message);
            TextView chip_dialog_buybtn = (TextView) chipsDialog.findViewById(R.id.chip_dialog_buybtn);
            TextView chip_dialog_freebtn = (TextView) chipsDialog.findViewById(R.id.chip_dialog_freebtn);
            chip_dilog_title.setText("Out of Chips");
            chip_dilog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
            chip_dilog_title.setTypeface(gameConfig.typeface);
            chip_dialog_message.setText("" + msg);
            chip_dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            chip_dialog_message.setTypeface(gameConfig.typeface);
            chip_dialog_buybtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            chip_dialog_freebtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            chip_dialog_buybtn.setTypeface(gameConfig.typeface);
            chip_dialog_freebtn.setTypeface(gameConfig.typeface);
            // Sizes come straight from the GameConfig screen values, not the scale helpers.
            // Example at 1920 wide: a 1200 by 600 background, 150 by 66 buttons, and a 120 px
            // close button.
            int bgFrameWidth = GameConfig.screenWidth * 800 / 1280;
            int bgFrameHeight = bgFrameWidth * 400 / 800;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bgFrameWidth, bgFrameHeight
                    , Gravity.CENTER);
            chip_dialog_bg.setLayoutParams(params);
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                    , LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            lParams.topMargin = ((gameConfig.screenHeight * 10) / 400);
            chip_dialog_lin.setLayoutParams(lParams);
            int lineHeight = (gameConfig.screenHeight * 5) / 720;
            LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, lineHeight);
            chip_dialog_line.setLayoutParams(line_params);
            int closeSize = (GameConfig.screenWidth * 80) / 1280;
            FrameLayout.LayoutParams frameparams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP
                    | Gravity.RIGHT);
            chip_dialog_cross.setLayoutParams(frameparams);
            int btnWidth = (GameConfig.screenWidth * 180) / 1280;
            int btnheight = (btnWidth * 80) / 180;
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnWidth, btnheight);
            chip_dialog_buybtn.setLayoutParams(btnParams);
            LinearLayout.LayoutParams btnParams2 = new LinearLayout.LayoutParams(btnWidth, btnheight);
            btnParams2.leftMargin = (GameConfig.screenWidth * 30) / 1280;
            chip_dialog_freebtn.setLayoutParams(btnParams2);

            chip_dialog_buybtn.setOnClickListener(new OpenStoreClickListener3(Dashboard.this));
            chip_dialog_freebtn.setOnClickListener(new DismissDialogClickListener(Dashboard.this));
            chip_dialog_cross.setOnClickListener(new DismissPopupClickListener(Dashboard.this));
            if (!isFinishing())
                this.chipsDialog.show();
        }
        // Ads are switched off for the session when a game has just ended and an ad has already
        // been shown.
        if (gameConfig.dirty && PreferenceManager.isAdShown()) {
            GameConfig.adsEnabled = false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Acquired on every resume, with no timeout, and released on pause.
        this.wakeLock.acquire();
        this.levelText
                .setText(shortenName(PreferenceManager.getUsername()));

        paused = false;
        if (gameConfig.dirty == true) {
            gameConfig.dirty = false;
            try {
                // diff is chipsBeforeGame minus the current chips, and a zero or negative diff
                // counts as a win. 5000 against 5600 gives -600 and "You Win 600 Chips"; 5000
                // against 4200 gives "You Lost 800 Chips".
                long diff = gameConfig.chipsBeforeGame - PreferenceManager.getChips();
                String msg = "";
                if (diff <= 0) {
                    msg = "You Win " + Math.abs(diff) + " Chips";
                } else {
                    msg = "You Lost " + Math.abs(diff) + " Chips";
                }
                showResultDialog(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.refreshUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
            String topPackage = tasksInfo.get(0).topActivity.getPackageName();
            String ownPackage = this.getPackageName();
            if (topPackage.equalsIgnoreCase(ownPackage)) {
                if (!signInPending && !apiClient.d()) {
                    if (PreferenceManager.isNetworkConnected()) {
                        apiClient.b();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        exitRequested = true;
        if (this.exitDialog != null) {
            if (exitDialog.isShowing())
                exitDialog.dismiss();
            exitDialog = null;
        }
        this.exitDialog = new Dialog(this, R.style.Theme_Transparent);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.alert);
        this.exitDialog.setCancelable(false);

        TextView mTitle = (TextView) exitDialog.findViewById(R.id.tvTitle);
        mTitle.setPadding(scaleWidth(20), scaleHeight(20),
                scaleWidth(20), scaleHeight(20));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        mTitle.setTypeface(this.typeface);
        mTitle.setText("Exit Game");

        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) exitDialog
                .findViewById(R.id.line).getLayoutParams();
        line_params.height = scaleHeight(4);
        line_params.width = scaleWidth(600);

        TextView mMessage = (TextView) exitDialog
                .findViewById(R.id.tvMessage);
        mMessage.setTypeface(this.typeface);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        Button yesBtn = (Button) exitDialog.findViewById(R.id.button1);
        yesBtn.setTypeface(this.typeface);
        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        yesBtn.setText("Yes");
        Button noBtn = (Button) exitDialog.findViewById(R.id.button2);
        noBtn.setTypeface(this.typeface);
        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        noBtn.setText("No");

        LinearLayout.LayoutParams layparams = (LinearLayout.LayoutParams) exitDialog
                .findViewById(R.id.button1).getLayoutParams();
        layparams.height = scaleHeight(60);
        layparams.width = scaleWidth(120);

        LinearLayout.LayoutParams messageparams = (LinearLayout.LayoutParams) exitDialog
                .findViewById(R.id.tvMessage).getLayoutParams();
        messageparams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams buttonsparams = (LinearLayout.LayoutParams) exitDialog
                .findViewById(R.id.llButtons).getLayoutParams();
        buttonsparams.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams button2params = (LinearLayout.LayoutParams) exitDialog
                .findViewById(R.id.button2).getLayoutParams();
        button2params.height = scaleHeight(60);
        button2params.width = scaleWidth(120);
        mMessage.setText("Are you sure, want to quit game?");
        yesBtn.setOnClickListener(new ExitClickListener(Dashboard.this));
        noBtn.setOnClickListener(new DismissNoClickListener(Dashboard.this));// dialog.close
        if (!isFinishing())
            this.exitDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {

        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.playButtonClick();

        switch (view.getId()) {
            // The three player tiles record the count and go through startPlaying's chip checks;
            // the click sound plays a second time on these cases.
            case R.id.two_bk1:
                SoundManager.playButtonClick();
                selectedPlayers = 2;
                this.startPlaying(selectedPlayers);
                break;
            case R.id.three_bk1:
                SoundManager.playButtonClick();
                selectedPlayers = 3;
                this.startPlaying(selectedPlayers);
                break;
            case R.id.play_four_bk:
                SoundManager.playButtonClick();
                selectedPlayers = 4;
                this.startPlaying(selectedPlayers);
                break;
            // The table tile opens Tables without a player count, unlike the entry-point frames
            // below.
            case R.id.play_on_table:
                SoundManager.playButtonClick();
                playOnTableBg.startAnimation(pressAnim);
                this.startActivity(new Intent(this, Tables.class));
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.profile_container:
                profileContainer.startAnimation(pressAnim);
                Intent profileIntent = new Intent(getApplicationContext(), Profile.class);
                profileIntent.putExtra("openfrom", true);
                this.startActivity(profileIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            // Tapping the chip count opens the store, the same as the remove-ads frame.
            case R.id.chips_text:
                chipsText.startAnimation(pressAnim);
                Intent intent = new Intent(this, Store.class);
                intent.putExtra("isFromHTML", false);
                this.startActivity(intent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.setting_btn:
                settingBtn.startAnimation(pressAnim);

                Intent settingIntent = new Intent(getApplicationContext(),
                        Setting.class);
                settingIntent.putExtra("openfrom", true);
                this.startActivity(settingIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.removead_frame:
                SoundManager.playButtonClick();
                Intent removeAdIntent = new Intent(getApplication(), Store.class);
                removeAdIntent.putExtra("isFromHTML", false);
                this.startActivity(removeAdIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            // Opens this app's store listing with ACTION_VIEW.
            case R.id.rate_bg:
                SoundManager.playButtonClick();
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.peltarex.rummy"));
                this.startActivity(intent1);
                break;
            // The invite button opens HowToPlay with open set to true.
            case R.id.invite_btn:
                inviteBtn.startAnimation(pressAnim);
                Intent howToPlayIntent = new Intent(this, HowToPlay.class);
                howToPlayIntent.putExtra("open", true);
                this.startActivity(howToPlayIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            // Without a network only an alert is shown. Otherwise a plain-text share intent is
            // sent with the app link, then a new timer starts shareTask after 1 ms and repeats
            // every second. gameConfig.shareTimerTicks is reset to 0 first.
            case R.id.share_bg:
                try {
                    if (!PreferenceManager.isNetworkConnected()) {
                        showAlertDialog(
                                false,
                                "No network is available. Please check your network connections.",
                                "No Internet Available");
                    } else {
                        SoundManager.playButtonClick();
                        Intent sintent = new Intent();
                        sintent.setAction(Intent.ACTION_SEND);
                        sintent.putExtra(Intent.EXTRA_TEXT, shareText + " " + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                        sintent.setType("text/plain");
                        this.startActivity(sintent);
                        shareStarted = true;
                        try {
                            // Resets gameConfig.shareTimerTicks. The timer then runs shareTask every
                            // second, starting after 1 ms. The previous share's timer is ended.
                            if (shareTimer != null)
                                shareTimer.cancel();
                            shareTimer = new Timer();
                            gameConfig.shareTimerTicks = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        try {
                            shareTimer.schedule(shareTask, 1, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.videoAdframe:

                break;
            // The entry-point frames open Tables with isFromPointSelection set and the player
            // count under players.
            case R.id.frmPlayNowEntryPoint_2players:
                Intent twoPlayerIntent = new Intent(this, Tables.class);
                twoPlayerIntent.putExtra("isFromPointSelection", true);
                twoPlayerIntent.putExtra("players", 2);
                this.startActivity(twoPlayerIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.frmPlayNowEntryPoint_3Players:
                Intent threePlayerIntent = new Intent(this, Tables.class);
                threePlayerIntent.putExtra("isFromPointSelection", true);
                threePlayerIntent.putExtra("players", 3);
                this.startActivity(threePlayerIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.frmPlayNowEntryPoint_4Players:
                Intent fourPlayerIntent = new Intent(this, Tables.class);
                fourPlayerIntent.putExtra("isFromPointSelection", true);
                fourPlayerIntent.putExtra("players", 4);
                this.startActivity(fourPlayerIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;
            case R.id.help_btn:
                Intent helpIntent = new Intent(Dashboard.this, Help.class);
                startActivity(helpIntent);
                overridePendingTransition(R.anim.open_from_right, 0);
                break;

        }
    }
}
