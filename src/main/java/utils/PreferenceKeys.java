/*
 * Collects string keys as shared public constants, and PreferenceManager uses some of them for
 * stored entries. The fields are static but not final, so assigning one changes the key for every
 * later lookup across the app.
 */
package utils;

public final class PreferenceKeys {
    public static String cardKey = "card";
    public static String lostChipsKey = "wc";
    /**
     * firstTimeKey, usernameKey and uidKey are the keys PreferenceManager uses for those stored
     * entries.
     */
    public static String firstTimeKey = "isFirstTime";
    public static String cKey = "c";
    public static String wKey = "w";
    public static String ifeatureKey = "_ifeature";
    public static String ifKey = "if";
    /**
     * playedKey, winKey, bigWonKey and idKey hold the same strings as GameConfig's column-name
     * fields.
     */
    public static String playedKey = "played";
    public static String winKey = "win";
    public static String bigWonKey = "big_won";
    /**
     * dcardsKey and declaredCardsKey hold the same string and address the same entry.
     */
    public static String dcardsKey = "Dcards";
    public static String cpKey = "cp";
    public static String dataKey = "data";
    public static String psKey = "ps";
    public static String usernameKey = "un";
    public static String uidKey = "uid";
    public static String typeKey = "t";
    public static String idKey = "_id";
    public static String userInfoKey = "ui";
    public static String declaredCardsKey = "Dcards";
    public static String invalidKey = "invalid";
    public static String pureKey = "pure";
    public static String sequenceKey = "seq";
    public static String setKey = "set";
    public static String kindKey = "k";
    /**
     * Same string as the literal that PreferenceManager.setChips and getChips use.
     */
    public static String chipsKey = "Chips";
    public static String seatIndexKey = "si";
    public static String leavingTableKey = "LeavingTable";
    public static String avatarKey = "pp";
    public static String capacityKey = "cap";
    public static String vipKey = "_ivip";
    public static String playerResultsKey = "pi";
    public static String countryKey = "cn";
    public static String minBetValueKey = "minbv";
    public static String notificationKey = "nt";
    public static String playerCountKey = "pc";
}
