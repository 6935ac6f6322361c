/*
 * Takes the player from the result dialog to the store: dismisses the dialog, starts Store with
 * isFromHTML set to false, and slides it in with open_from_right and no exit animation.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

final class OpenStoreClickListener implements View.OnClickListener {
    private Dashboard dashboard;

    OpenStoreClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.playButtonClick();
        dashboard.resultDialog.dismiss();
        Intent intent = new Intent(dashboard.getApplication(), Store.class);
        intent.putExtra("isFromHTML", false);
        dashboard.startActivity(intent);
        dashboard.overridePendingTransition(R.anim.open_from_right, 0);
    }
}
