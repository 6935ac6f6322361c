/*
 * Shows a seven-slot daily chip reward strip, works out which slot is today's from stored
 * preferences, and credits that slot's chips when the collect button is pressed. onCreate binds
 * the seven views of each kind into parallel arrays indexed by streak day. It sizes everything
 * from a 1280 by 720 reference through scaleWidth and scaleHeight and applies the streak-reset
 * rule. It then fixes currentDay and rewardChips before updateRewardViews marks the past, current
 * and next slots. onClick reads those fields, advances the streak counter in the shared
 * GameConfig, and writes the new chip total, count and collect days through PreferenceManager
 * while delayed steps are queued. onDestroy drops backgrounds and clears the work still pending on
 * handler.
 */
package com.peltarex.rummy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;

import utils.ChipUpdater;
import utils.GameConfig;
import utils.PreferenceManager;

/**
 * onCreate registers this activity as the click listener on btnCollect alone, so the identity
 * check in onClick is what keeps its body tied to that button.
 */
public class Dailybonus extends Activity implements View.OnClickListener {

    /**
     * Created near the end of onCreate with a DailyBonusHandler callback. onClick posts the
     * delayed collect step on it, and onDestroy removes whatever is still queued.
     */
    private Handler handler;


    /**
     * Shared singleton read for screen size, typeface and the day number, and written for the
     * streak counter and chip total. This activity works on it directly rather than keeping
     * copies.
     */
    private GameConfig gameConfig = GameConfig.getInstance();
    private LinearLayout lnMaincenter;
    private LinearLayout llYouWin;
    /**
     * Each of these seven-element arrays is indexed by streak day 0..6, matching tvDaysValues.
     * onCreate fills slot k from the layout id numbered k+1, so index 0 holds the frmInner1 view.
     */
    private FrameLayout[] frRewards = new FrameLayout[7];
    private LinearLayout[] rels = new LinearLayout[7];
    private TextView[] tvCongrases = new TextView[7];
    private ImageView[] ivMainInnerChips = new ImageView[7];
    private TextView[] tvInnerChips = new TextView[7];
    ImageView[] ivMiddleChips = new ImageView[7];
    private ImageView[] ivTodayImages = new ImageView[7];
    private TextView[] tvDayNames = new TextView[7];
    /**
     * Reward per streak index. It is used both as display text and, through Long.valueOf in
     * onCreate, as the credited amount. Every entry must therefore stay a plain decimal number,
     * and the array must keep seven entries to match the view arrays.
     */
    private String[] tvDaysValues = {"250", "500", "1000", "2000", "3000", "4000", "5000"};
    /**
     * Streak count from preferences. It is read again after the reset check so it reflects any
     * reset, and it is the last index updateRewardViews walks.
     */
    int savedDay;
    private TextView tvYouWinText;
    private TextView tvChipTxt;
    private TextView tvYouWinVal;
    private TextView tvTitle;
    private Button btnCollect;
    /**
     * Index of the slot offered today. It equals savedDay once onCreate finishes, and onClick and
     * onDestroy reuse it to find that slot's middle chip view.
     */
    int currentDay;
    /** Extra coin bursts after the first; nothing sets it, so one burst. */
    int burstCount;
    /**
     * Chips credited on collect. The value is fixed in onCreate before onClick advances the
     * streak, so the amount always matches the slot labelled Today.
     */
    long rewardChips;
    /** Today's reward, which ExitRunnable hands to the Dashboard as "N Chips Added". */
    String rewardText;
    private ImageView ivTitleLine;
    /**
     * Cancelled in onDestroy together with the clearing of the handler queue.
     */
    private Timer timer = new Timer();
    /**
     * Loaded in onCreate and started on the current slot's middle chip by updateRewardViews.
     * onClick and onDestroy clear it from that same view.
     */
    private Animation chipAnimation;
    private Animation aniShake;

    /**
     * Built in onCreate from the application context, and handed the new total and the reward in
     * onClick.
     */
    private ChipUpdater chipUpdater;



