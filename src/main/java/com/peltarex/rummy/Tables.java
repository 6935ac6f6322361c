/*
 * Shows the playable tables in a grid built from the data array of the tutorial.json asset, and
 * turns a tap into either a game launch or a buy-chips prompt. Every size and margin is scaled
 * from a 1280 by 720 reference using the screen size held by GameConfig. A tap passes three chip
 * gates, then sets the static GameConfig.pointValue and tableIndex. It then stores the table's
 * point value for the chosen player count and starts Playing. When opened with
 * isFromPointSelection, the player row is hidden and tables the player cannot afford are left out
 * of the grid.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import model.TableInfo;
import adapter.TableListAdapter;
import utils.GameConfig;
import utils.PreferenceManager;

public class Tables extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button chipsbtn;
    /**
     * Replaced by loadTables; grid positions index straight into this list, so it must stay in the
     * same order as the adapter's data.
     */
    private ArrayList tables = new ArrayList<>();
    private GridView tableGrid;
    private TextView mTitleText;
    RadioButton twoPlayerRadio, threePlayerRadio, fourPlayerRadio;
    private int screenHeight, screenWidth;
    private GameConfig gameConfig = GameConfig.getInstance();
    private Typeface typeface;
    private Handler messageHandler;
    Dialog chipsdialog;
    private TableListAdapter listAdapter;
    private ImageView backImage;
    /**
     * True when the intent carries isFromPointSelection; it hides the player row and makes
     * loadTables skip tables above the current chip count.
     */
    private boolean callFromSelection = false;
    /**
     * Player count passed to Playing; stays 2 unless the point-selection intent supplies players.
     */
    int comingPlayers = 2;

    private RadioGroup radioGroup;
    private TextView twoText, threeText, fourText, playerText;
    private Random random;


    //  Scale utils


    private int scaleHeight(int percentage) {
        // Maps a size on the 720-pixel-tall reference to this screen, truncating: with
        // screenHeight 1080, 20 gives 30.
        return (screenHeight * percentage) / 720;
    }

    /**
     * Same for width on the 1280 reference: with screenWidth 1920, 28 gives 42.
     */
    private int scaleWidth(int percentage) {
        return (screenWidth * percentage) / 1280;
    }


    @Override
    public void onClick(View v) {
        if (v == backImage) {
            // overridePendingTransition comes right after finish so that close_from_right replaces
            // the default exit animation.
            finish();
            overridePendingTransition(0, R.anim.close_from_right);
            SoundManager.playButtonClick();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tables);
        random = new Random();

        // These must be read before any scaleHeight or scaleWidth call, which would otherwise
        // return 0.
        screenHeight = gameConfig.screenHeight;
        screenWidth = gameConfig.screenWidth;
        typeface = gameConfig.typeface;

        // Messages sent to this handler go to a TablesMessageHandler bound to this activity.
        messageHandler = new Handler(new TablesMessageHandler(this));

        tableGrid = (GridView) findViewById(R.id.activity_table_list);
        tableGrid.setOnItemClickListener(this);
        tableGrid.setVerticalSpacing(scaleHeight(20));
        tableGrid.setHorizontalSpacing(scaleWidth(20));


        backImage = (ImageView) findViewById(R.id.activity_table_backbtn);
        backImage.setOnClickListener(this);


        callFromSelection = getIntent().getBooleanExtra("isFromPointSelection", false);
        if (callFromSelection) {
            findViewById(R.id.check_linear).setVisibility(View.GONE);

            Bundle extras = getIntent().getExtras();
            // If the extras lack players, getInt returns 0, and onItemClick then saves no point
            // value.
            comingPlayers = extras.getInt("players");
        }

        // Must run after tableGrid and callFromSelection are set, since loadTables attaches its
        // adapter to the grid and filters by that flag.
        loadTables();

        twoText = ((TextView) findViewById(R.id.two_text));
        threeText = ((TextView) findViewById(R.id.three_text));
        fourText = ((TextView) findViewById(R.id.four_text));
        playerText = ((TextView) findViewById(R.id.player_text));

        radioGroup = ((RadioGroup) findViewById(R.id.radioGroup2));

        chipsbtn = (Button) findViewById(R.id.ivChips);
        chipsbtn.setTypeface(typeface);
        chipsbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));

        mTitleText = (TextView) findViewById(R.id.activity_table_title);
        mTitleText.setTypeface(typeface);

        twoPlayerRadio = (RadioButton) findViewById(R.id.radio_tw0);
        threePlayerRadio = (RadioButton) findViewById(R.id.radio_three);
        fourPlayerRadio = (RadioButton) findViewById(R.id.radio_four);


        playerText.setTypeface(gameConfig.typeface);
        twoText.setTypeface(gameConfig.typeface);
        threeText.setTypeface(gameConfig.typeface);
        fourText.setTypeface(gameConfig.typeface);


        // 35/1280 of the width, e.g. 52 pixels on a 1920-wide screen.
        playerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (35 * screenWidth) / 1280);
        twoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (35 * screenWidth) / 1280);
        threeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (35 * screenWidth) / 1280);
        fourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (35 * screenWidth) / 1280);

        RadioGroup.OnCheckedChangeListener radioListener = new TableRadioListener(this);
        radioGroup.setOnCheckedChangeListener(radioListener);

        // These layout params are changed in place without setLayoutParams; that works here
        // because onCreate runs before the first layout pass.
        LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) findViewById(R.id.activity_table_list).getLayoutParams();
        listLp.topMargin = scaleHeight(20);

        LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams) findViewById(R.id.ivSeperatorLine).getLayoutParams();
        separatorParams.topMargin = scaleHeight(10);

        LinearLayout.LayoutParams checkRowParams = (LinearLayout.LayoutParams) findViewById(R.id.check_linear).getLayoutParams();
        checkRowParams.topMargin = scaleHeight(34);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) findViewById(R.id.activity_table_title).getLayoutParams();
        titleParams.width = GridView.LayoutParams.WRAP_CONTENT;
        titleParams.height = GridView.LayoutParams.WRAP_CONTENT;
        titleParams.gravity = Gravity.TOP;


        RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) findViewById(R.id.table_lin).getLayoutParams();
        // Pushes the table block down 90/720 of the screen height, e.g. 135 pixels at 1080.
        relParam.topMargin = (screenHeight * 90 / 720);


        // The square width and height of each radio button, 40/1280 of screen width.
        int radioSize = (40 * screenWidth / 1280);
        // Each radio gets its own params object; the two-player one has no left margin, while the
        // other two get 15/1280 of the width.
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(radioSize, radioSize);
        lpp.rightMargin = ((5 * screenWidth) / 1280);
        twoPlayerRadio.setLayoutParams(lpp);

        lpp = new LinearLayout.LayoutParams(radioSize, radioSize);
        lpp.rightMargin = ((5 * screenWidth) / 1280);
        lpp.leftMargin = ((15 * screenWidth) / 1280);
        threePlayerRadio.setLayoutParams(lpp);

        lpp = new LinearLayout.LayoutParams(radioSize, radioSize);
        lpp.rightMargin = ((5 * screenWidth) / 1280);
        lpp.leftMargin = ((15 * screenWidth) / 1280);
        fourPlayerRadio.setLayoutParams(lpp);


        // Top buttons (chips and back)
        FrameLayout.LayoutParams backButtonParams = (FrameLayout.LayoutParams) findViewById(R.id.activity_table_backbtn).getLayoutParams();
        backButtonParams.width = scaleWidth(84);
        // Keeps the back button's 84:78 shape: a 1920-wide screen gives 126 by 117.
        backButtonParams.height = (scaleWidth(84)) * 78 / 84;
        backButtonParams.topMargin = scaleHeight(10);
        backButtonParams.rightMargin = scaleWidth(20);

        int itemWidth = (220 * screenWidth / 1280);
        // The chips button keeps a 220:80 shape, e.g. 330 by 120 at 1920 wide.
        int itemHeight = itemWidth * 80 / 220;
        FrameLayout.LayoutParams chipsLay = (FrameLayout.LayoutParams) findViewById(R.id.ivChips).getLayoutParams();
        chipsLay.rightMargin = (screenWidth * 10 / 1280);
        chipsLay.topMargin = (screenHeight * 10 / 720);
        chipsLay.width = itemWidth;
        chipsLay.height = itemHeight;

        RelativeLayout.LayoutParams underChips = (RelativeLayout.LayoutParams) findViewById(R.id.ivLineSep).getLayoutParams();
        underChips.width = ((screenWidth * 1200) / 1280);

        TextView titleText = ((TextView) findViewById(R.id.activity_table_title));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenWidth * 50) / 1280));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The dialog is cancelled, and the field cleared, only if it is still showing; a
            // hidden one is left as it is.
            if (chipsdialog != null) {
                if (chipsdialog.isShowing()) {
                    chipsdialog.cancel();
                    chipsdialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last accepted grid tap; starts at 0 and is updated only when a tap passes the
     * one-second check.
     */
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot shorten or stretch the
        // one-second gap.
        mLastClickTime = SystemClock.elapsedRealtime();

        SoundManager.playButtonClick();

        // First gate: more than 200 chips; exactly 200 already goes to the buy-chips dialog.
        if (PreferenceManager.getChips() > 200) {
            // Second gate: the table's minimum chips. position indexes tables, which in
            // point-selection mode holds only the tables left after filtering.
            if (PreferenceManager.getChips() >= ((TableInfo) tables.get(position)).getMinChips()) {
                // Sets the stake by grid position; a position above 11 leaves pointValue at 0.
                GameConfig.pointValue = 0;
                if (position == 0) {
                    GameConfig.pointValue = 10;
                } else if (position == 1) {
                    GameConfig.pointValue = 50;
                } else if (position == 2) {
                    GameConfig.pointValue = 100;
                } else if (position == 3) {
                    GameConfig.pointValue = 250;
                } else if (position == 4) {
                    GameConfig.pointValue = 500;
                } else if (position == 5) {
                    GameConfig.pointValue = 1000;
                } else if (position == 6) {
                    GameConfig.pointValue = 2500;
                } else if (position == 7) {
                    GameConfig.pointValue = 5000;
                } else if (position == 8) {
                    GameConfig.pointValue = 7500;
                } else if (position == 9) {
                    GameConfig.pointValue = 10000;
                } else if (position == 10) {
                    GameConfig.pointValue = 12500;
                } else if (position == 11) {
                    GameConfig.pointValue = 15000;
                }

                // tableIndex holds the grid position, not the stake.
                GameConfig.tableIndex = position;

                // Third gate: 140 times the stake. For example, position 2 sets 100, so 14000
                // chips are needed; with a stake of 0, any balance passes.
                long threshold = GameConfig.pointValue * 140;
                if (PreferenceManager.getChips() >= (threshold)) {

                    // The table's own point value is saved for the chosen player count; a count
                    // other than 2, 3 or 4 saves nothing.
                    if (comingPlayers == 2) {
                        PreferenceManager.setTwoPlayerPoint(((TableInfo) tables.get(position)).getPointValue());
                    } else if (comingPlayers == 3) {
                        PreferenceManager.setThreePlayerPoint(((TableInfo) tables.get(position)).getPointValue());
                    } else if (comingPlayers == 4) {
                        PreferenceManager.setFourPlayerPoint(((TableInfo) tables.get(position)).getPointValue());
                    }

                    Intent intent = new Intent(getApplicationContext(), Playing.class);
                    intent.putExtra("player", comingPlayers);
                    startActivity(intent);
                    // Finishing here keeps the tables screen out of the back stack once a game
                    // starts.
                    this.finish();
                    return;
                }

                // Each failed gate shows the same buy-chips message.
                showBuyChipsDialog("You don't have enough chips to play on this table");
                return;
            }
            showBuyChipsDialog("You don't have enough chips to play on this table");
        } else {
            showBuyChipsDialog("You don't have enough chips to play on this table");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Registers this activity in GameConfig before the chip text is refreshed.
        gameConfig.appContext = this;
        gameConfig.currentActivity = this;

        // Above 100000 chips the count goes through formatLargeNumber, otherwise through
        // chipFormatter; a balance of 0 or less shows only spaces.
        if (PreferenceManager.getChips() > 100000) {
            chipsbtn.setText(" " + ((PreferenceManager.getChips() > 0) ? (gameConfig.formatLargeNumber(PreferenceManager.getChips())) : (" ")) + " ");
        } else {
            chipsbtn.setText(" " + ((PreferenceManager.getChips() > 0) ? (gameConfig.chipFormatter.format(PreferenceManager.getChips())) : (" ")) + " ");
        }
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Reads the whole tutorial.json asset as UTF-8, using available() as the buffer size and a
     * single read. On IOException it returns null, which makes the JSONObject constructor in
     * loadTables throw and leaves the grid without an adapter.
     */
    private String readTutorialText() {
        String json = null;
        try {
            InputStream is = getAssets().open("tutorial.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return (json);
    }


    /**
     * Rebuilds tables from the data array, giving each entry the chip threshold at the same JSON
     * index, so chipThresholds needs at least as many entries as data. In point-selection mode,
     * tables whose minimum chips exceed the balance are skipped, though the threshold index still
     * follows the JSON position. An empty array, or an exception during parsing, leaves the grid
     * without a new adapter.
     */
    protected final void loadTables() {
        tables = new ArrayList<TableInfo>();
        try {
            JSONObject jObj = new JSONObject(readTutorialText());
            JSONArray jArray = jObj.getJSONArray("data");

            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    TableInfo info = new TableInfo(jArray.getJSONObject(i));
                    info.setEntryPoint(gameConfig.chipThresholds[i]);
                    if (callFromSelection) {
                        long myChips = PreferenceManager.getChips();
                        if (info.getMinChips() > myChips) {
                            continue;
                        }
                        tables.add(info);
                    } else {
                        tables.add(info);
                    }
                }
                listAdapter = new TableListAdapter(this, R.layout.table_grid, tables);
                tableGrid.setAdapter(listAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //  Shows the buy chips dialog with the given message


    private void showBuyChipsDialog(String comment) {

        // Only one chips dialog exists at a time: an old one is dismissed if showing and dropped
        // before the new one is built.
        if (chipsdialog != null) {
            if (chipsdialog.isShowing()) {
                chipsdialog.dismiss();
            }
            chipsdialog = null;
        }


        chipsdialog = new Dialog(this, R.style.Theme_Transparent);
        chipsdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chipsdialog.setContentView(R.layout.chipsalert);

        // Not cancelable, so back and outside taps leave it open; one of its three buttons must be
        // used.
        chipsdialog.setCancelable(false);
        FrameLayout back_layout = (FrameLayout) chipsdialog.findViewById(R.id.chip_dialog_bk);
        LinearLayout lin = (LinearLayout) chipsdialog.findViewById(R.id.chip_dialog_lin);
        TextView title = (TextView) chipsdialog.findViewById(R.id.chip_dilog_title);
        ImageView bar = (ImageView) chipsdialog.findViewById(R.id.chip_dialog_line);
        ImageView close = (ImageView) chipsdialog.findViewById(R.id.chip_dialog_close);
        TextView messageText = (TextView) chipsdialog.findViewById(R.id.chip_dialog_message);
        TextView buybtn = (TextView) chipsdialog.findViewById(R.id.chip_dialog_buybtn);
        TextView freebtn = (TextView) chipsdialog.findViewById(R.id.chip_dialog_freebtn);


        title.setText("Buy chips");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        title.setTypeface(gameConfig.typeface);

        messageText.setText("" + comment);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        messageText.setTypeface(gameConfig.typeface);
        buybtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        freebtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        buybtn.setTypeface(gameConfig.typeface);
        freebtn.setTypeface(gameConfig.typeface);

        int chHeight, chWidth;
        // The dialog box is 800/1280 of the width and half as tall: 1200 by 600 on a 1920-wide
        // screen.
        chWidth = (800 * GameConfig.screenWidth / 1280);
        chHeight = ((chWidth * 400) / 800);

        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(chWidth, chHeight);
        dialogParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        back_layout.setLayoutParams(dialogParams);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This top margin uses a 400-pixel height basis, not 720: a 1080-tall screen gives 27.
        int contentTopMargin = ((10 * gameConfig.screenHeight) / 400);
        contentParams.topMargin = contentTopMargin;
        lin.setLayoutParams(contentParams);

        // The separator bar is 5/720 of the screen height, e.g. 7 at 1080.
        int barHeight = ((5 * gameConfig.screenHeight) / 720);
        LinearLayout.LayoutParams barlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight);
        bar.setLayoutParams(barlp);

        int closeSize; // for close button,
        // The close button is square, 80/1280 of the width, pinned to the top right.
        closeSize = ((GameConfig.screenWidth * 80) / 1280);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        close.setLayoutParams(closeParams);

        // for buy button,
        int buyWidth, buyHeight;
        buyWidth = GameConfig.screenWidth * 180 / 1280;
        // Buy and free buttons share a 180:80 shape, e.g. 270 by 120 at 1920 wide; the free one
        // adds a 30/1280 left gap.
        buyHeight = buyWidth * 80 / 180;
        LinearLayout.LayoutParams buylp = new LinearLayout.LayoutParams(buyWidth, buyHeight);
        buybtn.setLayoutParams(buylp);

        int freeWidth, freeHeight;
        freeWidth = GameConfig.screenWidth * 180 / 1280;
        freeHeight = freeWidth * 80 / 180;
        LinearLayout.LayoutParams freelp = new LinearLayout.LayoutParams(freeWidth, freeHeight);
        freelp.leftMargin = ((30 * GameConfig.screenWidth) / 1280);
        freebtn.setLayoutParams(freelp);

        // Buy, free and close each get their own listener bound to this activity.
        buybtn.setOnClickListener(new OpenStoreClickListener2(this));
        freebtn.setOnClickListener(new ExitTablesClickListener(this));
        close.setOnClickListener(new DismissTablesClickListener(this));

        // Skips showing when the activity is finishing, since a dialog needs a live activity
        // window.
        if (!isFinishing()) {
            chipsdialog.show();
        }
    }


}
