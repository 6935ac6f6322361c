package com.peltarex.rummy;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import utils.GameConfig;
import utils.PreferenceKeys;

/**
 * Round result screen opened by ShowWinnerTimer: one row per seat from the "data" extra, the wild
 * card from the "hukumcard" extra and a countdown to the next round, after which it closes.
 */
public class Winner extends Activity {

    GameConfig gameConfig = GameConfig.getInstance();
    private int screenHeight, screenWidth;
    Typeface typeface;
    Animation frameAnimation;
    TextView countdownText, secondsLabel, messageText;
    NewGameCountdown countdownTimer;
    View spinnerContainer;
    ImageView spinnerImage;
    Handler handler;
    String[] cardCodes;
    int[] cardImages, altCardImages;
    int[] avatarImages = {R.drawable.me, R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3};
    // Value part of the wild card's code; "" matches no card.
    String wildSuffix = "";

    int scaleWidth(int size) {
        return screenWidth * size / 1280;
    }

    static int scaleHeight(Winner winner, int size) {
        return winner.screenHeight * size / 720;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner);
        screenHeight = gameConfig.screenHeight;
        screenWidth = GameConfig.screenWidth;
        typeface = gameConfig.typeface;
        frameAnimation = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);

        cardCodes = new String[53];
        cardImages = new int[53];
        Playing.loadCards(this, cardCodes, cardImages);
        altCardImages = cardImages;
        // Every card of the wild card's value is wild (the printed joker "j-1" makes the aces wild).
        String hukumCard = getIntent().getStringExtra("hukumcard");
        if (hukumCard != null) {
            wildSuffix = hukumCard.split("-")[1];
        }

        messageText = (TextView) findViewById(R.id.tvMessage);
        countdownText = (TextView) findViewById(R.id.tvCountdown);
        secondsLabel = (TextView) findViewById(R.id.tvSeconds);
        messageText.setTypeface(typeface);
        countdownText.setTypeface(typeface);
        secondsLabel.setTypeface(typeface);
        spinnerContainer = findViewById(R.id.frmSpinner);
        spinnerImage = (ImageView) findViewById(R.id.ivSpinner);

        handler = new Handler(new WinnerMessageHandler(this));
        try {
            ((ListView) findViewById(R.id.lvResult)).setAdapter(new WinnerResultAdapter(this, new JSONArray(getIntent().getStringExtra(PreferenceKeys.dataKey)), (byte) 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.post(new WinnerSpinAnimator(this));
        // Starts the countdown; at its end NewGameCountdown closes this screen and sends 1013 to the table.
        handler.sendEmptyMessage(1013);
    }
}
