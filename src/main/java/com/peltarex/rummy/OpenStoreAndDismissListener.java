/*
 * On click, plays the button sound, clicks the dashboard's chips text, opens the Store activity
 * with isFromHTML false and a slide-in-from-right transition, then dismisses the chips dialog.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

final class OpenStoreAndDismissListener implements View.OnClickListener {
	private Dashboard dashboard;
	
	OpenStoreAndDismissListener(Dashboard dashboard) {
		this.dashboard = dashboard;		
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playButtonClick();
		dashboard.chipsText.performClick();
        Intent intent;
        intent = new Intent(dashboard, Store.class);
	    intent.putExtra("isFromHTML", false);
		dashboard.startActivity(intent);
        dashboard.overridePendingTransition(R.anim.open_from_right, 0);
        dashboard.chipsDialog.dismiss();
	}

}
