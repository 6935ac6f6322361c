package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One table of tutorial.json: its point value (the stake) and the chips needed to sit at it.
 */
public class TableInfo {
    private int pointValue;
    private long minChips;

    public TableInfo(JSONObject json) throws JSONException {
        pointValue = json.getInt("point");
        minChips = json.getLong("minChips");
    }

    public int getPointValue() {
        return pointValue;
    }

    public long getMinChips() {
        return minChips;
    }

    public void setEntryPoint(int point) {
        pointValue = point;
    }
}
