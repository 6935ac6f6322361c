/*
 * Runs the rummy rules screen as an Android activity: a ViewPager of help pages with five position
 * dots, previous and next arrows, a close button, and a play button on the howtoplay5 layout.
 * Every size is written against a 1280 by 720 design and converted to pixels by scaleWidth and
 * scaleHeight, using the screen size stored in GameConfig, so onCreate must copy that size before
 * any scaling call. onCreate hands this activity to separate listener and adapter classes, which
 * can reach its package-private members: relativePage, updatePageDots, setupPageLayout and
 * playNow. playNow reads table data from a bundled JSON asset and picks a table from the player's
 * chips and stored preference, then either starts the Playing activity or shows a buy chips
 * dialog.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import model.TableInfo;
import utils.GameConfig;
import utils.PreferenceManager;

/**
 * The Class HowToPlay Activity to show the help and rules.
 */
public class HowToPlay extends Activity {

    /** Instance of Typeface. */
    Typeface typeface;

    /** The image view that holds the five dots on the bottom for pager view. */
    private ImageView[] dotViews = new ImageView[5];

    /** Arrow to the previous page. */
    ImageView prevArrow;

    /** Arrow to the next page. */
    ImageView nextArrow;

    /** Instance of close button. */
    ImageView closeButton;

    /** Instance of pager */
    ViewPager pager;

    /** Instance of Dialog. */
    Dialog alertDialog;

    /**
     * Screen size in pixels, copied from GameConfig in onCreate. scaleHeight and scaleWidth
     * multiply by these values, so every scaled size is zero until that copy runs.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Base unit for the arrow margins, set in onCreate from scaleWidth(50); tileSize is kept at
     * 120/50 of it.
     */
    private int arrowSize;
    private int tileSize;

    /** Instance of heartbeatAnimation. */
    Animation heartbeatAnimation;

    /**
     * Instance of boolean, if user is opening the help for the first time.
     */
    boolean isFirstTime;

    /** Instance of handler. */
    private Handler handler;

    /** The text view. */
    private TextView titleView;

    /** Instance of gameconfig */
    GameConfig gameConfig = GameConfig.getInstance();

    /**
     * Read from the "open" intent extra in onCreate; stays true when the extra is absent.
     */
    private boolean openedFromMenu = true;