    /**
     * Handles the collect press, and its body runs only for btnCollect. It credits the rewardChips
     * computed in onCreate, advances and persists the streak, and records the collect days that
     * the next onCreate reads.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        if (view == btnCollect) {
            // Disabling comes first so a second tap cannot repeat the increment and the chip
            // credit below while the delayed steps are still pending.
            btnCollect.setEnabled(false);
            // Posted on handler, whose callback is DailyBonusHandler. The 1800 ms delay leaves time
            // for the sound and the particle effect to play first.
            handler.postDelayed(new DailybonusRunnable(this), 1800);
            // The middle chip was animated by updateRewardViews. It is stopped and hidden here
            // before the collect effects play at its spot.
            if (ivMiddleChips[currentDay].getAnimation() != null) {
                ivMiddleChips[currentDay].clearAnimation();
                ivMiddleChips[currentDay].setVisibility(View.INVISIBLE);
            }
            new com.e.a.d(this, 4, R.drawable.dust, 1000L).a(-0.025f, 0.025f, -0.06f, -0.08f).a(1.0E-5f, 30).a(0, 360).a(new com.e.a.b.a_2(255, 0, 750L, 1250L)).a(new com.e.a.b.c(0.5f, 1.5f, 0L, 1250L)).a(ivMiddleChips[currentDay], 4);
            // Second delayed step, posted on a fresh Handler tied to the current main-thread
            // looper instead of on handler. It fires 150 ms after the press.
            new Handler().postDelayed(new DailybonusDelayedTask(this), 150);

            SoundManager.playMagicCollect();
            // Advances the shared streak counter. rewardChips was already taken from the old
            // index, so this only changes what the next visit offers.
            gameConfig.dailyBonusDay++;
            // Wraps the streak to 0 after the seventh day, keeping dailyBonusDay within the 0..6
            // index range of tvDaysValues. For example, collecting at index 6 stores 0, so the
            // next visit offers 250 again.
            if (gameConfig.dailyBonusDay > 6) {
                gameConfig.dailyBonusDay = 0;
            }
            // Persisted right away, before the delayed steps run, so the advanced count is stored
            // even if the screen closes early.
            PreferenceManager.setDbCount(gameConfig.dailyBonusDay);
            // chipTotal holds the new chip total here: stored total plus today's reward. For
            // example, 10000 plus 2000 on index 3 gives 12000, which is then persisted.
            gameConfig.chipTotal = PreferenceManager.getChips() + rewardChips;
            // Writes the new total back, so the next getChips read returns it, including the one
            // passed to chipUpdater below.
            PreferenceManager.setChips(gameConfig.chipTotal);
            PreferenceManager.setDbCount(gameConfig.dailyBonusDay);
            // The day written here is what onCreate later compares against dayOfYear to decide
            // whether the streak continues.
            PreferenceManager.setDbCollectDay(gameConfig.dayOfYear);

            // Receives the freshly persisted total and the reward. The cast to int holds because
            // the largest reward in tvDaysValues is 5000.
            chipUpdater.updateChips(PreferenceManager.getChips(), (int) rewardChips, true);

            // Marks today's bonus as collected in preferences, next to the day of the month stored
            // below.
            PreferenceManager.setDbCollected(true);
            // This uses the day of the month, not the dayOfYear day number used for the streak
            // check above. The two stored days are independent.
            int dbCollectChipDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            PreferenceManager.setDbDate(dbCollectChipDay);
            // Resets the stored pending-chip amount to zero once the reward has been credited.
            PreferenceManager.setPendingChips(0);
        }
    }

    /**
     * Resizes and repositions the screen's views from the 1280 by 720 reference through scaleWidth
     * and scaleHeight. It edits each view's existing LayoutParams in place without calling
     * setLayoutParams, which takes effect because it runs inside onCreate before the first layout
     * pass. Each cast must match the parent type of that view in the dailybonus layout, or a
     * ClassCastException is thrown.
     */
    private void scaleTheUI(){
        // Pushes the content block down by 100 reference units of height, for example 150 px on a
        // 1080-pixel-high screen.
        FrameLayout.LayoutParams lpContent = (FrameLayout.LayoutParams)findViewById(R.id.lin_data).getLayoutParams();
        lpContent.topMargin = scaleHeight(100);
        // The seven reward frames get the same top margin and centering. The repeated blocks
        // differ only in id.
        LinearLayout.LayoutParams lpReward1 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner1).getLayoutParams();
        lpReward1.topMargin = scaleHeight(10);
        lpReward1.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams lpReward2 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner2).getLayoutParams();
        lpReward2.topMargin = scaleHeight(10);
        lpReward2.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams lpReward3 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner3).getLayoutParams();
        lpReward3.topMargin = scaleHeight(10);
        lpReward3.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lpReward4 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner4).getLayoutParams();
        lpReward4.topMargin = scaleHeight(10);
        lpReward4.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lpReward5 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner5).getLayoutParams();
        lpReward5.topMargin = scaleHeight(10);
        lpReward5.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lpReward6 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner6).getLayoutParams();
        lpReward6.topMargin = scaleHeight(10);
        lpReward6.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lpReward7 = (LinearLayout.LayoutParams)findViewById(R.id.frmInner7).getLayoutParams();
        lpReward7.topMargin = scaleHeight(10);
        lpReward7.gravity = Gravity.CENTER;


        FrameLayout.LayoutParams lpchip1=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain1).getLayoutParams();
        // Chip images are square, since the 230 by 230 ratio makes the height equal the width. On
        // a 1920-wide screen, scaleWidth(230) is 1920*230/1280 = 345, so each image is 345 by 345.
        int chipWidth = scaleWidth(230);
        int chipHeight = chipWidth * 230 / 230;
        lpchip1.width = chipWidth;
        lpchip1.height =chipHeight ;

        FrameLayout.LayoutParams lpchip2=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain2).getLayoutParams();
        lpchip2.width = chipWidth;
        lpchip2.height =chipHeight ;

        FrameLayout.LayoutParams lpchip3=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain3).getLayoutParams();
        lpchip3.width = chipWidth;
        lpchip3.height =chipHeight ;

        FrameLayout.LayoutParams lpchip4=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain4).getLayoutParams();
        lpchip4.width = chipWidth;
        lpchip4.height =chipHeight ;

        FrameLayout.LayoutParams lpchip5=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain5).getLayoutParams();
        lpchip5.width = chipWidth;
        lpchip5.height =chipHeight ;

        FrameLayout.LayoutParams lpchip6=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain6).getLayoutParams();
        lpchip6.width = chipWidth;
        lpchip6.height =chipHeight ;

        FrameLayout.LayoutParams lpchip7=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlemain7).getLayoutParams();
        lpchip7.width = chipWidth;
        lpchip7.height =chipHeight ;

        // Shared top offset for the congratulation labels. Slot 5 below uses 115 instead of 135,
        // so it sits higher than the others.
        int marginCongras = scaleHeight(135);

        FrameLayout.LayoutParams lpCongras1= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras1).getLayoutParams();
        lpCongras1.topMargin=marginCongras;
        lpCongras1.gravity=Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpCongras2= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras2).getLayoutParams();
        lpCongras2.topMargin=marginCongras;
        lpCongras2.gravity=Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams lpCongras3= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras3).getLayoutParams();
        lpCongras3.topMargin=marginCongras;
        lpCongras3.gravity=Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams lpCongras4= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras4).getLayoutParams();
        lpCongras4.topMargin=marginCongras;
        lpCongras4.gravity=Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams lpCongras5= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras5).getLayoutParams();
        lpCongras5.topMargin=scaleHeight(115);
        lpCongras5.gravity=Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams lpCongras6= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras6).getLayoutParams();
        lpCongras6.topMargin=marginCongras;
        lpCongras6.gravity=Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams lpCongras7= (FrameLayout.LayoutParams)findViewById(R.id.tvCongras7).getLayoutParams();
        lpCongras7.topMargin=marginCongras;
        lpCongras7.gravity=Gravity.CENTER_HORIZONTAL;



        // Middle chip images
        FrameLayout.LayoutParams lpmiddle1=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip1).getLayoutParams();

        // The middle chip keeps a 130:76 aspect. At width 1920 this gives 195 px wide and
        // 195*76/130 = 114 px high.
        int midchiwidth=scaleWidth(130);
        int midchiheight=midchiwidth*76/130;
        lpmiddle1.width = midchiwidth;
        lpmiddle1.height =midchiheight ;
        // Only the first middle chip gets this left margin. The other six keep the value from the
        // layout.
        int marginchip = scaleWidth(4);
        lpmiddle1.leftMargin=marginchip;
        int midmargintop=scaleHeight(70);
        lpmiddle1.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle2=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip2).getLayoutParams();
        lpmiddle2.width = midchiwidth;
        lpmiddle2.height =midchiheight ;
        lpmiddle2.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle3=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip3).getLayoutParams();
        lpmiddle3.width = midchiwidth;
        lpmiddle3.height =midchiheight ;
        lpmiddle3.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle4=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip4).getLayoutParams();
        lpmiddle4.width = midchiwidth;
        lpmiddle4.height =midchiheight ;
        lpmiddle4.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle5=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip5).getLayoutParams();
        lpmiddle5.width = midchiwidth;
        lpmiddle5.height =midchiheight ;
        lpmiddle5.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle6=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip6).getLayoutParams();
        lpmiddle6.width = midchiwidth;
        lpmiddle6.height =midchiheight ;
        lpmiddle6.topMargin=midmargintop;

        FrameLayout.LayoutParams lpmiddle7=(FrameLayout.LayoutParams)findViewById(R.id.ivmiddlechip7).getLayoutParams();
        lpmiddle7.width = midchiwidth;
        lpmiddle7.height =midchiheight ;
        lpmiddle7.topMargin=midmargintop;




        FrameLayout.LayoutParams lpInner1=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip1).getLayoutParams();
        // Reward labels share one scaled size. Slot 5 uses 29 reference units of height instead of
        // 30, and only slot 1 gets the negative left margin.
        int intwidth=scaleWidth(140);
        int intheight=scaleHeight(30);
        lpInner1.width=intwidth;
        lpInner1.height=intheight;
        // scaleWidth keeps the sign, so -10 reference units become -15 px at width 1920 and pull
        // the first label left.
        int leftmargin=scaleWidth(-10);
        lpInner1.leftMargin=leftmargin;
        int topmargin=scaleHeight(15);
        lpInner1.topMargin=topmargin;
        lpInner1.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpInner2=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip2).getLayoutParams();
        lpInner2.width=intwidth;
        lpInner2.height=intheight;

        lpInner2.topMargin=topmargin;
        lpInner2.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpInner3=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip3).getLayoutParams();
        lpInner3.width=intwidth;
        lpInner3.height=intheight;
        lpInner3.topMargin=topmargin;
        lpInner3.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpInner4=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip4).getLayoutParams();

        lpInner4.width=intwidth;
        lpInner4.height=intheight;
        lpInner4.topMargin=topmargin;
        lpInner4.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpInner5=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip5).getLayoutParams();

        lpInner5.width=intwidth;
        lpInner5.height=scaleHeight(29);
        lpInner5.topMargin=topmargin;
        lpInner5.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


        FrameLayout.LayoutParams lpInner6=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip6).getLayoutParams();
        lpInner6.width=intwidth;
        lpInner6.height=intheight;
        lpInner6.topMargin=topmargin;
        lpInner6.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lpInner7=(FrameLayout.LayoutParams)findViewById(R.id.tvinnerchip7).getLayoutParams();
        lpInner7.width=intwidth;
        lpInner7.topMargin=topmargin;
        lpInner7.height=intheight;
        lpInner7.gravity=Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;



        //Today Image
        FrameLayout.LayoutParams lpToday1=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday1).getLayoutParams();
        // The first Today marker is 67 reference units square and the others are 57. temp is
        // reassigned between them and reused again further down.
        int temp=scaleWidth(67);
        lpToday1.width=temp;
        lpToday1.height=temp;
        int marginToday= scaleHeight(11);
        lpToday1.topMargin=marginToday;

        FrameLayout.LayoutParams lpToday2=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday2).getLayoutParams();
        temp=scaleWidth(57);
        lpToday2.width=temp;
        lpToday2.height=temp;
        lpToday2.topMargin=marginToday;
        FrameLayout.LayoutParams lpToday3=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday3).getLayoutParams();
        lpToday3.width=temp;
        lpToday3.height=temp;
        lpToday3.topMargin=marginToday;
        FrameLayout.LayoutParams lpToday4=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday4).getLayoutParams();
        lpToday4.width=temp;
        lpToday4.height=temp;
        lpToday4.topMargin=marginToday;
        FrameLayout.LayoutParams lpToday5=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday5).getLayoutParams();
        lpToday5.width=temp;
        lpToday5.height=temp;
        lpToday5.topMargin=marginToday;
        FrameLayout.LayoutParams lpToday6=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday6).getLayoutParams();
        lpToday6.width=temp;
        lpToday6.height=temp;
        lpToday6.topMargin=marginToday;
        FrameLayout.LayoutParams lpToday7=(FrameLayout.LayoutParams)findViewById(R.id.ivtoday7).getLayoutParams();
        lpToday7.width=temp;
        lpToday7.height=temp;
        lpToday7.topMargin=marginToday;


        // The title is sized to its text, while the underline below is stretched to 850 by 8
        // reference units.
        LinearLayout.LayoutParams lpTitle=(LinearLayout.LayoutParams)findViewById(R.id.tvTittle).getLayoutParams();
        lpTitle.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        lpTitle.height=ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams lpTitleLine=(LinearLayout.LayoutParams)findViewById(R.id.ivlinetittle).getLayoutParams();
        lpTitleLine.width=scaleWidth(850);
        lpTitleLine.height=scaleHeight(8);



        FrameLayout.LayoutParams lpyouwin= (FrameLayout.LayoutParams)findViewById(R.id.lnYouWin).getLayoutParams();
        lpyouwin.topMargin=scaleHeight(100);

        // These values are reference units, not pixels. They pass through scaleHeight on the
        // button params, so 70 becomes 105 px on a 1080-high screen.
        int marginCollect= 20;
        temp = 70;
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams();
        lp2.height = scaleHeight(temp);
        lp2.width = scaleWidth(250);
        lp2.bottomMargin = scaleHeight(marginCollect);

        FrameLayout.LayoutParams lpBg = (FrameLayout.LayoutParams) findViewById(R.id.mainbgframe).getLayoutParams();
        // The background frame is set to the full screen size in raw pixels, without scaling.
        lpBg.height =  gameConfig.screenHeight;
        lpBg.width =  GameConfig.screenWidth;
        // add margin in all center bonus
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams();
        // Slots 1 and 5 get no added left margin here, while slots 2, 3, 4, 6 and 7 get 40
        // reference units each.
        lp3.leftMargin = scaleWidth(40);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams();
        lp4.leftMargin = scaleWidth(40);
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams();
        lp5.leftMargin = scaleWidth(40);
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams();
        lp6.leftMargin = scaleWidth(40);
        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams();
        lp7.leftMargin = scaleWidth(40);

        LinearLayout.LayoutParams lp22 = (LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams();
        lp22.topMargin = scaleHeight(40);

        // tvday1 gets a zero left margin, which overrides whatever the layout sets.
        FrameLayout.LayoutParams lp8 = (FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams();
        lp8.leftMargin = scaleWidth(0);

    }

    /**
     * Builds the screen and decides today's slot, and the order of steps matters. Views must be
     * bound before styling and scaleTheUI. The streak check must write the count before savedDay
     * is read again. currentDay must be set before updateRewardViews runs and before any click
     * arrives.
     */
    @Override
    protected void onCreate(Bundle onSavedInstanceState){
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.dailybonus);
        chipUpdater = new ChipUpdater(getApplicationContext());
        chipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        aniShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

        // First read of the stored count. It is read again after the streak check so that a reset
        // written there is picked up.
        savedDay = PreferenceManager.getDbCount();
        lnMaincenter = (LinearLayout) findViewById(R.id.lnMaincenter);
        // This binding order fixes the mapping: slot k in every array comes from the id numbered
        // k+1, and the rest of the class assumes all seven arrays line up this way.
        rels[0] = (LinearLayout) findViewById(R.id.lnfrmreward1);
        rels[1] = (LinearLayout) findViewById(R.id.lnfrmreward2);
        rels[2] = (LinearLayout) findViewById(R.id.lnfrmreward3);
        rels[3] = (LinearLayout) findViewById(R.id.lnfrmreward4);
        rels[4] = (LinearLayout) findViewById(R.id.lnfrmreward5);
        rels[5] = (LinearLayout) findViewById(R.id.lnfrmreward6);
        rels[6] = (LinearLayout) findViewById(R.id.lnfrmreward7);

        frRewards[0] = (FrameLayout) findViewById(R.id.frmInner1);
        frRewards[1] = (FrameLayout) findViewById(R.id.frmInner2);
        frRewards[2] = (FrameLayout) findViewById(R.id.frmInner3);
        frRewards[3] = (FrameLayout) findViewById(R.id.frmInner4);
        frRewards[4] = (FrameLayout) findViewById(R.id.frmInner5);
        frRewards[5] = (FrameLayout) findViewById(R.id.frmInner6);
        frRewards[6] = (FrameLayout) findViewById(R.id.frmInner7);

        tvCongrases[0] = (TextView) findViewById(R.id.tvCongras1);
        tvCongrases[1] = (TextView) findViewById(R.id.tvCongras2);
        tvCongrases[2] = (TextView) findViewById(R.id.tvCongras3);
        tvCongrases[3] = (TextView) findViewById(R.id.tvCongras4);
        tvCongrases[4] = (TextView) findViewById(R.id.tvCongras5);
        tvCongrases[5] = (TextView) findViewById(R.id.tvCongras6);
        tvCongrases[6] = (TextView) findViewById(R.id.tvCongras7);

        tvInnerChips[0] = (TextView) findViewById(R.id.tvinnerchip1);
        tvInnerChips[1] = (TextView) findViewById(R.id.tvinnerchip2);
        tvInnerChips[2] = (TextView) findViewById(R.id.tvinnerchip3);
        tvInnerChips[3] = (TextView) findViewById(R.id.tvinnerchip4);
        tvInnerChips[4] = (TextView) findViewById(R.id.tvinnerchip5);
        tvInnerChips[5] = (TextView) findViewById(R.id.tvinnerchip6);
        tvInnerChips[6] = (TextView) findViewById(R.id.tvinnerchip7);

        ivMiddleChips[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        ivMiddleChips[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        ivMiddleChips[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        ivMiddleChips[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        ivMiddleChips[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        ivMiddleChips[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        ivMiddleChips[6] = (ImageView) findViewById(R.id.ivmiddlechip7);

        ivMainInnerChips[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        ivMainInnerChips[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        ivMainInnerChips[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        ivMainInnerChips[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        ivMainInnerChips[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        ivMainInnerChips[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        ivMainInnerChips[6] = (ImageView) findViewById(R.id.ivmiddlemain7);

        ivTodayImages[0] = (ImageView) findViewById(R.id.ivtoday1);
        ivTodayImages[1] = (ImageView) findViewById(R.id.ivtoday2);
        ivTodayImages[2] = (ImageView) findViewById(R.id.ivtoday3);
        ivTodayImages[3] = (ImageView) findViewById(R.id.ivtoday4);
        ivTodayImages[4] = (ImageView) findViewById(R.id.ivtoday5);
        ivTodayImages[5] = (ImageView) findViewById(R.id.ivtoday6);
        ivTodayImages[6] = (ImageView) findViewById(R.id.ivtoday7);

        tvDayNames[0] = (TextView) findViewById(R.id.tvday1);
        tvDayNames[1] = (TextView) findViewById(R.id.tvday2);
        tvDayNames[2] = (TextView) findViewById(R.id.tvday3);
        tvDayNames[3] = (TextView) findViewById(R.id.tvday4);
        tvDayNames[4] = (TextView) findViewById(R.id.tvday5);
        tvDayNames[5] = (TextView) findViewById(R.id.tvday6);
        tvDayNames[6] = (TextView) findViewById(R.id.tvday7);


        tvTitle = (TextView) findViewById(R.id.tvTittle);
        // With TypedValue.COMPLEX_UNIT_PX, text sizes are raw pixels taken from scaleWidth
        // and follow the screen width rather than the user font scale.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(50));
        tvTitle.setTypeface(gameConfig.typeface);

        ivTitleLine = (ImageView) findViewById(R.id.ivlinetittle);
        // One pass styles all seven slots. The loop bound is tvDaysValues.length, so the reward
        // list and the seven-element view arrays must stay the same size.
        for (int k = 0; k < tvDaysValues.length; k++) {

            tvDayNames[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            tvDayNames[k].setPadding(0, scaleHeight(5), 0, 0);
            tvDayNames[k].setTypeface(gameConfig.typeface);

            tvCongrases[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
            tvCongrases[k].setTypeface(gameConfig.typeface);
            // Every congratulation label starts hidden, and updateRewardViews shows only the one
            // for currentDay. The Today markers below are left hidden as well.
            tvCongrases[k].setVisibility(View.INVISIBLE);

            tvInnerChips[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            tvInnerChips[k].setTypeface(gameConfig.typeface);

            // Each slot shows its own amount, for example index 3 reads 2000 Chips.
            tvInnerChips[k].setText(tvDaysValues[k] + " Chips");
            ivTodayImages[k].setVisibility(View.INVISIBLE);
            ivTodayImages[k].setVisibility(View.GONE);

        }
        llYouWin = (LinearLayout) findViewById(R.id.lnYouWin);
        tvYouWinText = (TextView) findViewById(R.id.tvyouwintittle);
        tvYouWinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tvYouWinText.setTypeface(gameConfig.typeface);
        tvYouWinVal = (TextView) findViewById(R.id.tvyouwinchip);
        tvYouWinVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        // The won amount uses the bold variant of the shared typeface.
        tvYouWinVal.setTypeface(gameConfig.typeface, Typeface.BOLD);
        tvChipTxt = (TextView) findViewById(R.id.tvchiptext);
        tvChipTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tvChipTxt.setTypeface(gameConfig.typeface);
        btnCollect = (Button) findViewById(R.id.btncollect);
        btnCollect.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(25));


        btnCollect.setTypeface(gameConfig.typeface);
        btnCollect.setOnClickListener(this);
        // Runs after all views are found, because it looks each view up again by id and edits its
        // params.
        scaleTheUI();
        // handler is created before onCreate returns, and clicks are only delivered after that, so
        // onClick always finds it set.
        handler = new Handler(new DailyBonusHandler(this
        ));
        int dbCollectedChipDay = PreferenceManager.getDbCollectDay();
        // Streak rule, with dayOfYear standing for the day number that was saved on the last
        // collect. A stored value of 0 means nothing has been collected yet, so the count is kept.
        // Otherwise the count survives only when today is exactly one more than the stored day.
        // For example, stored 120 and today 121 keeps it, stored 120 and today 125 resets it to 0.
        // A gap of 0 (reopening on the same day) also resets, because 0 != 1.
        if ((dbCollectedChipDay != 0) && (gameConfig.dayOfYear - dbCollectedChipDay != 1)) {
            if ((gameConfig.dayOfYear == 1 && dbCollectedChipDay == 365) || (gameConfig.dayOfYear == 1 && dbCollectedChipDay == 366)) {
                // last collection was on the final day of the previous year, so the streak continues
            } else {
                // On a reset, the shared counter and the stored count both go to 0, so the read
                // below starts the strip at the first slot.
                gameConfig.dailyBonusDay = 0;
                PreferenceManager.setDbCount(gameConfig.dailyBonusDay);
            }
        }
        // Read again so savedDay and currentDay reflect a reset made just above. Without a reset,
        // this is the count written by the last collect.
        savedDay = PreferenceManager.getDbCount();
        currentDay = savedDay;
        // The stored count is used directly as an array index, so it must be 0..6. Anything else
        // throws here before the screen is shown. For example, a count of 3 gives rewardChips 2000.
        rewardChips = Long.valueOf(tvDaysValues[currentDay]).longValue();
        rewardText = tvDaysValues[currentDay];

            // Runs last, once currentDay, savedDay and chipAnimation are all set.
            updateRewardViews();




    }

    /**
     * Drops the background drawables of every slot, the title line and the button, and stops the
     * current chip's animation. It cancels timer and removes every pending callback and message on
     * handler, including the delayed collect step from onClick if it has not run yet. It assumes
     * onCreate has finished, because it indexes the arrays with currentDay and uses handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int k = 0; k < 7; k++) {
            // Resource id 0 removes each view's background, whether it was set by
            // updateRewardViews or by the layout.
            ivMiddleChips[k].setBackgroundResource(0);
            ivTodayImages[k].setBackgroundResource(0);
            ivMainInnerChips[k].setBackgroundResource(0);
            tvInnerChips[k].setBackgroundResource(0);
        }
        ivTitleLine.setBackgroundResource(0);
        btnCollect.setBackgroundResource(0);
        if (ivMiddleChips[currentDay].getAnimation() != null) {
            ivMiddleChips[currentDay].clearAnimation();
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks slots 0 through savedDay: earlier slots as Collected, currentDay as Today, and the
     * slot after it as Tomorrow. savedDay equals currentDay when onCreate calls this, so the last
     * pass always takes the Today branch. For example, with savedDay 2, slots 0 and 1 read
     * Collected at 60% opacity, slot 2 reads Today with its chip animating, slot 3 reads Tomorrow,
     * and slots 4 to 6 keep their layout text.
     */
    private void updateRewardViews() {
        tvYouWinVal.setText(" " + tvDaysValues[currentDay]);

        // Button label built from today's amount, for example Collect 1000 Chips at index 2.
        String strChip = "Collect " + tvDaysValues[currentDay] + " Chips";

        btnCollect.setText(strChip);

        for (int k = 0; k <= savedDay; k++) {
            if (k == currentDay) {
                tvDayNames[k].setText("Today");
                // Tomorrow wraps from the last slot back to slot 0, mirroring the wrap onClick
                // applies to dailyBonusDay after index 6.
                if (k == 6) {
                    tvDayNames[0].setVisibility(View.VISIBLE);
                    tvDayNames[0].setText("Tomorrow");
                } else {
                    tvDayNames[k + 1].setVisibility(View.VISIBLE);
                    tvDayNames[k + 1].setText("Tomorrow");
                }
                // This is the animation that onClick and onDestroy later check for and clear on
                // the same view.
                ivMiddleChips[k].startAnimation(chipAnimation);
                tvCongrases[k].setVisibility(View.VISIBLE);
                ivMainInnerChips[k].setBackgroundResource(R.drawable.dailyreward);
                tvInnerChips[k].setBackgroundResource(R.drawable.dailyreward);


            } else {
                tvDayNames[k].setText("Collected");

                ivMainInnerChips[k].setBackgroundResource(R.drawable.dailyreward);
                // Collected slots are dimmed to 60% opacity, and their labels get the btn
                // background, while today's label keeps the dailyreward background.
                rels[k].setAlpha(0.6f);
                tvInnerChips[k].setBackgroundResource(R.drawable.btn);
            }

        }
    }

    /**
     * Converts a height in 720-high reference units to pixels. It multiplies before dividing to
     * keep precision, and the result truncates toward zero. For example, 100 on a 1080-high screen
     * gives 150.
     */
    private int scaleHeight(int size) {
        return gameConfig.screenHeight * size / 720;
    }

    /**
     * Same conversion for widths against a 1280-wide reference. For example, 230 at width 1920
     * gives 345.
     */
    private int scaleWidth(int size) {
        return GameConfig.screenWidth * size / 1280;
    }

}
