/*
 * Runs a 13-card rummy round between the player at seat 0 and one to three robots at seats 1 to 3,
 * all on this phone. onCreate binds views by field name and calls startRound, which shuffles a
 * 108-card deck, deals, cuts the wild joker and starts the deal animations. startTurn begins each
 * seat's turn: the own turn arms the countdown and waits for onClick's pick and discard, while a
 * robot's pick, discard and possible declaration are scheduled through the static handler.
 * sendResult scores the seats with the rule methods at the end and moves chips and stats.
 */
package com.peltarex.rummy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TreeSet;

import model.CardItem;
import utils.ChipUpdater;
import utils.GameConfig;
import utils.PreferenceKeys;
import utils.PreferenceManager;

/**
 * The game table: one player against robots on this phone. Playing also plays the table's part:
 * what it sends is acted on here, and the messages GameMessageHandler handles are sent to handler.
 */
public class Playing extends Activity implements View.OnClickListener, Handler.Callback {

    /**
     * Created in onCreate around GameMessageHandler and nulled in onDestroy; send, startTurn and
     * seatDiscarded check it for null, so their messages are dropped once the activity is gone.
     */
    public static Handler handler;
    /**
     * Wraps this activity's handleMessage, which acts only on message 1098.
     */
    public static Handler uiHandler;
    /**
     * Set in onCreate to the same Handler as handler.
     */
    public static Handler activeHandler;
    /** Chips owed to the player, credited once by the Dashboard. */
    public static long pendingChips;

    // Views
    View actionButton, activeCardView, backButton, bottomPanel, bottomView, cardBackView, closedDeckView, confirmPanel;
    View dealCardOne, dealCardTwo, dealCardThree, deckView, declareButton, declareLabel, declareView;
    View discardButton, discardHint, dropIndicator, dropLabel, dropZone, finishButton, firstCardView;
    View firstSeatLabel, flipCardImage, flyView, groupButton, groupPanel, handControls, indicatorView;
    View leftCardView, leftChipView, leftHighlight, meldButton, messageView, movingCard, myHighlight;
    View mySeatLabel, openCardContainer, openCardImage, openPileView, optionPanel, overlay, primaryButton;
    View revealedCardImage, rightCardView, rightChipView, rightHighlight, secondaryButton, secondCardView;
    View secondSeatLabel, selectedView, sideButton, sortButton, statusView, thirdCardView, thirdSeatLabel;
    View timerView, topCardView, topHighlight, topView, turnHighlight, turnPointer, winLabel;
    TextView amountText, countdownText, declareInfoText, declareMessage, dropMessage, firstPlayerName;
    TextView hintText, leftMessageText, messageText, remainingLabel, rightMessageText, secondPlayerName;
    TextView statusText, thirdPlayerName, topMessageText, waitingText, winnerCountdownText;
    ViewGroup groupContainer, handContainer;
    CompoundButton soundToggle;
    ImageView lastSelectedCard;
    ImageView[] cardViews;
    Animation blinkAnimation, hideAnimation;
    Typeface typeface;

    // Game state
    GameConfig gameConfig;
    boolean canDeclare, cardsTouchable, chargeOnExit, controlsOn, dealDone, discardEnabled, handActive;
    boolean hasDiscarded, isAllowToCardClick, isAnimating, isMove, isMyTurn, roundInitialized;
    boolean moveToFirst, moveToSecond, moveToThird;
    int cardViewIndex, currentSlot, dealIndex, firstSlot, secondSlot, thirdSlot, lossStreak, moveCount;
    int phase, playerCount, remainingMillis, remainingMoves, remainingSeconds, resultDelay, turnKey;
    int firstSeat, secondSeat, thirdSeat, leftSeat, topSeat, rightSeat;
    int leftPosition, topPosition, rightPosition;
    long firstTouchTime, selectTime, indicatorTime;
    String hukumCard, jokerValue, pendingMessage, revealedCardKey, selectedCard;
    String[] cardKeys;
    /**
     * posX holds each hand slot's left margin as read from the layout in onCreate; updateHandView
     * puts every slot back there.
     */
    int[] cardImages, jokerCardImages, posX;
    /**
     * Indexed by seat 0 to 3. dropped and invalidDeclared are renewed by every startRound, while
     * playerActive is fixed for the activity by the player count.
     */
    boolean[] dropped, invalidDeclared, playerActive, seatBlocked, seatBusy, seatNotified;
    /**
     * The own hand in slot order: slot i of cardViews shows handCards.get(i) after updateHandView,
     * which discard and group rely on when they map a selected view back to its card.
     */
    ArrayList<CardItem> handCards = new ArrayList<CardItem>();
    ArrayList<CardItem> leftHand = new ArrayList<CardItem>();
    ArrayList<CardItem> topHand = new ArrayList<CardItem>();
    ArrayList<CardItem> rightHand = new ArrayList<CardItem>();
    /**
     * For both piles the top card is the last element; picks, deals and the reshuffle in startTurn
     * take from the end.
     */
    ArrayList<CardItem> openCards = new ArrayList<CardItem>();
    ArrayList<CardItem> closedDeck = new ArrayList<CardItem>();
    ArrayList<ImageView> selectedCards = new ArrayList<ImageView>();

    // Timers, dialogs
    Dialog chipDialog, exitDialog, infoDialog, optionsDialog;
    CountdownTask countdownTask;
    CountDownTimer countdownTimer;
    ShowWinnerTimer resultTimer;

    /**
     * Indexed by seat; seat 0 is the player, whose name comes from preferences instead.
     */
    static final String[] ROBOT_NAMES = {"", "Robin", "Tara", "Victor"};
    /**
     * Milliseconds of each fly; the deal uses a third of it, 100 ms, per card.
     */
    static final long MOVE_TIME = 300;

