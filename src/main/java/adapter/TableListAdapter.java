/*
 * Fills each grid row of the tables screen from one TableInfo: the point value as "<value> * pt"
 * and the minimum chips as "Min " plus the text GameConfig.formatChips gives, both in the shared
 * GameConfig typeface.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltarex.rummy.R;

import java.util.List;

import model.TableInfo;
import utils.GameConfig;

/**
 * Grid rows of the tables screen: the point value and the chips a table asks for.
 */
public class TableListAdapter extends ArrayAdapter<TableInfo> {
    private int layout;
    private GameConfig gameConfig = GameConfig.getInstance();

    public TableListAdapter(Context context, int layout, List<TableInfo> tables) {
        super(context, layout, tables);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only when none is given is the layout passed to the
        // constructor inflated, so that layout must contain both table_point and table_chips.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        TableInfo table = getItem(position);
        TextView point = (TextView) row.findViewById(R.id.table_point);
        TextView chips = (TextView) row.findViewById(R.id.table_chips);
        point.setTypeface(gameConfig.typeface);
        chips.setTypeface(gameConfig.typeface);
        point.setText(table.getPointValue() + " * pt");
        chips.setText("Min " + gameConfig.formatChips(table.getMinChips()));
        return row;
    }
}