    /**
     * Inflates the layout and resizes each fixed design dimension to this screen, then wires the
     * title, arrows, dots and close button. The adapter and page change listener are attached
     * last, after dotViews is filled and the first dot is lit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoplaynew);
        // These must be set before the first scaleWidth or scaleHeight call below, because both
        // functions multiply by them.
        screenHeight = gameConfig.screenHeight;
        screenWidth = GameConfig.screenWidth;

        openedFromMenu = getIntent().getBooleanExtra("open", true);

        // Loaded once here and reused as the pulse on the howtoplay5 play button.
        heartbeatAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.heartbeat);

        typeface = gameConfig.typeface;
        // The Handler passes its messages to a MessageForwarder built on this activity. Because it
        // is created in onCreate, those messages are handled on the main thread.
        handler = new Handler(new MessageForwarder(this));

        FrameLayout.LayoutParams helpBkParams = (FrameLayout.LayoutParams) findViewById(R.id.help_bk).getLayoutParams();
        // The background keeps the full 1280 by 720 design size, so it fills the screen: on a 1920
        // by 1080 screen it becomes 1920 by 1080.
        helpBkParams.width = scaleWidth(1280);
        helpBkParams.height = scaleHeight(720);

        arrowSize = scaleWidth(50);
        // With arrowSize 75 on a 1920-wide screen, tileSize is 75 * 120 / 50 = 180.
        tileSize = arrowSize * 120 / 50;
        FrameLayout.LayoutParams arrow = (FrameLayout.LayoutParams) findViewById(R.id.prevarrow).getLayoutParams();

        // Arrows keep their drawable's own size, and only their left margin scales: 10/50 of
        // arrowSize, which is 15 when arrowSize is 75.
        arrow.width = LayoutParams.WRAP_CONTENT;
        arrow.height = LayoutParams.WRAP_CONTENT;
        arrow.leftMargin = arrowSize * 10 / 50;

        FrameLayout.LayoutParams arrow1 = (FrameLayout.LayoutParams) findViewById(R.id.nextarrow).getLayoutParams();

        arrow1.width = LayoutParams.WRAP_CONTENT;
        arrow1.height = LayoutParams.WRAP_CONTENT;
        arrow1.leftMargin = arrowSize * 10 / 50;

        LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) findViewById(R.id.activity_help_ctitle).getLayoutParams();
        title.topMargin = scaleHeight(20);
        FrameLayout.LayoutParams closeButtonParams = (FrameLayout.LayoutParams) findViewById(R.id.activity_help_closebtn).getLayoutParams();
        // The close button is a square whose sides both scale by width from 81 design units; its
        // margins scale on their own axes.
        closeButtonParams.width = scaleWidth(81);
        closeButtonParams.height = scaleWidth(81);
        closeButtonParams.topMargin = scaleHeight(20);
        closeButtonParams.rightMargin = scaleWidth(20);

        FrameLayout.LayoutParams pagerFrameParams = (FrameLayout.LayoutParams) findViewById(R.id.help_frm2).getLayoutParams();
        pagerFrameParams.width = scaleWidth(1280);
        // The height comes from the scaled width rather than from scaleHeight, which keeps the
        // 1280:680 shape. On a 1920-wide screen it is 1920 * 680 / 1280 = 1020, whatever the
        // screen height.
        pagerFrameParams.height = scaleWidth(1280) * 680 / 1280;

        FrameLayout.LayoutParams dotsFrameParams = (FrameLayout.LayoutParams) findViewById(R.id.help_frm1).getLayoutParams();

        dotsFrameParams.bottomMargin = scaleHeight(20);
        LinearLayout.LayoutParams sizes = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_1).getLayoutParams();

        // Each of the five dots is a 30-unit square sized from width on both sides, so it stays
        // square on any aspect ratio.
        sizes.height = scaleWidth(30);
        sizes.width = scaleWidth(30);

        LinearLayout.LayoutParams sizes1 = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_2).getLayoutParams();

        sizes1.height = scaleWidth(30);
        sizes1.width = scaleWidth(30);
        LinearLayout.LayoutParams sizes2 = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_3).getLayoutParams();

        sizes2.height = scaleWidth(30);
        sizes2.width = scaleWidth(30);
        LinearLayout.LayoutParams sizes3 = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_4).getLayoutParams();

        sizes3.height = scaleWidth(30);
        sizes3.width = scaleWidth(30);

        LinearLayout.LayoutParams sizes4 = (LinearLayout.LayoutParams) findViewById(R.id.help_dot_5).getLayoutParams();

        sizes4.height = scaleWidth(30);
        sizes4.width = scaleWidth(30);
        

        // Set the Title.
        titleView = (TextView) findViewById(R.id.activity_help_ctitle);
        titleView.setTypeface(typeface);
        // Sizes are given in raw pixels (COMPLEX_UNIT_PX) because scaleWidth already returns
        // pixels; a scaled-pixel unit would scale them a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));

        // Find the close button and the pager.
        closeButton = (ImageView) findViewById(R.id.activity_help_closebtn);

        pager = (ViewPager) findViewById(R.id.activity_help_pager);

        // A missing extra counts as not the first time. On first use the close button waits for
        // the last page.
        isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        closeButton.setVisibility(isFirstTime ? View.GONE : View.VISIBLE);
        gameConfig.isPaused = false;

        // Show/hide the next/previous arrow.
        prevArrow = (ImageView) findViewById(R.id.prevarrow);
        prevArrow.setOnClickListener(new HowToPlayPrevClickListener(this));
        nextArrow = (ImageView) findViewById(R.id.nextarrow);
        nextArrow.setOnClickListener(new HowToPlayNextClickListener(this));

        // The pager starts on page 0, so there is no previous page and the back arrow starts
        // hidden; the next arrow stays visible.
        prevArrow.setVisibility(View.GONE);

        // Initialize the dot images for the first time.
        dotViews[0] = (ImageView) findViewById(R.id.help_dot_1);
        dotViews[1] = (ImageView) findViewById(R.id.help_dot_2);
        dotViews[2] = (ImageView) findViewById(R.id.help_dot_3);
        dotViews[3] = (ImageView) findViewById(R.id.help_dot_4);
        dotViews[4] = (ImageView) findViewById(R.id.help_dot_5);

        // Handler for close button.
        closeButton.setOnClickListener(new HowToPlayCloseClickListener(this));
        // Lights the first dot to match the pager's starting page. This relies on dotViews being
        // filled just above, because an empty slot would throw here.
        updatePageDots(0);

        // Attach the page adapter and the page change listener.
        pager.setAdapter(new HowToPlayPagerAdapter(this, (byte) 0));
        // Both helpers receive this activity, which gives them its package-private methods.
        pager.addOnPageChangeListener(new HowToPlayPageChangeListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity in the shared GameConfig each time it comes to the front, so
        // code that reads appContext or currentActivity gets this screen while it is visible.
        gameConfig.appContext = this;
        gameConfig.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /** Returns the current page index moved by the given offset. */
    int relativePage(int offset) {
        // There is no bounds check. With the pager on page 0, an offset of -1 returns -1, and past
        // the last page the result goes beyond the adapter's count, so callers handle the range.
        return pager.getCurrentItem() + offset;
    }