    /**
     * picked is reset at every own turn, everPicked only by startRound, and it is everPicked that
     * sets the drop price. startTurn, seatTurn, seatDiscarded, handleMessage and onTimeUp do
     * nothing while roundOver is true.
     */
    boolean picked, pickEnabled, everPicked, roundOver;
    /**
     * declaredSeat equals mySeat while no robot declaration waits for the player. dropChips is the
     * own drop price, set when the drop dialog opens and turned back into points by sendResult.
     */
    int currentIndex, declaredSeat, dropChips;
    CardItem pickedCard;
    /**
     * Displayed chips per seat; seat 0 mirrors the stored chips, the robots' counts exist only
     * here.
     */
    long[] seatChips = new long[4];
    /**
     * The own groups as laid out with group(); the own declaration and score use only them and the
     * cards outside them, not a search.
     */
    ArrayList<ArrayList<CardItem>> groups = new ArrayList<ArrayList<CardItem>>();
    CountDownTimer hintTimer;
    CardTouchListener touchListener;
    /**
     * A daemon Timer that runs CountdownTask; onDestroy cancels it for the rest of the activity.
     */
    Timer timer = new Timer(true);
    ChipUpdater statsStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        gameConfig = GameConfig.getInstance();
        // The stored chips are copied into GameConfig before this activity changes them.
        gameConfig.chipsBeforeGame = PreferenceManager.getChips();
        statsStore = new ChipUpdater(this);
        typeface = gameConfig.typeface;
        // Each view's id is the name of the field that holds it.
        for (java.lang.reflect.Field field : Playing.class.getDeclaredFields()) {
            // A field whose name matches no id gets 0 and is skipped, and a field with a matching
            // id but a non-View type is skipped too.
            int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
            if (id != 0 && View.class.isAssignableFrom(field.getType())) {
                try {
                    field.set(this, findViewById(id));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // No field is named dropButton, so it is bound by id here; onClick compares against
        // primaryButton, the same view.
        primaryButton = actionButton = findViewById(R.id.dropButton);
        // The back button also serves as the secondary and side button.
        secondaryButton = sideButton = backButton;
        // 53 entries: the 52 suit cards and the printed joker.
        cardKeys = new String[53];
        cardImages = new int[53];
        loadCards(this, cardKeys, cardImages);
        // jokerCardImages is the same array, not a copy.
        jokerCardImages = cardImages;
        cardViews = new ImageView[14];
        posX = new int[14];
        touchListener = new CardTouchListener(this);
        // Slots card1 to card14: the 13 dealt cards plus room for a picked one.
        for (int i = 0; i < 14; i++) {
            cardViews[i] = (ImageView) findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
            // The margins from the layout are kept as the fixed slot positions.
            posX[i] = ((FrameLayout.LayoutParams) cardViews[i].getLayoutParams()).leftMargin;
            cardViews[i].setOnTouchListener(touchListener);
            cardViews[i].setOnLongClickListener(new ResizeCardLongClickListener(this));
        }
        // With the default of 2 players only seats 0 and 3 are active, so the single robot sits on
        // the right.
        playerCount = getIntent().getIntExtra("player", 2);
        firstSeat = leftSeat = leftPosition = 1;
        secondSeat = topSeat = topPosition = 2;
        thirdSeat = rightSeat = rightPosition = 3;
        // Seat 1 joins with three or more players, seat 2 only with four; seats 0 and 3 always
        // play.
        playerActive = new boolean[]{true, playerCount > 2, playerCount > 3, true};
        seatBlocked = new boolean[4];
        seatBusy = new boolean[4];
        seatNotified = new boolean[]{true, true, true, true};
        TextView[] names = {(TextView) findViewById(R.id.myPlayerName), firstPlayerName, secondPlayerName, thirdPlayerName};
        ImageView[] pics = {(ImageView) findViewById(R.id.myPlayerPic), (ImageView) findViewById(R.id.firstPlayerPic),
                (ImageView) findViewById(R.id.secondPlayerPic), (ImageView) findViewById(R.id.thirdPlayerPic)};
        View[] panels = {null, findViewById(R.id.firstSeatPanel), findViewById(R.id.secondSeatPanel), findViewById(R.id.thirdSeatPanel)};
        names[0].setText(PreferenceManager.getUsername());
        pics[0].setImageResource(R.drawable.me);
        if (PreferenceManager.getPickPath() != null && PreferenceManager.getPickPath().length() > 0)
            pics[0].setImageURI(android.net.Uri.fromFile(new java.io.File(PreferenceManager.getPickPath())));
        for (int seat = 1; seat < 4; seat++) {
            panels[seat].setVisibility(playerActive[seat] ? View.VISIBLE : View.INVISIBLE);
            names[seat].setText(ROBOT_NAMES[seat]);
            pics[seat].setImageResource(getResources().getIdentifier("avatar" + seat, "drawable", getPackageName()));
            // A robot's stack starts at 500 times the point value (at least 1) plus 0 to 990 in
            // steps of 10; at point value 5 that is 2500 to 3490.
            seatChips[seat] = 500L * Math.max(1, GameConfig.pointValue) + new Random().nextInt(100) * 10L;
        }
        seatChips[0] = PreferenceManager.getChips();
        // With 0 chips updateSeatChips only redraws each label; seat 0 is reread from the stored
        // chips.
        for (int seat = 0; seat < 4; seat++)
            updateSeatChips(this, seat, 0, true);
        // blink fades to 20 % and back without end; hide fades out in 300 ms.
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(300);
        View[] buttons = {closedDeckView, openPileView, discardButton, groupButton, meldButton, sortButton,
                finishButton, declareButton, primaryButton, backButton};
        for (View button : buttons)
            button.setOnClickListener(this);
        soundToggle.setChecked(!PreferenceManager.isMute());
        soundToggle.setOnCheckedChangeListener(new SoundToggleListener(this));
        CompoundButton controls = (CompoundButton) findViewById(R.id.controlsCheck);
        controls.setChecked(PreferenceManager.isControlsEnabled());
        controlsOn = controls.isChecked();
        controls.setOnCheckedChangeListener(new PlayingCheckListener(this));
        // handler must exist before startRound below, which posts to it and clears it.
        handler = new Handler(new GameMessageHandler(this));
        activeHandler = handler;
        uiHandler = new Handler(this);
        startRound(this, 0);
    }

    // Codes "<type>-<value>" for the four suits, then the printed joker "j-1", each with its
    // drawable card_<type><value> (card_j for the joker). Winner fills its own arrays the same way.
    static void loadCards(android.content.Context context, String[] codes, int[] images) {
        // Card i has suit letter types[i / 13] and value i % 13 + 1: i = 14 gives "c-2" with
        // card_c2, and i = 52 gives "j-1" with card_j.
        String[] types = {"f", "c", "k", "l"};
        for (int i = 0; i < 53; i++) {
            codes[i] = i < 52 ? types[i / 13] + "-" + (i % 13 + 1) : "j-1";
            images[i] = context.getResources().getIdentifier(i < 52 ? "card_" + types[i / 13] + (i % 13 + 1) : "card_j", "drawable", context.getPackageName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled Timer runs no more tasks; clearing and nulling the static handlers makes
        // later send, startTurn and seatDiscarded calls do nothing.
        timer.cancel();
        if (countdownTimer != null)
            countdownTimer.cancel();
        if (hintTimer != null)
            hintTimer.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = activeHandler = uiHandler = null;
    }

    @Override
    public void onBackPressed() {
        // Back opens the same exit dialog as the back button.
        onClick(backButton);
    }

    // The turn passes on after the own turn ended (8584 sends 1098 here).
    public boolean handleMessage(Message msg) {
        // SendMoveRunnable passes the turn on from the own seat after 300 ms, the same pause
        // seatDiscarded gives a robot; the message is consumed in every case.
        if (msg.what == 1098 && handler != null && !roundOver)
            handler.postDelayed(new SendMoveRunnable(this, mySeat(this)), 300);
        return true;
    }

    public void onClick(View view) {
        // Branches are tried in order: back first, then a pending robot declaration, then clicks
        // refused off-turn, then the moves of the own turn.
        if (view == backButton) {
            exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            exitDialog.setContentView(R.layout.exitdialog);
            exitDialog.findViewById(R.id.exitContinueButton).setOnClickListener(new ContinueClickListener(this));
            exitDialog.findViewById(R.id.exitQuitButton).setOnClickListener(new QuitClickListener(this));
            exitDialog.findViewById(R.id.exitCloseButton).setOnClickListener(new CloseClickListener(this));
            exitDialog.findViewById(R.id.exitForfeitButton).setOnClickListener(new ForfeitClickListener(this));
            // The countdown pauses while the dialog is open; Continue resumes it, if one was running.
            if (countdownTask != null)
                countdownTask.cancel();
            else
                remainingSeconds = 0;
            exitDialog.show();
        } else if (roundOver && declaredSeat != mySeat(this) && inPlay(mySeat(this))
                && (view == finishButton || view == declareButton)) {
            // After a robot declares, finish or declare submits the own grouping at once instead
            // of waiting out the 30 s declare countdown.
            onDeclareTimeUp();
        } else if (!isMyTurn || roundOver) {
            // Off-turn or after the round, group, meld and sort still work; deck, pile and discard
            // clicks only warn.
            if (view == closedDeckView || view == openPileView || view == discardButton)
                warn(this);
            else if (view == groupButton || view == meldButton)
                group();
            else if (view == sortButton)
                sort();
        } else if (view == closedDeckView || view == openPileView && !picked) {
            // The closed deck always reaches pick, which itself refuses a second pick; the open
            // pile picks only while nothing is picked, and after a pick falls to the discard
            // branch below.
            pick(view == openPileView);
        } else if (view == openPileView || view == discardButton) {
            discard(false);
        } else if (view == groupButton || view == meldButton) {
            group();
        } else if (view == sortButton) {
            sort();
        } else if (view == finishButton || view == declareButton) {
            discard(true);
        } else if (view == primaryButton) {
            // The drop costs 20 points before any pick this round and 40 after, times the point
            // value: at point value 5 after a pick, 200 chips, which PlayingChipPurchaseListener
            // receives.
            dropChips = dropPoints(everPicked) * GameConfig.pointValue;
            chipDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            chipDialog.setContentView(R.layout.chipdialog);
            ((TextView) chipDialog.findViewById(R.id.chipDialogText)).setText("Drop for " + dropChips + " chips?");
            chipDialog.findViewById(R.id.chipDialogConfirm).setOnClickListener(new PlayingChipPurchaseListener(this, dropChips));
            chipDialog.findViewById(R.id.chipDialogCancel).setOnClickListener(new PlayingDialogDismissListener(this));
            chipDialog.show();
        }
    }

    static void warn(Playing playing) {
        playing.messageText.setVisibility(View.VISIBLE);
        playing.messageText.setText("Oops! It's not your turn.");
        // HideWarningTask hides the message again after 2 s.
        handler.postDelayed(new HideWarningTask(playing.touchListener), 2000);
    }

    ArrayList<CardItem> hand(int seat) {
        // Seat 0 is the player, 1 left, 2 top, 3 right, matching the seat fields set in onCreate.
        return seat == 0 ? handCards : seat == 1 ? leftHand : seat == 2 ? topHand : rightHand;
    }

    boolean inPlay(int seat) {
        // A seat is out for the round once it drops or declares wrongly; an inactive seat is never
        // in play.
        return playerActive[seat] && !dropped[seat] && !invalidDeclared[seat];
    }

    int face(String code) {
        // The code must be one of the 53 in cardKeys, or indexOf's -1 makes the array access
        // throw.
        return cardImages[Arrays.asList(cardKeys).indexOf(code)];
    }

    static ArrayList<String> codes(List<CardItem> cards) {
        ArrayList<String> list = new ArrayList<String>();
        for (CardItem card : cards)
            list.add(card.getCode());
        return list;
    }

    ArrayList<ArrayList<String>> groupCodes() {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        for (ArrayList<CardItem> group : groups)
            list.add(codes(group));
        return list;
    }

    ArrayList<String> looseCodes(List<CardItem> cards) {
        // The given cards that lie in no own group, as codes.
        ArrayList<CardItem> loose = new ArrayList<CardItem>(cards);
        for (ArrayList<CardItem> group : groups)
            loose.removeAll(group);
        return codes(loose);
    }

    // Flies a view by (dx, dy) dp and calls the listener at the end.
    void fly(View view, float dx, float dy, AnimationListener listener) {
        // dx and dy are in dp: at density 2 a dx of -80 moves 160 px left. The view is made
        // visible before the flight starts.
        float density = getResources().getDisplayMetrics().density;
        TranslateAnimation animation = new TranslateAnimation(0, dx * density, 0, dy * density);
        animation.setDuration(MOVE_TIME);
        animation.setAnimationListener(listener);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    static float[] offset(int seat) {
        // Per seat, the dp offset a card flies to reach that seat: the own hand below, left and
        // right 260 to each side, top above. Pile flights shift these by 80 dp in x.
        return seat == 0 ? new float[]{0, 160} : seat == 1 ? new float[]{-260, 0} : seat == 2 ? new float[]{0, -90} : new float[]{260, 0};
    }

    static void startRound(Playing playing, int bet) {
        // A round needs stored chips of at least 130 times the point value, 1300 at point value
        // 10; otherwise message 60 goes to the handler and nothing is reset.
        if (PreferenceManager.getChips() < GameConfig.pointValue * 130L) {
            handler.sendEmptyMessage(60);
            return;
        }
        // roundOver stays true while old callbacks and animations are cleared, so anything run in
        // between treats the old round as over.
        playing.roundOver = true;
        handler.removeCallbacksAndMessages(null);
        View[] moving = {playing.movingCard, playing.activeCardView, playing.cardBackView, playing.flyView, playing.leftCardView,
                playing.topCardView, playing.rightCardView, playing.openCardImage, playing.flipCardImage};
        for (View view : moving)
            view.clearAnimation();
        resetTurnTimer(playing);
        if (playing.countdownTimer != null)
            playing.countdownTimer.cancel();
        // The new round's flags are cleared only after the old round's timers and messages are
        // gone.
        playing.roundOver = playing.picked = playing.everPicked = playing.isMyTurn = playing.hasDiscarded = false;
        playing.dropped = new boolean[4];
        playing.invalidDeclared = new boolean[4];
        playing.groups.clear();
        playing.groupContainer.removeAllViews();
        playing.groupPanel.setVisibility(View.INVISIBLE);
        View[] labels = {playing.mySeatLabel, playing.firstSeatLabel, playing.secondSeatLabel, playing.thirdSeatLabel,
                playing.declareLabel, playing.dropIndicator, playing.closedDeckView, playing.revealedCardImage, playing.waitingText, playing.statusText};
        for (View label : labels)
            label.setVisibility(View.INVISIBLE);
        for (ImageView card : playing.cardViews)
            card.setVisibility(View.INVISIBLE);
        playing.bottomPanel.setVisibility(View.VISIBLE);
        playing.sortButton.setVisibility(View.VISIBLE);
        // EnableButtonsTask runs at once here, not posted.
        new EnableButtonsTask(playing).run();
        playing.chargeOnExit = true;
        // declaredSeat equal to mySeat means no declaration is pending.
        playing.declaredSeat = mySeat(playing);
        playing.openCardImage.setBackgroundResource(R.drawable.card);
        ArrayList<CardItem> deck = new ArrayList<CardItem>();
        // 108 cards: i below 104 takes cardKeys[i % 52], two copies of each suit card, and i from
        // 104 to 107 adds four printed jokers.
        for (int i = 0; i < 108; i++)
            deck.add(new CardItem(i < 104 ? playing.cardKeys[i % 52] : "j-1", 0));
        Collections.shuffle(deck);
        playing.closedDeck = deck;
        playing.openCards.clear();
        for (int seat = 0; seat < 4; seat++)
            playing.hand(seat).clear();
        // Cards leave the deck's end one at a time round the table in seat order, 13 to each
        // active seat; with four players 52 leave and 56 remain, one of which becomes the open
        // card.
        for (int i = 0; i < 13; i++)
            for (int seat = 0; seat < 4; seat++)
                if (playing.playerActive[seat])
                    playing.hand(seat).add(deck.remove(deck.size() - 1));
        // setOrder gives each own card its dealt slot.
        for (int i = 0; i < 13; i++)
            playing.handCards.get(i).setOrder(i);
        playing.openCards.add(deck.remove(deck.size() - 1));
        // The wild joker is cut from the deck and stays at its bottom.
        playing.hukumCard = playing.revealedCardKey = deck.get(0).getCode();
        // Every card of the cut card's value is a joker this round; if the printed joker is cut,
        // its value "1" makes aces jokers.
        playing.jokerValue = cardValue(playing, playing.hukumCard);
        // The deal: the moving card flies to each active seat in turn, own, left, top, right.
        playing.dealDone = false;
        playing.moveCount = playing.cardViewIndex = playing.dealIndex = 0;
        // 108 stands until the first updateTable replaces it with the closed deck's count.
        playing.remainingMoves = 108;
        playing.deckView.setVisibility(View.VISIBLE);
        playing.dealCardOne.setVisibility(View.VISIBLE);
        float density = playing.getResources().getDisplayMetrics().density;
        TranslateAnimation[] translations = new TranslateAnimation[14];
        AnimationSet[] sets = new AnimationSet[4];
        // Each robot seat gets a 100 ms translate to its offset, scaled by density.
        for (int seat = 1; seat < 4; seat++) {
            sets[seat] = new AnimationSet(true);
            sets[seat].addAnimation(new TranslateAnimation(0, offset(seat)[0] * density, 0, offset(seat)[1] * density));
            sets[seat].setDuration(MOVE_TIME / 3);
        }
        // index is the number of cards dealt, 13 per player, 39 with three players, and is handed
        // to every deal listener.
        int index = 13 * (playing.playerCount);
        PlayingCardMoveListener ownListener = new PlayingCardMoveListener(playing, index, sets[1], sets[2], sets[3]);
        for (int i = 0; i < 14; i++) {
            // Own slot i lands at its left margin less 120 dp, 160 dp down; all 14 translations
            // share one listener.
            translations[i] = new TranslateAnimation(0, playing.posX[i] - 120 * density, 0, offset(0)[1] * density);
            translations[i].setDuration(MOVE_TIME / 3);
            translations[i].setAnimationListener(ownListener);
        }
        // Each seat's listener receives the dealt total and the other seats' animations, and the
        // own listener the three robot sets.
        sets[1].setAnimationListener(new PlayingTranslateListener(playing, index, sets[2], sets[3], translations));
        sets[2].setAnimationListener(new PlayingDiscardListener(playing, index, sets[3], translations, sets[1]));
        sets[3].setAnimationListener(new PlayingDealListener(playing, index, translations, sets[1], sets[2]));
        playing.movingCard.setBackgroundResource(R.drawable.card);
        playing.movingCard.setVisibility(View.VISIBLE);
        // The deal starts with the moving card flying to the first own slot.
        playing.movingCard.startAnimation(translations[0]);
    }

    static void initRound(Playing playing, boolean initialized) {
        playing.roundInitialized = initialized;
    }

    // The deal has ended: the own faces are turned one by one and the deck shows its count.
    static void showDealtCards(Playing playing, boolean done) {
        playing.dealDone = done;
        // The own faces turn every 60 ms, from 0 to 720 ms, and StartRoundTask follows at 780 ms,
        // after the last of them.
        for (int i = 0; i < 13; i++)
            handler.postDelayed(new DealCardTask(playing), 60 * i);
        handler.postDelayed(new StartRoundTask(playing), 60 * 13);
        // dealCardOne fades out in 200 ms, and ScoreUpdateListener runs when the fade ends.
        Animation settle = new AlphaAnimation(1f, 0f);
        settle.setDuration(200);
        settle.setAnimationListener(new ScoreUpdateListener(playing));
        playing.dealCardOne.startAnimation(settle);
    }

    static void flipCard(Playing playing, ImageView from, ImageView to, int face) {
        to.setBackgroundResource(face);
        to.setVisibility(View.VISIBLE);
    }

    static void setHandEnabled(Playing playing, boolean enabled) {
        playing.cardsTouchable = enabled;
    }

    // After the deal the open card is turned; its listener asks for the first turn.
    static void nextTurn(Playing playing) {
        playing.openCardImage.setBackgroundResource(R.drawable.card);
        // The width scales to 0 and back around the centre, 150 ms each way, so the card seems to
        // turn over.
        ScaleAnimation flip = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flip.setDuration(150);
        flip.setRepeatCount(1);
        flip.setRepeatMode(Animation.REVERSE);
        flip.setAnimationListener(new FlipAnimationListener(playing));
        playing.openCardImage.startAnimation(flip);
    }

    // The open card is up: the wild joker is cut and revealed.
    static void onFlipFinished(Playing playing) {
        ScaleAnimation flip = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flip.setDuration(150);
        flip.setRepeatCount(1);
        flip.setRepeatMode(Animation.REVERSE);
        flip.setAnimationListener(new HideAnimationListener(playing));
        playing.flipCardImage.setBackgroundResource(R.drawable.card);
        playing.flipCardImage.setVisibility(View.VISIBLE);
        playing.flipCardImage.startAnimation(flip);
    }

    // The table acts on what it sends: a turn notice {data:{nt, timer}} starts that seat's turn.
    static void sendMessage(Playing playing, String json) {
        try {
            // A message without the notification key under data is ignored; malformed JSON only
            // prints its trace.
            JSONObject data = new JSONObject(json).getJSONObject(PreferenceKeys.dataKey);
            if (data.has(PreferenceKeys.notificationKey))
                startTurn(playing, data.getInt(PreferenceKeys.notificationKey), data.getInt("timer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void startTurn(Playing playing, int seat, int seconds) {
        if (playing.roundOver || handler == null)
            return;
        // Counts the seats still in play; last ends as the highest of them, or stays the asked
        // seat when none is.
        int left = 0, last = seat;
        for (int s = 0; s < 4; s++)
            if (playing.inPlay(s)) {
                left++;
                last = s;
            }
        // With fewer than two in play the round ends: in a two-player game with seat 3 dropped,
        // only seat 0 is left and wins.
        if (left < 2) {
            sendResult(playing, last);
            return;
        }
        // A seat out of play is skipped by passing its turn on at once.
        if (!playing.inPlay(seat)) {
            new SendMoveRunnable(playing, seat).run();
            return;
        }
        // An empty closed deck takes the open pile under its top card, shuffled.
        if (playing.closedDeck.isEmpty()) {
            // The top card stays as the open card; everything under it becomes the new closed
            // deck.
            CardItem top = playing.openCards.remove(playing.openCards.size() - 1);
            playing.closedDeck.addAll(playing.openCards);
            Collections.shuffle(playing.closedDeck);
            playing.openCards.clear();
            playing.openCards.add(top);
            playing.updateTable();
        }
        nextTurn(playing, seat);
        // The own turn reopens picking and the action buttons, then starts the countdown with the
        // seconds the notice gave.
        if (seat == mySeat(playing)) {
            playing.isMyTurn = true;
            playing.picked = playing.hasDiscarded = false;
            playing.pickedCard = null;
            setPickEnabled(playing, true);
            setActionsVisible(playing, true);
            playing.turnHighlight.setVisibility(View.VISIBLE);
            playing.turnPointer.setVisibility(View.VISIBLE);
            if (playing.isSoundOn())
                SoundManager.playUserTurn();
            if (PreferenceManager.isVibrate())
                ((Vibrator) playing.getSystemService(VIBRATOR_SERVICE)).vibrate(300);
            startCountdown(playing, seconds, -1);
        } else {
            // seatBusy marks the robot as moving until seatDiscarded clears it; its pick is
            // scheduled 800 ms later.
            playing.seatBusy[seat] = true;
            handler.postDelayed(new SendCardMoveTask(playing, playing.hand(seat), seat), 800);
        }
    }

    // Shows whose turn it is.
    static void nextTurn(Playing playing, int seat) {
        View[] highlights = {playing.myHighlight, playing.leftHighlight, playing.topHighlight, playing.rightHighlight};
        for (int s = 0; s < 4; s++)
            highlights[s].setVisibility(s == seat ? View.VISIBLE : View.INVISIBLE);
    }

    static void passTurn(Playing playing, int seat) {
        nextTurn(playing, seat);
    }

    // A robot takes the open card when it joins a group in its hand, or is a joker.
    boolean wantsOpenCard(ArrayList cards) {
        if (openCards.isEmpty())
            return false;
        // The top card is added to a copy of the hand codes and the whole is rearranged; the card
        // is wanted when it is a joker or when the best arrangement puts it in a group.
        String top = openCards.get(openCards.size() - 1).getCode();
        ArrayList<String> hand = codes(cards);
        hand.add(top);
        return isJoker(top, jokerValue) || !loose(hand, arrange(hand, jokerValue)).contains(top);
    }

    void sendPileMove(String json) {
        seatMove(json, true);
    }

    void sendDeckMove(String json) {
        seatMove(json, false);
    }

    // A robot's pick flies from the open pile or the closed deck to its seat.
    void seatMove(String json, boolean fromPile) {
        try {
            // The seat comes from data; for a pile pick the card's code is read too, so the moving
            // card shows its face.
            int seat = new JSONObject(json).getJSONObject(PreferenceKeys.dataKey).getInt(PreferenceKeys.seatIndexKey);
            float[] to = offset(seat);
            if (fromPile) {
                movingCard.setBackgroundResource(face(new JSONObject(json).getJSONObject(PreferenceKeys.dataKey).getString(PreferenceKeys.cKey)));
                // A pile flight ends 80 dp left of the deck flight for the same seat, and the
                // listener depends on whether the seat is left, top or otherwise right.
                fly(movingCard, to[0] - 80, to[1], seat == leftSeat ? new PickAnimListener(this)
                        : seat == topSeat ? new DiscardAnimListener(this) : new PlayedCardAnimListener(this));
            } else {
                fly(cardBackView, to[0], to[1], seat == leftSeat ? new HideDeckAdvanceListener(this)
                        : seat == topSeat ? new HideDiscardListener(this) : new HideDeckEndListener(this));
                // A deck pick also schedules a seat-specific runnable 1300 ms later, MOVE_TIME
                // plus one second.
                handler.postDelayed(seat == leftSeat ? new ShowSecondSeatTurnRunnable(this)
                        : seat == topSeat ? new ShowThirdSeatTurnRunnable(this) : new ShowFirstSeatTurnRunnable(this), MOVE_TIME + 1000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // A robot's pick has landed.
    static void seatPicked(Playing playing, int position) {
        playing.updateTable();
    }

    // A robot discards its highest-counting card that is in no group and no joker.
    static void seatTurn(Playing playing, int position) {
        ArrayList<CardItem> hand = playing.hand(position);
        // Runs only for a robot holding 14 cards after its pick, and not once the round is over.
        if (playing.roundOver || hand.size() != 14)
            return;
        // robotDiscard returns a code of this hand; indexOf takes the first card with it, so of
        // two equal cards the earlier goes.
        int index = codes(hand).indexOf(robotDiscard(codes(hand), playing.jokerValue));
        CardItem card = hand.remove(index);
        playing.openCards.add(card);
        View view = position == playing.leftPosition ? playing.leftCardView : position == playing.topPosition ? playing.topCardView : playing.rightCardView;
        view.setBackgroundResource(playing.face(card.getCode()));
        float[] from = offset(position);
        // The card flies back from the seat to the pile: the seat offset reversed, plus 80 dp in
        // x.
        playing.fly(view, -from[0] + 80, -from[1], position == playing.leftPosition ? new HideLeftCardListener(playing)
                : position == playing.topPosition ? new HideTopCardListener(playing) : new HideRightCardListener(playing));
    }

    // A robot's discard has landed: it declares when its hand is a valid declaration, else the turn passes on.
    static void seatDiscarded(Playing playing, int position) {
        playing.seatBusy[position] = false;
        if (playing.roundOver || handler == null)
            return;
        // The robot's hand is arranged afresh after its discard and checked as a declaration; a
        // valid one ends the round and sends 998 with the seat.
        ArrayList<String> hand = codes(playing.hand(position));
        ArrayList<ArrayList<String>> groups = arrange(hand, playing.jokerValue);
        if (isValidDeclaration(groups, loose(hand, groups), playing.jokerValue)) {
            playing.roundOver = true;
            send(998, "{\"data\":{\"t\":1,\"si\":" + position + "}}");
        } else {
            handler.postDelayed(new SendMoveRunnable(playing, position), 300);
        }
    }

    static void send(int what, Object payload) {
        // The payload travels as the message's obj; with the handler gone after onDestroy nothing
        // is sent.
        if (handler != null)
            handler.sendMessage(Message.obtain(handler, what, payload));
    }

    // The open pile's top card and the closed deck's count.
    void updateTable() {
        // An empty open pile shows a transparent background.
        if (openCards.size() > 0)
            showOpenCard(this, 0, openCards.get(openCards.size() - 1).getCode());
        else
            showOpenCard(this, -1, "");
        // The label shows the closed deck's current count.
        remainingMoves = closedDeck.size();
        remainingLabel.setText("" + remainingMoves);
    }

    static void showOpenCard(Playing playing, int index, String code) {
        playing.openCardImage.setBackgroundResource(index < 0 ? android.R.color.transparent : playing.face(code));
    }

    static void showCard(Playing playing, String code, int i) {
        playing.updateTable();
    }

    static void addToHand(Playing playing, View container, String code, boolean b) {
        playing.updateHandView(playing.handCards, code, b);
    }

    // The own pick: the top card of the closed deck or the open pile flies into the hand.
    void pick(boolean fromPile) {
        ArrayList<CardItem> source = fromPile ? openCards : closedDeck;
        // Refused while picking is off, once a card is picked, or when the chosen pile is empty.
        if (!pickEnabled || picked || source.isEmpty())
            return;
        // The top card is the list's last; a closed-deck card shows R.drawable.card instead of its
        // face while it flies.
        pickedCard = source.remove(source.size() - 1);
        picked = everPicked = true;
        setPickEnabled(this, false);
        updateTable();
        activeCardView.setTag(pickedCard.getCode());
        activeCardView.setBackgroundResource(fromPile ? face(pickedCard.getCode()) : R.drawable.card);
        selectedView = activeCardView;
        // The cards stay untouchable during the flight; CardAnimationListener handles the landing.
        setInteractive(this, false);
        fly(activeCardView, fromPile ? -80 : 0, 160, new CardAnimationListener(this));
    }

    static CardItem findCard(Playing playing, String code) {
        // Only the picked card can be found; any other code gives null.
        return playing.pickedCard != null && playing.pickedCard.getCode().equals(code) ? playing.pickedCard : null;
    }

    void refreshHand() {
        updateHandView(handCards, "", true);
    }

    // The picked card is in the hand: CardAnimationRunnable hides the card that flew there.
    static void placeCard(Playing playing, int seat, CardItem card) {
        new CardAnimationRunnable(playing, getCurrentIndex(playing)).run();
        // After a pick, discarding, card clicks and declaring are allowed; the discard and meld
        // buttons appear only with controls on.
        playing.discardEnabled = playing.isAllowToCardClick = playing.canDeclare = true;
        if (playing.controlsOn) {
            playing.discardButton.setVisibility(View.VISIBLE);
            playing.meldButton.setVisibility(View.VISIBLE);
        }
    }

    static void scheduleStep(Playing playing, int what) {
        send(what, "");
    }

    static void cancelMessage(Playing playing, int what) {
        if (handler != null)
            handler.removeMessages(what);
    }

    // 1086: after a pick, DiscardHintTimer reminds the player to discard.
    static void onDropCardRequest(Playing playing, String payload) {
        // DiscardHintTimer runs for 5 s with ticks each second.
        playing.hintTimer = new DiscardHintTimer(playing, 5000, 1000).start();
    }

    // The own discard (or, with finish, the finish card of a declaration).
    void discard(boolean finish) {
        // Needs a pick this turn, exactly one selected card and a 14-card hand.
        if (!picked || selectedCards.size() != 1 || handCards.size() != 14)
            return;
        // The selected view's slot is the card's index in handCards, as updateHandView lays them
        // out.
        CardItem card = handCards.remove(Arrays.asList(cardViews).indexOf(selectedCards.get(0)));
        // The card also leaves any own group, so the groups hold only cards still in hand.
        for (ArrayList<CardItem> group : groups)
            group.remove(card);
        openCards.add(card);
        hasDiscarded = true;
        isMyTurn = isAllowToCardClick = false;
        updateTable();
        updateHandView(handCards, "", true);
        showGroups();
        // A plain discard sends 8584, which passes the turn on; a finish is judged on the own
        // groups and the 13 cards left, loose ones included.
        if (!finish) {
            send(8584, "");
        } else if (isValidDeclaration(groupCodes(), looseCodes(handCards), jokerValue)) {
            roundOver = true;
            resetTurnTimer(this);
            new PlayingDeclareTask(this).run();
        } else {
            // A wrong finish puts the player out for the round, scored 80 in sendResult, sends 997
            // and passes the turn on.
            invalidDeclared[mySeat(this)] = true;
            send(997, "{\"data\":{\"si\":" + mySeat(this) + "}}");
            send(8584, "");
        }
    }

    void setCardsSelected(boolean selected) {
        if (selected && isMyTurn)
            discard(false);
    }

    boolean isOverDiscard(float x, float y) {
        // Screen coordinates of the open pile's container, edges included.
        int[] at = new int[2];
        openCardContainer.getLocationOnScreen(at);
        return x >= at[0] && x <= at[0] + openCardContainer.getWidth() && y >= at[1] && y <= at[1] + openCardContainer.getHeight();
    }

    // Group: the selected cards make a group on the group panel, and the hand shows the groups first.
    void group() {
        // Fewer than two selected cards make no group.
        if (selectedCards.size() < 2)
            return;
        ArrayList<CardItem> group = new ArrayList<CardItem>();
        for (ImageView view : selectedCards)
            group.add(handCards.get(Arrays.asList(cardViews).indexOf(view)));
        // A card belongs to at most one group: the new group takes its cards from older ones, and
        // groups left empty are dropped below.
        for (ArrayList<CardItem> other : groups)
            other.removeAll(group);
        groups.add(group);
        ArrayList<CardItem> ordered = new ArrayList<CardItem>();
        for (Iterator<ArrayList<CardItem>> it = groups.iterator(); it.hasNext(); ) {
            ArrayList<CardItem> next = it.next();
            if (next.isEmpty())
                it.remove();
            ordered.addAll(next);
        }
        // The hand is reordered with grouped cards first in group order: a group of 3 then one of
        // 2 fill slots 0 to 4, and the other cards follow in their former order.
        handCards.removeAll(ordered);
        handCards.addAll(0, ordered);
        updateHandView(handCards, "", true);
        showGroups();
    }

    void showGroups() {
        groupContainer.removeAllViews();
        for (ArrayList<String> group : groupCodes()) {
            TextView text = new TextView(this);
            // Green for a valid sequence or set, red otherwise, with jokers judged by the rules
            // below.
            text.setTextColor(isSequence(group, jokerValue) || isSet(group, jokerValue) ? Color.GREEN : Color.RED);
            text.setText(" " + TextUtils.join(" ", group) + " ");
            groupContainer.addView(text);
        }
        groupPanel.setVisibility(groups.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    // Sort: the hand by suit and value; groups are undone.
    void sort() {
        ArrayList<String> sorted = codes(handCards);
        // TagComparator mode 0 orders the codes; each code then takes one matching card from what
        // is left, so both copies of a duplicate card come back.
        Collections.sort(sorted, new TagComparator(this, (byte) 0));
        ArrayList<CardItem> rest = new ArrayList<CardItem>(handCards);
        handCards.clear();
        for (String code : sorted)
            handCards.add(rest.remove(codes(rest).indexOf(code)));
        // Sorting undoes every group.
        groups.clear();
        showGroups();
        updateHandView(handCards, "", true);
    }

    static Integer cardRank(Playing playing, String code) {
        // Suit rank times 100 plus the value; a value of at most 13 never reaches the next
        // hundred, so the cards of one suit stay together.
        return GameConfig.rankFromCode(cardType(playing, code)) * 100 + Integer.parseInt(cardValue(playing, code));
    }

    void updateHandView(ArrayList<CardItem> cards, String s, boolean b) {
        selectedCards.clear();
        // Every slot gets its saved margin and the standard card size back, undoing drags and
        // resizes; slot i shows cards.get(i) with its code as tag, and slots past the end are
        // hidden.
        for (int i = 0; i < cardViews.length; i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardViews[i].getLayoutParams();
            params.leftMargin = posX[i];
            params.bottomMargin = 0;
            params.topMargin = 0;
            params.width = getResources().getDimensionPixelSize(R.dimen.playing_card_width);
            params.height = getResources().getDimensionPixelSize(R.dimen.playing_card_height);
            cardViews[i].setLayoutParams(params);
            cardViews[i].setImageResource(0);
            cardViews[i].setVisibility(i < cards.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < cards.size()) {
                cardViews[i].setTag(cards.get(i).getCode());
                cardViews[i].setBackgroundResource(face(cards.get(i).getCode()));
                cardViews[i].bringToFront();
            }
        }
        // Any selection was cleared above, so the group and discard controls are hidden with it.
        groupButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        discardHint.clearAnimation();
        discardHint.setVisibility(View.INVISIBLE);
    }

    void refreshCards() {
        selectedCards.clear();
    }

    boolean isCardSelected(int slot) {
        return selectedCards.contains(cardViews[slot]);
    }

    int getCardMargin(int margin) {
        // dp to px: 10 at density 2 gives 20.
        return (int) (margin * getResources().getDisplayMetrics().density);
    }

    int scale(int size) {
        // Sizes are given for a 1280 px wide screen: on 1920 px, 100 becomes 150.
        return getResources().getDisplayMetrics().widthPixels * size / 1280;
    }

    static int mySeat(Playing playing) {
        // The player always sits at seat 0.
        return 0;
    }

    boolean isLocalGame() {
        return true;
    }

    boolean isSoundOn() {
        return !PreferenceManager.isMute();
    }

    static void setPickEnabled(Playing playing, boolean enabled) {
        playing.pickEnabled = enabled;
    }

    static void setDiscardEnabled(Playing playing, boolean enabled) {
        playing.discardEnabled = playing.canDeclare = enabled;
    }

    static void setActionsVisible(Playing playing, boolean visible) {
        playing.finishButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        playing.primaryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible)
            playing.meldButton.setVisibility(View.GONE);
    }

    static void clearSelection(Playing playing) {
        playing.selectedCards.clear();
        playing.isMyTurn = false;
    }

    static void setInteractive(Playing playing, boolean interactive) {
        playing.cardsTouchable = interactive;
    }

    static void setBoardEnabled(Playing playing, boolean enabled) {
        playing.cardsTouchable = enabled;
    }

    static void setBusy(Playing playing, boolean busy) {
        playing.seatBusy[mySeat(playing)] = busy;
    }

    static void setDeclaring(Playing playing, boolean declaring) {
        playing.canDeclare = declaring;
    }

    static void setStatus(Playing playing, int status) {
        playing.setStatusText(status == 996 ? "Dropped" : "");
    }

    void setStatusText(String text) {
        statusText.setText(text);
        statusText.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    static void showText(Playing playing, int seat, String text, boolean b) {
        playing.setStatusText(text);
    }

    static void showMessage(Playing playing, String message, String s, boolean b) {
        if (message != null)
            playing.setStatusText(message);
    }

    static void showToast(Playing playing, String text) {
        Toast.makeText(playing, text, Toast.LENGTH_SHORT).show();
    }

    static int getCurrentIndex(Playing playing) {
        return playing.currentIndex;
    }

    static void setCurrentIndex(Playing playing, int index) {
        playing.currentIndex = index;
    }

    static void startMove(Playing playing, int slot) {
        playing.currentSlot = slot;
    }

    // The turn timer: CountdownTask ticks every 100 ms.
    static void startCountdown(Playing playing, int seconds, int mode) {
        // A cancelled TimerTask cannot be scheduled again, so each countdown gets a new
        // CountdownTask after the old one is cancelled.
        if (playing.countdownTask != null)
            playing.countdownTask.cancel();
        playing.remainingSeconds = seconds;
        playing.remainingMillis = seconds * 1000;
        playing.countdownText.setText("" + seconds);
        playing.timerView.setVisibility(View.VISIBLE);
        setCountdown(playing, new CountdownTask(playing, mode));
        // First tick after 100 ms, then every 100 ms.
        playing.timer.schedule(playing.countdownTask, 100, 100);
    }

    static void setCountdown(Playing playing, CountdownTask task) {
        playing.countdownTask = task;
    }

    static void resetTurnTimer(Playing playing) {
        if (playing.countdownTask != null)
            playing.countdownTask.cancel();
        setCountdown(playing, null);
        if (playing.hintTimer != null)
            playing.hintTimer.cancel();
        playing.hintText.setVisibility(View.GONE);
        playing.timerView.setVisibility(View.GONE);
    }

    // Time-out on the own turn: a card is picked from the closed deck if none was, and the picked card is discarded.
    void onTimeUp() {
        // Ignored off-turn and after the round.
        if (!isMyTurn || roundOver)
            return;
        // Without a pick, the closed deck's top card goes straight into the hand, with no flight.
        if (!picked) {
            pickedCard = closedDeck.remove(closedDeck.size() - 1);
            handCards.add(pickedCard);
            picked = everPicked = true;
        }
        // The hand is redrawn first so that the picked card's slot can be selected and discarded.
        updateHandView(handCards, "", true);
        selectedCards.add(cardViews[handCards.indexOf(pickedCard)]);
        discard(false);
    }

    static void clearRound(Playing playing) {
        resetTurnTimer(playing);
        // chargeOnExit is cleared along with the timers.
        playing.chargeOnExit = false;
    }

    // A local drop: the seat is out for this round and, on its turn, the turn passes on.
    static void onLocalDrop(Playing playing, int seat) {
        playing.dropped[seat] = true;
        if (seat == mySeat(playing) && playing.isMyTurn)
            send(8584, "");
    }

    static void resetHand(Playing playing) {
        playing.groups.clear();
        // Only the view is emptied; handCards itself keeps its cards.
        playing.updateHandView(new ArrayList<CardItem>(), "", true);
    }

    static boolean isWaitingForGame(Playing playing) {
        // The player waits once out of this round.
        return !playing.inPlay(mySeat(playing));
    }

    static boolean isLeaving(Playing playing) {
        return playing.isFinishing();
    }

    static boolean isSeated(Playing playing) {
        return true;
    }

    static void refreshBoard(Playing playing) {
        playing.updateTable();
        playing.showGroups();
    }

    // The own valid declaration ends the round.
    static void showDeclareResult(Playing playing, int seat) {
        sendResult(playing, seat);
    }

    // A robot declared: the player gets the declare countdown to group the hand, or waits.
    static void showDeclareResult(Playing playing, int cardId, int seat) {
        playing.declaredSeat = seat;
        resetTurnTimer(playing);
        playing.isMyTurn = false;
        // A player still in play gets 30 s, ticking each second, to arrange and finish; one out of
        // play sees a 3 s wait and the result at once.
        if (playing.inPlay(mySeat(playing))) {
            playing.finishButton.setVisibility(View.VISIBLE);
            playing.countdownTimer = new DeclareCountdownTimer(playing, 30000, 1000).start();
        } else {
            playing.countdownTimer = new WaitCountdownTimer(playing, 3000, 1000).start();
            handler.postDelayed(new PlayingRefreshTask(playing), 100);
            playing.resultDelay = 3000;
            sendResult(playing, seat);
        }
    }

    void onDeclareTimeUp() {
        // declaredSeat is reset before the result, so onClick no longer routes finish here; the
        // seat that declared wins.
        int seat = declaredSeat;
        declaredSeat = mySeat(this);
        if (countdownTimer != null)
            countdownTimer.cancel();
        declareInfoText.setVisibility(View.GONE);
        sendResult(this, seat);
    }

    // The round result: 20075 with one pi entry per seat; chips and stats move once.
    static void sendResult(Playing playing, int winner) {
        // roundOver and the timer reset come first, so no own or robot turn runs while chips move.
        playing.roundOver = true;
        playing.chargeOnExit = false;
        resetTurnTimer(playing);
        try {
            JSONArray entries = new JSONArray();
            long won = 0;
            long[] lost = new long[4];
            JSONObject[] cards = new JSONObject[4];
            int[] points = new int[4];
            // First pass scores every active seat; the own seat is scored on its own groups, a
            // robot on its best arrangement.
            for (int seat = 0; seat < 4; seat++) {
                if (!playing.playerActive[seat])
                    continue;
                ArrayList<String> hand = codes(playing.hand(seat));
                ArrayList<ArrayList<String>> groups = seat == mySeat(playing) ? playing.groupCodes() : arrange(hand, playing.jokerValue);
                ArrayList<String> loose = seat == mySeat(playing) ? playing.looseCodes(playing.handCards) : loose(hand, groups);
                cards[seat] = declaredCards(groups, loose, playing.jokerValue);
                // A dropped seat counts its drop price back in points: at point value 2, a drop
                // after a pick costs 80 chips and counts 40.
                points[seat] = seat == winner ? 0 : playing.dropped[seat] ? playing.dropChips / Math.max(1, GameConfig.pointValue)
                        : playing.invalidDeclared[seat] ? 80 : handPoints(groups, loose, playing.jokerValue);
                lost[seat] = (long) points[seat] * GameConfig.pointValue;
                // The winner collects the sum of all losses: losers of 30 and 80 points at point
                // value 2 give 60 + 160 = 220 chips.
                won += lost[seat];
            }
            GameConfig.chipsWon = won;
            for (int seat = 0; seat < 4; seat++) {
                if (!playing.playerActive[seat])
                    continue;
                JSONObject user = new JSONObject();
                user.put(PreferenceKeys.usernameKey, seat == mySeat(playing) ? PreferenceManager.getUsername() : ROBOT_NAMES[seat]);
                user.put(PreferenceKeys.avatarKey, seat);
                user.put(PreferenceKeys.seatIndexKey, seat);
                JSONObject entry = new JSONObject();
                entry.put(PreferenceKeys.userInfoKey, user);
                entry.put(PreferenceKeys.seatIndexKey, seat);
                entry.put(PreferenceKeys.wKey, seat == winner);
                entry.put(PreferenceKeys.lostChipsKey, lost[seat]);
                entry.put(PreferenceKeys.cpKey, seat == winner ? "Winner" : playing.dropped[seat] ? "cp" : playing.invalidDeclared[seat] ? "Invalid" : "Lost");
                entry.put(PreferenceKeys.psKey, points[seat]);
                entry.put(PreferenceKeys.declaredCardsKey, cards[seat]);
                entries.put(entry);
                // The own drop was paid at the drop.
                if (seat != mySeat(playing))
                    playing.seatChips[seat] += seat == winner ? won : -lost[seat];
                else if (seat == winner)
                    PreferenceManager.setChips(PreferenceManager.getChips() + won);
                else if (!playing.dropped[seat])
                    PreferenceManager.setChips(PreferenceManager.getChips() - lost[seat]);
            }
            String uid = PreferenceManager.getUid();
            // Stats of the stored uid: played counts up every round, wins only when seat 0 wins;
            // missing or unreadable values count from 0.
            HashMap stats = playing.statsStore.getStats(uid);
            playing.statsStore.updatePlayed(uid, parse(stats.get(playing.gameConfig.playedColumn)) + 1);
            if (winner == mySeat(playing))
                playing.statsStore.updateWins(uid, parse(stats.get(playing.gameConfig.winColumn)) + 1);
            playing.statsStore.updateChips(PreferenceManager.getChips(), 0, true);
            for (int seat = 1; seat < 4; seat++)
                updateSeatChips(playing, seat, 0, true);
            // 147877 carries the new stored chips first, then 20075 the results.
            send(147877, "{\"data\":{\"si\":" + mySeat(playing) + ",\"ctchip\":" + PreferenceManager.getChips() + "}}");
            JSONObject data = new JSONObject();
            data.put(PreferenceKeys.playerResultsKey, entries);
            send(20075, new JSONObject().put(PreferenceKeys.dataKey, data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static long parse(Object value) {
        // null or non-numeric input gives 0, since String.valueOf(null) is "null".
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject declaredCards(ArrayList<ArrayList<String>> groups, ArrayList<String> loose, String wild) throws JSONException {
        JSONArray invalid = new JSONArray(), set = new JSONArray(), pure = new JSONArray(), seq = new JSONArray();
        // Each group goes to the first bucket it fits, pure, then sequence, then set, else
        // invalid; the loose cards form one more invalid group.
        for (ArrayList<String> group : groups)
            (isPureSequence(group) ? pure : isSequence(group, wild) ? seq : isSet(group, wild) ? set : invalid).put(new JSONArray(group));
        if (loose.size() > 0)
            invalid.put(new JSONArray(loose));
        return new JSONObject().put(PreferenceKeys.invalidKey, invalid).put(PreferenceKeys.setKey, set)
                .put(PreferenceKeys.pureKey, pure).put(PreferenceKeys.sequenceKey, seq);
    }

    static void updateChips(Playing playing, long chips) {
        playing.seatChips[mySeat(playing)] = chips;
        updateSeatChips(playing, mySeat(playing), 0, true);
    }

    static void updateSeatChips(Playing playing, int seat, long chips, boolean gained) {
        // Seat 0 is reread from the stored chips and ignores chips; a robot gains or loses chips,
        // and 0 only redraws.
        if (seat == mySeat(playing))
            playing.seatChips[seat] = PreferenceManager.getChips();
        else
            playing.seatChips[seat] += gained ? chips : -chips;
        int[] ids = {R.id.myPlayerChips, R.id.firstPlayerChips, R.id.secondPlayerChips, R.id.thirdPlayerChips};
        ((TextView) playing.findViewById(ids[seat])).setText(playing.gameConfig.formatChips(playing.seatChips[seat]));
    }

    void finishRound() {
        roundInitialized = false;
        isMyTurn = false;
    }

    void recoverGame() {
        startRound(this, 0);
    }

    void endGame() {
        roundOver = true;
        resetTurnTimer(this);
    }

    static ArrayList getSelectedCards(Playing playing, int seat) {
        return playing.hand(seat);
    }

    static int countValue(Playing playing, ArrayList cards) {
        return handPoints(playing.groupCodes(), playing.looseCodes(cards), playing.jokerValue);
    }

    void resetBoard() {
        chargeOnExit = false;
        roundOver = true;
    }

    void addCards(int seat, ArrayList cards) {
        hand(seat).addAll(cards);
    }

    static void onReceiveMessage(Playing playing, String payload) {
    }

    static void onDeclareCard(Playing playing, String payload) {
    }

    static void onUserInRoom(Playing playing, JSONObject object) {
    }

    static String cardKey(Playing playing, CardItem card) {
        return card.getCode();
    }

    static String cardType(Playing playing, String key) {
        // Codes split at "-": "k-12" gives type "k" and value "12".
        return key.split("-")[0];
    }

    static String cardValue(Playing playing, String key) {
        return key.split("-")[1];
    }

    // ---- The rules of 13-card rummy ----

    // Whether a card is a joker: a printed joker or a card of the wild joker's value.
    static boolean isJoker(String code, String wild) {
        // With wild "7", "c-7" and "j-1" are jokers and "c-8" is not.
        return code.startsWith("j") || code.split("-")[1].equals(wild);
    }

    // Points of one card: jokers 0, A J Q K 10, the others their value.
    static int cardPoints(String code, String wild) {
        // "f-12" and "f-1" count 10, "f-6" counts 6, and with wild "6" that card counts 0.
        int value = Integer.parseInt(code.split("-")[1]);
        return isJoker(code, wild) ? 0 : value == 1 || value > 10 ? 10 : value;
    }

    // A pure sequence: three or more consecutive cards of one suit, no joker standing in, ace low or high.
    static boolean isPureSequence(List<String> codes) {
        return isRun(codes, null);
    }

    // A sequence, pure or with jokers (printed or wild) standing in.
    static boolean isSequence(List<String> codes, String wild) {
        return isRun(codes, wild);
    }

    static boolean isRun(List<String> codes, String wild) {
        if (codes.size() < 3)
            return false;
        String suit = null;
        TreeSet<Integer> low = new TreeSet<Integer>(), high = new TreeSet<Integer>();
        int naturals = 0;
        for (String code : codes) {
            // Fewer than three cards fail above. With wild null only printed jokers are checked,
            // and they fail the run; otherwise every joker is skipped and fills a gap.
            if (wild == null ? code.startsWith("j") : isJoker(code, wild)) {
                if (wild == null)
                    return false;
                continue;
            }
            String[] part = code.split("-");
            if (suit != null && !suit.equals(part[0]))
                return false;
            suit = part[0];
            naturals++;
            low.add(Integer.valueOf(part[1]));
            // low keeps an ace as 1 and high as 14, so both ace-low and ace-high runs are tried.
            high.add(part[1].equals("1") ? 14 : Integer.parseInt(part[1]));
        }
        // Duplicate values fail. Otherwise the natural cards' spread must be below the group size:
        // f-5 f-7 plus a joker spread 2 < 3, valid; f-12 f-13 f-1 spread 12 low but 2 high, valid.
        // A group of jokers only passes.
        return low.size() < naturals ? false : naturals == 0 || low.last() - low.first() < codes.size() || high.last() - high.first() < codes.size();
    }

    // A set: three or four cards of one value in different suits; jokers may stand in.
    static boolean isSet(List<String> codes, String wild) {
        if (codes.size() < 3 || codes.size() > 4)
            return false;
        HashSet<String> suits = new HashSet<String>();
        String value = null;
        for (String code : codes) {
            // Jokers are skipped; every natural card must share the first's value and bring a new
            // suit, so c-7 c-7 j-1 fails, while a group of jokers only passes.
            if (isJoker(code, wild))
                continue;
            String[] part = code.split("-");
            if (value != null && !value.equals(part[1]) || !suits.add(part[0]))
                return false;
            value = part[1];
        }
        return true;
    }

    // Points of a hand laid out in groups plus loose cards: cards in valid groups count 0, but with no pure
    // sequence every card counts, and with a pure sequence but no second sequence every card outside it; at most 80.
    static int handPoints(List<ArrayList<String>> groups, List<String> loose, String wild) {
        // pure is the first pure sequence's index, -1 if none; sequences counts pure ones too.
        int pure = -1, sequences = 0, sum = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (isPureSequence(groups.get(i)) && pure < 0)
                pure = i;
            if (isSequence(groups.get(i), wild))
                sequences++;
        }
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<String> group = groups.get(i);
            // Pure f-2 f-3 f-4, set c-7 k-7 l-7 and loose c-9 make only one sequence, so the set
            // counts 21 and the total is 30. With no pure sequence pure is -1 and every group
            // counts.
            if (pure < 0 || sequences < 2 ? i != pure : !isSequence(group, wild) && !isSet(group, wild))
                for (String code : group)
                    sum += cardPoints(code, wild);
        }
        for (String code : loose)
            sum += cardPoints(code, wild);
        return Math.min(80, sum);
    }

    // A valid declaration: all 13 cards in groups, at least two sequences, one of them pure, the rest sets or sequences.
    static boolean isValidDeclaration(List<ArrayList<String>> groups, List<String> loose, String wild) {
        int cards = 0, pure = 0, sequences = 0;
        // Any group that is neither sequence nor set fails at once; the pure sequence also counts
        // as a sequence, so a second one is needed.
        for (ArrayList<String> group : groups) {
            cards += group.size();
            if (isPureSequence(group))
                pure++;
            if (isSequence(group, wild))
                sequences++;
            else if (!isSet(group, wild))
                return false;
        }
        return loose.isEmpty() && cards == 13 && pure > 0 && sequences > 1;
    }

    // Points of a drop: 20 before the first pick, 40 after.
    static int dropPoints(boolean picked) {
        return picked ? 40 : 20;
    }

    // The cards of a hand that lie in none of the groups.
    static ArrayList<String> loose(List<String> hand, List<ArrayList<String>> groups) {
        // One copy is removed per grouped code: with two c-7 in hand and one grouped, one stays
        // loose.
        ArrayList<String> loose = new ArrayList<String>(hand);
        for (ArrayList<String> group : groups)
            for (String code : group)
                loose.remove(code);
        return loose;
    }

    // A robot's discard: its highest-counting card in no group and no joker.
    static String robotDiscard(List<String> hand, String wild) {
        ArrayList<String> loose = loose(hand, arrange(hand, wild));
        String best = null;
        // When every card is grouped the whole hand is searched; ties keep the first found, and a
        // hand of jokers only gives its first card.
        for (String code : loose.isEmpty() ? hand : loose)
            if (!isJoker(code, wild) && (best == null || cardPoints(code, wild) > cardPoints(best, wild)))
                best = code;
        return best != null ? best : hand.get(0);
    }

    // A robot's arrangement of its hand: the groups that leave the fewest points, then the fewest loose points.
    static ArrayList<ArrayList<String>> arrange(List<String> hand, String wild) {
        // Naturals come sorted as strings, so "f-10" precedes "f-2", and jokers follow at the end;
        // the first card is therefore a joker only once no natural is left.
        ArrayList<String> rest = new ArrayList<String>();
        for (String code : hand)
            if (!isJoker(code, wild))
                rest.add(code);
        Collections.sort(rest);
        for (String code : hand)
            if (isJoker(code, wild))
                rest.add(code);
        // best holds the score, the groups found and the number of search calls so far.
        Object[] best = {Integer.MAX_VALUE, new ArrayList<ArrayList<String>>(), 0};
        search(rest, new ArrayList<ArrayList<String>>(), new ArrayList<String>(), wild, best);
        return (ArrayList<ArrayList<String>>) best[1];
    }

    static void search(ArrayList<String> rest, ArrayList<ArrayList<String>> groups, ArrayList<String> loose, String wild, Object[] best) {
        // After 20000 calls every further call returns at once, and best keeps what was found
        // until then.
        best[2] = (Integer) best[2] + 1;
        if ((Integer) best[2] > 20000)
            return;
        if (rest.isEmpty()) {
            // Hand points times 100 plus loose points capped at 80, so fewer hand points always
            // win and loose points only break ties.
            int points = handPoints(groups, loose, wild) * 100 + handPoints(new ArrayList<ArrayList<String>>(), loose, wild);
            if (points < (Integer) best[0]) {
                best[0] = points;
                ArrayList<ArrayList<String>> copy = new ArrayList<ArrayList<String>>();
                for (ArrayList<String> group : groups)
                    copy.add(new ArrayList<String>(group));
                best[1] = copy;
            }
            return;
        }
        // Each candidate group holds the first card; the rest is searched with that group added,
        // and the group is removed again before the next candidate.
        for (ArrayList<Integer> candidate : candidates(rest, wild)) {
            ArrayList<String> group = new ArrayList<String>(), left = new ArrayList<String>();
            for (int i = 0; i < rest.size(); i++)
                (candidate.contains(i) ? group : left).add(rest.get(i));
            groups.add(group);
            search(left, groups, loose, wild, best);
            groups.remove(groups.size() - 1);
        }
        // Last, the first card is left loose and the remaining cards searched.
        loose.add(rest.get(0));
        search(new ArrayList<String>(rest.subList(1, rest.size())), groups, loose, wild, best);
        loose.remove(loose.size() - 1);
    }

    // The groups the first card of rest can join: runs of its suit and sets of its value, jokers filling gaps.
    static ArrayList<ArrayList<Integer>> candidates(ArrayList<String> rest, String wild) {
        ArrayList<ArrayList<Integer>> list = new ArrayList<ArrayList<Integer>>();
        ArrayList<Integer> jokers = new ArrayList<Integer>();
        for (int i = 0; i < rest.size(); i++)
            if (isJoker(rest.get(i), wild))
                jokers.add(i);
        // A leading joker means only jokers remain: three or more form one group, fewer form none.
        if (jokers.contains(0)) {
            if (jokers.size() >= 3)
                list.add(jokers);
            return list;
        }
        String[] first = rest.get(0).split("-");
        int value = Integer.parseInt(first[1]);
        // Two passes, the ace counted low, then as 14; each run from a to b contains the first
        // card's value v and spans 3 to 13 cards.
        for (int aceHigh = 0; aceHigh < 2; aceHigh++) {
            int v = aceHigh == 1 && value == 1 ? 14 : value;
            for (int a = Math.max(1 + aceHigh, v - 12); a <= v; a++)
                for (int b = Math.max(v, a + 2); b <= Math.min(13 + aceHigh, a + 12); b++) {
                    // The second pass keeps only runs ending at the high ace, since the first pass
                    // covers all others.
                    if (aceHigh == 1 && b < 14)
                        continue;
                    ArrayList<Integer> group = new ArrayList<Integer>();
                    int missing = 0;
                    for (int w = a; w <= b; w++) {
                        // The first card stands for v; each other value takes the first card of
                        // that suit and value in rest, or counts as missing.
                        int at = w == v ? 0 : rest.indexOf(first[0] + "-" + (w == 14 ? 1 : w));
                        if (at < 0)
                            missing++;
                        else
                            group.add(at);
                    }
                    // Enough jokers fill the gaps: with rest f-5 f-6 j-1, the run 4 to 6 misses
                    // f-4 and takes the joker, giving indexes 0, 1 and 2.
                    if (missing <= jokers.size()) {
                        group.addAll(jokers.subList(0, missing));
                        list.add(group);
                    }
                }
        }
        // Sets: other naturals of the first card's value, only the first found per new suit.
        ArrayList<Integer> same = new ArrayList<Integer>();
        HashSet<String> suits = new HashSet<String>();
        suits.add(first[0]);
        for (int i = 1; i < rest.size(); i++)
            if (!jokers.contains(i) && rest.get(i).split("-")[1].equals(first[1]) && suits.add(rest.get(i).split("-")[0]))
                same.add(i);
        // Every subset of them with the first card, padded with jokers to three or four: c-7 f-7
        // k-7 with no joker give only [0, 1, 2]; with one joker also [0, 1, j], [0, 2, j] and [0,
        // 1, 2, j].
        for (int mask = 0; mask < 1 << same.size(); mask++) {
            ArrayList<Integer> group = new ArrayList<Integer>();
            group.add(0);
            for (int i = 0; i < same.size(); i++)
                if ((mask & 1 << i) != 0)
                    group.add(same.get(i));
            for (int size = Math.max(3, group.size()); size <= 4 && size - group.size() <= jokers.size(); size++) {
                ArrayList<Integer> set = new ArrayList<Integer>(group);
                set.addAll(jokers.subList(0, size - group.size()));
                list.add(set);
            }
        }
        return list;
    }
}
