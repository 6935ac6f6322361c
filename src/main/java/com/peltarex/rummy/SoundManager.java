package com.peltarex.rummy;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import utils.PreferenceManager;

/**
 * Static sound player. The constructor loads every clip into one shared SoundPool, and the play
 * methods skip playback while muted is true.
 */
public final class SoundManager
{
    /**
     * Read as !muted, so it must never be null or every play method throws on unboxing.
     */
    static Boolean muted; //Mute flag to hold the current mute setting
    /**
     * Null until a SoundManager has been constructed. Unmuted play calls before then throw, and
     * only playCardDealing catches this.
     */
    private static SoundPool soundPool; //Declare an instance of SoundPool
    /**
     * Sound IDs come from SoundPool.load. Any ID the constructor did not reach stays 0.
     */
    private static int cardDealingSound; //Sound ID for card dealing
    private static int userTurnSound; //Sound ID for user turn
    private static int winnerSound; //Sound ID for winner
    private static int magicCollectSound; //Sound ID for magic collect
    private static int cardPickSound; //Sound ID for card pick and discard
    private static int buttonClickSound; //Sound ID for button click
    private AudioManager mgr = null; //Declare an instance of AudioManager

    static
    {
        // Starts unmuted until a constructor sets the flag from the ringer mode and
        // PreferenceManager.isMute().
        muted = Boolean.FALSE; //Set the default value to false
    }

    //Define a Constructor
    public SoundManager(Context context)
    {
        // Any failure is printed and construction carries on. Clips after the failing step are
        // then not loaded and their IDs stay 0.
        try
        {
            //Get an instance of AudioManager
            this.mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            //Check the Ringer Mode and assign to Mute accordingly
            muted = (this.mgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT ||
                    this.mgr.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                    || PreferenceManager.isMute()) ? Boolean.TRUE : Boolean.FALSE;
            //Create the SoundPool
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            //Load Card Dealing sound
            cardDealingSound = soundPool.load(context, R.raw.carddealing, 1);
            //Load User Turn sound
            userTurnSound = soundPool.load(context, R.raw.userturn, 1);
            //Load Winner sound
            winnerSound = soundPool.load(context, R.raw.winner, 1);
            //Load Match Draw sound
            soundPool.load(context, R.raw.draw, 1);
            //Load Button Click sound
            buttonClickSound = soundPool.load(context, R.raw.button_click, 1);
            //Load Turn Timer sound
            soundPool.load(context, R.raw.timeout, 1);
            //Load Card Pick and Discard sound
            cardPickSound = soundPool.load(context, R.raw.cardpickdiscard, 1);
            //Load Magic Collect sound
            magicCollectSound = soundPool.load(context, R.raw.magic_collect, 1);
            soundPool.load(context, R.raw.magic_full, 1);
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    //Define a method to play button click sound
    public static void playButtonClick()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(buttonClickSound, 0.99f, 0.99f, 1, 0, 1.0f);
    }

    //Define a method to play magic collect sound
    public static void playMagicCollect()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(magicCollectSound, 0.99f, 0.99f, 1, 0, 1.0f);
    }

    //Define a method to play card dealing sound
    public static void playCardDealing()
    {
        // The only play method that catches exceptions, so a missing pool is printed here instead
        // of reaching the card animation callbacks.
        try
        {
            //If not muted
            if (!muted)
                //Play stored sound
                soundPool.play(cardDealingSound, 0.99f, 0.99f, 1, 0, 1.0f);
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    //Define a method to play user turn sound
    public static void playUserTurn()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(userTurnSound, 100.0f, 100.0f, 1, 0, 1.0f);
    }

    //Define a method to play user turn sound
    public static void playUserTurnLoud()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(userTurnSound, 100.0f, 100.0f, 1, 0, 1.0f);
    }

    //Define a method to play winner sound
    public static void playWinner()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(winnerSound, 100.0f, 100.0f, 1, 0, 1.0f);
    }

    //Define a method to play card pick and discard sound
    public static void playCardPickDiscard()
    {
        //If not muted
        if (!muted)
            //Play stored sound
            soundPool.play(cardPickSound, 100.0f, 100.0f, 1, 0, 1.0f);
    }

    //Define a method to release the SoundPool
    public static void release()
    {
        //If the SoundPool exists
        if (soundPool != null)
            //Release it
            soundPool.release();
    }
}
