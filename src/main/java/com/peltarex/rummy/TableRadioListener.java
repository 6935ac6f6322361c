package com.peltarex.rummy;

import android.widget.RadioGroup;

final class TableRadioListener implements RadioGroup.OnCheckedChangeListener {
    private Tables tables;

    TableRadioListener(Tables tables) {
        this.tables = tables;
    }

    /**
     * Maps the three radio ids to 2, 3 or 4 players. Any other id leaves comingPlayers as it was.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.tables.twoPlayerRadio.getId()) {
            this.tables.comingPlayers = 2;
        } else if (checkedId == this.tables.threePlayerRadio.getId()) {
            this.tables.comingPlayers = 3;
        } else if (checkedId == this.tables.fourPlayerRadio.getId()) {
            this.tables.comingPlayers = 4;
        }
    }
}
