package com.peltarex.rummy;

import android.widget.RadioGroup;

final class TableRadioListener implements RadioGroup.OnCheckedChangeListener {
    private Tables tables;

    TableRadioListener(Tables tables) {
        this.tables = tables;
    }

    /**
     * Maps the three radio ids to 2, 3 or 4 players. Any other id leaves playerCount as it was.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.tables.twoPlayerRadio.getId()) {
            this.tables.playerCount = 2;
        } else if (checkedId == this.tables.threePlayerRadio.getId()) {
            this.tables.playerCount = 3;
        } else if (checkedId == this.tables.fourPlayerRadio.getId()) {
            this.tables.playerCount = 4;
        }
    }
}
