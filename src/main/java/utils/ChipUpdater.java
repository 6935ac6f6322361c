package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * SQLite store of player stats, one row per user: _id, name, image, chips, played, win, big_won,
 * all kept as text.
 */
public class ChipUpdater extends SQLiteOpenHelper {
    private GameConfig config = GameConfig.getInstance();

    public ChipUpdater(Context context) {
        super(context, "stats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stats (" + config.idColumn + " TEXT PRIMARY KEY, " + config.nameColumn + " TEXT, "
                + config.imageColumn + " TEXT, " + config.chipsColumn + " TEXT, " + config.playedColumn + " TEXT, "
                + config.winColumn + " TEXT, " + config.bigWonColumn + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the row, or replaces the row with the same _id.
     */
    public void insertUser(HashMap map) {
        ContentValues values = new ContentValues();
        for (Object key : map.keySet())
            values.put((String) key, String.valueOf(map.get(key)));
        getWritableDatabase().insertWithOnConflict("stats", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every column of the user's row as strings; empty when there is no such row.
     */
    public HashMap getStats(String uid) {
        HashMap map = new HashMap();
        Cursor cursor = getReadableDatabase().query("stats", null, config.idColumn + "=?", new String[]{uid}, null, null, null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++)
                map.put(cursor.getColumnName(i), cursor.getString(i));
        }
        cursor.close();
        return map;
    }

    private void update(String uid, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, String.valueOf(value));
        getWritableDatabase().update("stats", values, config.idColumn + "=?", new String[]{uid});
    }

    public void updatePlayed(String uid, long played) {
        update(uid, config.playedColumn, played);
    }

    public void updateWins(String uid, long wins) {
        update(uid, config.winColumn, wins);
    }

    public void updateBigWins(String uid, int bigWins) {
        update(uid, config.bigWonColumn, bigWins);
    }

    /**
     * Stores chips as the current user's chip total.
     */
    public void updateChips(long chips, int amount, boolean credited) {
        update(PreferenceManager.getUid(), config.chipsColumn, chips);
    }
}
