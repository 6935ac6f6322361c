/*
 * Holds app-wide game settings and counters in one lazily created instance, along with static
 * fields and helpers that need no instance. Callers get the instance from getInstance() and change
 * its public fields directly; nothing here saves them to storage. It also scales pixel sizes from
 * a 1280x720 reference layout to the real screen, maps rank codes to numbers and numbers to rank
 * names, and formats chip amounts with digit grouping or K/M/B/T suffixes.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class GameConfig {
    @SuppressLint({"StaticFieldLeak"})
    private static GameConfig instance;

    /**
     * This is a different field from PreferenceManager.adsEnabled, so setting one does not change
     * the other.
     */
    public static boolean adsEnabled = false;
    public static int pointValue;
    public static int gridColumns;
    /**
     * Static and read by scaleWidth and by LoadingDialog's own copy of it; it must be set before
     * any scaling, because 0 makes every scaled size 0.
     */
    public static int screenWidth;
    public static int tableIndex;
    public static int month;
    public static long chipsWon;

    /**
     * Unlike screenWidth this is an instance field, so it is set through getInstance();
     * scaleHeight returns 0 until it is.
     */
    public int screenHeight;
    public Typeface typeface;
    public int dayOfYear;
    public int year;
    public Context appContext;
    public Activity currentActivity;
    public String appVersionName;
    public int chipThresholds[]={10,50,100,250,500,1000,2500,5000,7500,10000,12500,15000};
    public int dailyBonusDay,shareTimerTicks=0;
    public int levelCount;
    public int dayOfMonth;
    public boolean outOfChips=false;
    public boolean isPaused=false;
    public boolean isLocked=false;
    public String imageColumn="image";
    public String nameColumn="name";
    public String chipsColumn="chips";
    public String idColumn="_id";
    public String playedColumn="played";
    public String winColumn="win";
    public String bigWonColumn="big_won";
    public long chipsBeforeGame;
    public boolean dirty=false;
    public boolean isVisible=true;
    public boolean isTutorialShown=false;
    /**
     * Groups digits in threes with no decimals, using the default locale's separators, e.g. 123456
     * prints as 123,456 in an English locale.
     */
    public final NumberFormat chipFormatter = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
    private String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public long chipTotal=0;
    public int winCount=0;
    public int lossCount=0;

    private String pendingText="";
    private int lastLevelIndex=-1;

    /**
     * These hold the same numbers rankFromCode returns: 0 for f, 1 for c, 2 for k, 3 for l and 4
     * for anything else.
     */
    private int rankFishCode=0,rankClubsCode=1,rankKingsCode=2,rankLowCode=3,rankDefaultCode=4;


    public int maxBet=10;
    public int countdownSeconds=10;

    public boolean soundOn=true;

    private GameConfig() {
    }
    private String currentTable="";
    private String pendingName="";
    private String pendingPath="";

    /**
     * Matching ignores case, and prank must not be null because equalsIgnoreCase is called on it;
     * "K" gives 2, while "x" or "" falls through to 4.
     */
    public static int rankFromCode(String prank)
    {
        if(prank.equalsIgnoreCase("f"))
            return 0;
        else if(prank.equalsIgnoreCase("l"))
            return 3;
        else if(prank.equalsIgnoreCase("c"))
            return 1;
        else if(prank.equalsIgnoreCase("k"))
            return 2;

        return 4;
    }

    /**
     * Ranks of 9 and above are clamped to the last name, so rankName(12) gives "Whales"; a
     * negative rank throws inside the try and yields an empty string.
     */
    public static String rankName(int prank)
    {
        try {

            String rank[] = {"Fish", "Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro", "Whales"};
            if(prank>=9)
                prank=8;
            if (prank < 9)
                return rank[prank];

        }catch(Exception e){e.printStackTrace();}
        return "";
    }
    static void initInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
    }

    /**
     * Creates the instance on first call, so this works even before PreferenceManager.onCreate has
     * run.
     */
    public static GameConfig getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    /**
     * Scales a length from a 1280-pixel-wide reference: with screenWidth 1920, scaleWidth(100) =
     * 192000 / 1280 = 150, and integer division drops any remainder.
     */
    public static int scaleWidth(int i) {
        return (screenWidth * i) / 1280;
    }

    /**
     * Amounts below one million get digit grouping and larger ones a suffix, so 999999 prints as
     * 999,999 but 1000000 as 1.0M.
     */
    public final String formatChips(long amount) {
        return amount < 1000000 ? this.chipFormatter.format(amount) : formatLargeNumber(amount);
    }

    /**
     * Works like scaleWidth against a 720-pixel-high reference: screenHeight 1080 and i = 50 give
     * 54000 / 720 = 75.
     */
    public final int scaleHeight(int i) {
        return (this.screenHeight * i) / 720;
    }

    /**
     * Amounts below 1000, negatives included, come back unchanged; 1500 gives "1.5K", and 1234567
     * is rounded to at most two decimals as "1.23M".
     */
    public final String formatLargeNumber(long amount) {
        try {
            double d;
            String suffix;
            if (amount >= 1000000000000L) {
                d = amount;
                d /= 1.0E12d;
                suffix = "T";
            } else if (amount >= 1000000000) {
                d = amount;
                d /= 1.0E9d;
                suffix = "B";
            } else if (amount >= 1000000) {
                d = amount;
                d /= 1000000.0d;
                suffix = "M";
            } else if (amount < 1000) {
                return String.valueOf(amount);
            } else {
                d = amount;
                d /= 1000.0d;
                suffix = "K";
            }
            // Multiplying by ten and testing the remainder finds whole numbers: 3000000 gives d =
            // 3.0 and d2 = 30, so d stays 3.0 and skips the rounding step.
            double d2 = 10.0d * d;
            if (d2 % 10.0d == 0.0d) {
                d = d2 / 10.0d;
            } else {
                // The round trip uses a point as the decimal separator, which Double.parseDouble
                // parses in every locale.
                d = Double.parseDouble(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
            }
            // Appending a double always shows at least one decimal, hence "3.0M" rather than "3M",
            // while 2500000 gives "2.5M".
            return d + suffix;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(amount);
        }
    }


}