    /**
     * Picks a table the player can afford and starts a game, or shows the
     * buy chips alert if the chips are not enough.
     */
    void playNow() {
        // These defaults are written before any check, so an attempt that stops early leaves
        // pointValue at 10 and tableIndex at 0 in GameConfig.
        GameConfig.pointValue = 10;
        int index = 0;
        GameConfig.tableIndex = 0;
        String message;
        // Below 1400 chips no table is looked at and the resource message is shown. 1400 is the
        // default point value of 10 times the 140 multiplier used below.
        if (PreferenceManager.getChips() >= 1400L) {
            ArrayList<TableInfo> tables = new ArrayList<>();
            int selected = 0;
            try {
                // A read failure returns null. Any exception from reading or parsing lands in the
                // catch below, with the tables built so far kept.
                String json = readAssetText("tutorial.json");
                JSONArray tableArray = new JSONObject(json).getJSONArray("data");
                if (tableArray.length() > 0) {
                    selected = 0;
                    // index advances inside the loop itself, so when the loop ends it equals the
                    // array length and has to be replaced by selected before use.
                    for (; index < tableArray.length(); index++) {
                        TableInfo table = new TableInfo(tableArray.getJSONObject(index));
                        // chipThresholds must have at least as many entries as the data array; a
                        // shorter array throws inside the loop, and the catch keeps the tables
                        // added so far.
                        table.setEntryPoint(gameConfig.chipThresholds[index]);
                        // Picks the entry whose threshold equals the stored two-player point
                        // value. If several entries match, the last one wins; if none matches, the
                        // first table stays selected.
                        if (gameConfig.chipThresholds[index] == PreferenceManager.getTwoPlayerPoint()) {
                            selected = index;
                        }
                        tables.add(table);
                    }
                    index = selected;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the last match found before the exception is used, or 0 if there was
                // none.
                index = selected;
            }
            if (PreferenceManager.getChips() <= 200L) {
                showAlert("You don't have enough chips to play on this table");
                return;
            }
            // The chosen table's minimum chips must be met first. A second check then needs 140
            // times its point value: for example, a threshold of 20 needs 2800 chips.
            if (PreferenceManager.getChips() >= tables.get(index).getMinChips()) {
                GameConfig.pointValue = gameConfig.chipThresholds[index];
                GameConfig.tableIndex = index;
                long requiredChips = GameConfig.pointValue * 140;
                if (PreferenceManager.getChips() >= requiredChips) {
                    // Starts a two-player game and finishes this activity, which removes the help
                    // screen from the back stack behind Playing.
                    Intent intent = new Intent(getApplicationContext(), Playing.class);
                    intent.putExtra("player", 2);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
            // Reached when either chip check fails, with the tables loaded.
            message = "You don't have enough chips to play on this table";
        } else {
            message = getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table);
        }
        showAlert(message);
    }

    /** Scales the views of an inflated help page to the screen size. */
    void setupPageLayout(int layoutId, View view) {
        // Branches on the layout resource id and returns after the matching branch; an id that
        // matches none of the five layouts changes nothing. Each image height is derived from its
        // scaled width times a fixed ratio, so pictures keep their shape when the screen is not
        // 16:9.
        if (layoutId == R.layout.howtoplay1) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle.setPadding(0, 0, 0, scaleHeight(14));
            tvTitle.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).width = scaleWidth(320);
            TextView tvBasicText = (TextView) view.findViewById(R.id.tvBasicText);
            tvBasicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            tvBasicText.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvBasicText.getLayoutParams()).topMargin = scaleHeight(10);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.ivLine).getLayoutParams()).width = scaleWidth(200);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.llJokerCards).getLayoutParams()).topMargin = scaleHeight(10);
            int joker1Width = scaleWidth(110);
            LinearLayout.LayoutParams joker1Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivJoker1).getLayoutParams();
            joker1Params.width = joker1Width;
            // On a 1920-wide screen each joker is 165 wide and 165 * 140 / 110 = 210 high. The
            // second joker's left gap is 165 * 40 / 110 = 60.
            joker1Params.height = joker1Width * 140 / 110;
            int joker2Width = scaleWidth(110);
            LinearLayout.LayoutParams joker2Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivJoker2).getLayoutParams();
            joker2Params.width = joker2Width;
            joker2Params.height = joker2Width * 140 / 110;
            joker2Params.leftMargin = joker2Width * 40 / 110;
            TextView tvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
            tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle1.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle1.getLayoutParams()).topMargin = scaleHeight(10);
            LinearLayout.LayoutParams line2Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivLine2).getLayoutParams();
            line2Params.width = scaleWidth(1000);
            line2Params.topMargin = scaleHeight(5);
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle2.setTypeface(typeface, Typeface.BOLD);
            TextView tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
            tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle3.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle3.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            LinearLayout.LayoutParams line3Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivLine3).getLayoutParams();
            // WRAP_CONTENT lets this divider keep its drawable's own size instead of a scaled one.
            line3Params.height = LayoutParams.WRAP_CONTENT;
            line3Params.width = LayoutParams.WRAP_CONTENT;
            int seqWidth = scaleWidth(800);
            int seqHeight = seqWidth * 130 / 800;
            LinearLayout.LayoutParams seqParams = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq).getLayoutParams();
            seqParams.width = seqWidth;
            seqParams.height = seqHeight;
            return;
        }
        if (layoutId == R.layout.howtoplay2) {
            TextView tvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
            tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle1.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle1.getLayoutParams()).topMargin = scaleHeight(10);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.ivLine).getLayoutParams()).width = scaleWidth(500);
            int seqWidth = scaleWidth(640);
            int seqHeight = seqWidth * 130 / 640;
            LinearLayout.LayoutParams seqParams = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq).getLayoutParams();
            seqParams.width = seqWidth;
            seqParams.height = seqHeight;
            // The top margin is 10/140 of the image height. At 1280 width that is 130 * 10 / 140 =
            // 9 after integer division.
            seqParams.topMargin = seqHeight * 10 / 140;
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle2.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.ivLine2).getLayoutParams()).width = scaleWidth(500);
            int setsWidth = scaleWidth(800);
            int setsHeight = setsWidth * 130 / 800;
            LinearLayout.LayoutParams setsParams = (LinearLayout.LayoutParams) view.findViewById(R.id.ivSets).getLayoutParams();
            setsParams.width = setsWidth;
            setsParams.height = setsHeight;
            TextView tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
            tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle3.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle3.getLayoutParams()).topMargin = scaleHeight(10);
            LinearLayout.LayoutParams line3Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivLine3).getLayoutParams();
            line3Params.height = LayoutParams.WRAP_CONTENT;
            line3Params.width = LayoutParams.WRAP_CONTENT;
            int invalidWidth = scaleWidth(540);
            int invalidHeight = invalidWidth * 140 / 540;
            LinearLayout.LayoutParams invalidParams = (LinearLayout.LayoutParams) view.findViewById(R.id.ivInvaliSetsSeq).getLayoutParams();
            invalidParams.width = invalidWidth;
            invalidParams.height = invalidHeight;
            invalidParams.topMargin = invalidHeight * 10 / 140;
            return;
        }
        if (layoutId == R.layout.howtoplay3) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle.setPadding(0, 0, 0, scaleHeight(14));
            tvTitle.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).width = scaleWidth(500);
            int seqWidth = scaleWidth(900);
            int seqHeight = seqWidth * 200 / 900;
            LinearLayout.LayoutParams seqParams = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq).getLayoutParams();
            seqParams.width = seqWidth;
            seqParams.height = seqHeight;
            // The gap is one twentieth of the image height: at 1280 width the image is 900 by 200
            // and the gap is 10.
            seqParams.topMargin = seqHeight * 10 / 200;
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle2.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.ivLine2).getLayoutParams()).width = scaleWidth(500);
            int seq1Width = scaleWidth(900);
            int seq1Height = seq1Width * 220 / 900;
            LinearLayout.LayoutParams seq1Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq1).getLayoutParams();
            seq1Params.width = seq1Width;
            seq1Params.height = seq1Height;
            seq1Params.topMargin = seq1Height * 10 / 220;
            TextView tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
            tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle3.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle3.getLayoutParams()).topMargin = scaleHeight(10);
            LinearLayout.LayoutParams line3Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivLine3).getLayoutParams();
            line3Params.height = LayoutParams.WRAP_CONTENT;
            line3Params.width = LayoutParams.WRAP_CONTENT;
            return;
        }
        if (layoutId == R.layout.howtoplay4) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle.setPadding(0, 0, 0, scaleHeight(14));
            tvTitle.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).width = scaleWidth(520);
            int seq1Width = scaleWidth(900);
            int seq1Height = seq1Width * 200 / 900;
            LinearLayout.LayoutParams seq1Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq1).getLayoutParams();
            seq1Params.width = seq1Width;
            seq1Params.height = seq1Height;
            // A negative top margin pulls this image up into the space above it by a fifth of its
            // height. At 1280 width that is 200 * -40 / 200 = -40 pixels.
            seq1Params.topMargin = seq1Height * -40 / 200;
            TextView tvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
            tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle1.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) view.findViewById(R.id.ivLine1).getLayoutParams()).width = scaleWidth(500);
            int seq2Width = scaleWidth(960);
            int seq2Height = seq2Width * 140 / 960;
            LinearLayout.LayoutParams seq2Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq2).getLayoutParams();
            seq2Params.width = seq2Width;
            seq2Params.height = seq2Height;
            seq2Params.rightMargin = seq2Width * 30 / 960;
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle2.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle2.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            int seq3Width = scaleWidth(980);
            int seq3Height = seq3Width * 200 / 980;
            LinearLayout.LayoutParams seq3Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivPureSeq3).getLayoutParams();
            seq3Params.width = seq3Width;
            seq3Params.height = seq3Height;
            // Pulls the image up by a quarter of its height and shifts it right. At 1280 width it
            // is 980 by 200, with a top margin of -50 and a left margin of 40.
            seq3Params.topMargin = seq3Height * -50 / 200;
            seq3Params.leftMargin = seq3Width * 40 / 980;
            TextView tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
            tvTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            tvTitle3.setTypeface(typeface, Typeface.BOLD);
            ((LinearLayout.LayoutParams) tvTitle3.getLayoutParams()).topMargin = scaleHeight(10);
            LinearLayout.LayoutParams line3Params = (LinearLayout.LayoutParams) view.findViewById(R.id.ivLine3).getLayoutParams();
            line3Params.height = LayoutParams.WRAP_CONTENT;
            line3Params.width = LayoutParams.WRAP_CONTENT;
            line3Params.gravity = Gravity.CENTER_HORIZONTAL;
            return;
        }
        if (layoutId == R.layout.howtoplay5) {
            // This layout has its own title, background and play button, looked up inside the page
            // view rather than in the activity.
            TextView tvTitle = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView tvText1 = (TextView) view.findViewById(R.id.game_text1);
            TextView tvText2 = (TextView) view.findViewById(R.id.game_text2);
            TextView tvText3 = (TextView) view.findViewById(R.id.game_text3);
            TextView tvText11 = (TextView) view.findViewById(R.id.game_text11);
            TextView tvText22 = (TextView) view.findViewById(R.id.game_text22);
            TextView tvText111 = (TextView) view.findViewById(R.id.game_text111);
            Button playButton = (Button) view.findViewById(R.id.play_btn);
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) view.findViewById(R.id.activity_help_ctitle).getLayoutParams();
            titleParams.topMargin = scaleHeight(20);
            titleParams.width = scaleWidth(440);
            titleParams.height = scaleHeight(64);
            ((FrameLayout.LayoutParams) view.findViewById(R.id.line31).getLayoutParams()).topMargin = scaleHeight(100);
            tvTitle.setText("Let's Play");
            tvTitle.setTypeface(typeface);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
            tvTitle.setPadding(0, 0, 0, scaleHeight(10));
            tvText1.setTypeface(typeface);
            tvText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            tvText2.setTypeface(typeface);
            tvText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            tvText3.setTypeface(typeface);
            tvText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            tvText11.setTypeface(typeface);
            tvText11.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
            tvText22.setTypeface(typeface);
            tvText22.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
            tvText111.setTypeface(typeface);
            tvText111.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            playButton.setTypeface(typeface);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
            ((LinearLayout.LayoutParams) tvText3.getLayoutParams()).topMargin = scaleHeight(10);
            FrameLayout.LayoutParams helpBkParams = (FrameLayout.LayoutParams) view.findViewById(R.id.help_bk).getLayoutParams();
            helpBkParams.height = scaleHeight(720);
            helpBkParams.width = scaleWidth(1280);
            int helpBk1Height = scaleWidth(440);
            // The height scales by width, and the width follows at 425/440 of the height. At 1280
            // width that gives 440 high, 425 wide and a left margin of 200.
            int helpBk1Width = helpBk1Height * 425 / 440;
            FrameLayout.LayoutParams helpBk1Params = (FrameLayout.LayoutParams) view.findViewById(R.id.help_bk1).getLayoutParams();
            helpBk1Params.height = helpBk1Height;
            helpBk1Params.width = helpBk1Width;
            helpBk1Params.leftMargin = helpBk1Height * 200 / 440;
            // This is the same value scaleWidth(400) gives. setLayoutParams swaps in this new
            // object, so the values set on titleParams above are replaced by this width, a
            // WRAP_CONTENT height, top-centre gravity and a top margin of scaleHeight(10).
            int titleWidth = GameConfig.screenWidth * 400 / 1280;
            FrameLayout.LayoutParams newTitleParams = new FrameLayout.LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            newTitleParams.topMargin = scaleHeight(10);
            tvTitle.setLayoutParams(newTitleParams);
            FrameLayout.LayoutParams line32Params = (FrameLayout.LayoutParams) view.findViewById(R.id.line32).getLayoutParams();
            line32Params.rightMargin = scaleWidth(240);
            line32Params.bottomMargin = scaleHeight(160);
            int playWidth = scaleWidth(200);
            // The button keeps a 200:75 shape: 200 by 75 at 1280 width, and 300 by 112 at 1920
            // after integer division.
            int playHeight = playWidth * 75 / 200;
            LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) view.findViewById(R.id.play_btn).getLayoutParams();
            playParams.topMargin = scaleHeight(20);
            playParams.height = playHeight;
            playParams.width = playWidth;
            FrameLayout.LayoutParams text111Params = (FrameLayout.LayoutParams) view.findViewById(R.id.game_text111).getLayoutParams();
            text111Params.leftMargin = scaleWidth(680);
            text111Params.bottomMargin = scaleHeight(100);
            // Starts the heartbeat only when no animation is attached, so setting up the same page
            // view again does not restart the pulse midway.
            if (playButton.getAnimation() == null) {
                playButton.startAnimation(heartbeatAnimation);
            }
            playButton.setOnClickListener(new HowToPlayCloseListener(this, playButton));
        }
    }

    /** Reset the dots when swiped. */
    final void updatePageDots(int selected) {

        // Lights the dot at the selected index and dims the other four; an index outside 0 to 4
        // leaves all five dimmed.
        for (int i = 0; i < dotViews.length; i++) {
            if (i == selected) {
                dotViews[selected].setBackgroundResource(R.drawable.dot);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.dotdis);
            }
        }
    }

    /**
     * Shows the Alert dialog to buy chips.
     * 
     * @param message
     *            the message text
     */
    private void showAlert(String message) {

        // Any earlier dialog is dismissed and dropped first, so repeated calls never leave two
        // alerts on screen.
        if (alertDialog != null) {

            if (alertDialog.isShowing()) {

                alertDialog.dismiss();
            }
            alertDialog = null;
        }
        // Creates the Alert Dialog.
        alertDialog = new Dialog(HowToPlay.this, R.style.Theme_Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert);
        // Not cancelable, so Back and outside touches do not close it; closing is left to the two
        // buttons' listeners.
        alertDialog.setCancelable(false);

        TextView tvAlertTitle = (TextView) alertDialog.findViewById(R.id.tvTitle);
        tvAlertTitle.setPadding(scaleWidth(20), scaleHeight(20), scaleWidth(20), scaleHeight(20));
        tvAlertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        tvAlertTitle.setTypeface(typeface);
        tvAlertTitle.setText("Buy Chips");

        View vAlertLine = alertDialog.findViewById(R.id.line);
        LinearLayout.LayoutParams vAlertLineLParam = (LinearLayout.LayoutParams) vAlertLine.getLayoutParams();
        vAlertLineLParam.height = scaleHeight(4);
        vAlertLineLParam.width = scaleWidth(600);

        ImageView imageViewClose = new ImageView(getApplicationContext());
        imageViewClose.setBackgroundResource(R.drawable.closebtn);

        TextView tvAlertMessage = (TextView) alertDialog.findViewById(R.id.tvMessage);

        tvAlertMessage.setTypeface(typeface);
        tvAlertMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));

        Button butAlert1 = (Button) alertDialog.findViewById(R.id.button1);
        butAlert1.setTypeface(typeface);
        butAlert1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
        butAlert1.setText("Buy Chips");

        Button butAlert2 = (Button) alertDialog.findViewById(R.id.button2);
        butAlert2.setTypeface(typeface);
        butAlert2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
        butAlert2.setText("Cancel");

        LinearLayout.LayoutParams lparamsBtn1 = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button1).getLayoutParams();

        lparamsBtn1.height = scaleHeight(60);
        lparamsBtn1.width = scaleWidth(120);

        LinearLayout.LayoutParams lparamsMessage = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.tvMessage).getLayoutParams();
        lparamsMessage.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams lparamsLlButtons = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.llButtons).getLayoutParams();
        lparamsLlButtons.topMargin = scaleHeight(30);

        LinearLayout.LayoutParams lparamsBtn2 = (LinearLayout.LayoutParams) alertDialog.findViewById(R.id.button2).getLayoutParams();

        lparamsBtn2.height = scaleHeight(60);
        lparamsBtn2.width = scaleWidth(120);

        tvAlertMessage.setText(message);

        butAlert1.setOnClickListener(new HowToPlayStoreListener(this));
        butAlert2.setOnClickListener(new HowToPlayDismissListener(this));

        // Android cannot show a dialog for an activity whose window is going away, so the dialog
        // is shown only while the activity is not finishing.
        if (!HowToPlay.this.isFinishing()) {

            alertDialog.show();
        }

    }

    private int scaleHeight(int height) {

        // Converts a 720-based design height to pixels with integer division: on a 1080-high
        // screen, scaleHeight(20) = 20 * 1080 / 720 = 30. Multiplying before dividing keeps
        // precision that dividing first would lose.
        return (height * screenHeight) / 720;
    }

    private int scaleWidth(int width) {

        // Does the same for widths on a 1280 base: on a 1920-wide screen, scaleWidth(81) = 81 *
        // 1920 / 1280 = 121, with the fraction dropped.
        return (width * screenWidth) / 1280;

    }

    /**
     * Reads a text file from the assets directory.
     */
    private String readAssetText(String fileName) {

        try {

            // Open your text file in assets folder
            InputStream is = getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read, which takes the
            // whole asset in one pass.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            return new String(buffer, "UTF-8");

        } catch (IOException e) {

            e.printStackTrace();
            // The null returned here reaches playNow's JSON parse, which then fails into its catch
            // with no tables built.
            return null;
        }
    }
}
