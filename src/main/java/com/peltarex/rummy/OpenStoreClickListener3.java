/*
 * On click, plays the button sound, opens the Store activity from the dashboard with isFromHTML
 * false and a slide-in-from-right transition, then dismisses the chips dialog if it is showing,
 * without clicking the chips text first.
 */
package com.peltarex.rummy;

import android.content.Intent;
import android.view.View;

final class OpenStoreClickListener3 implements View.OnClickListener {
	private Dashboard dashboard;	    
    
	OpenStoreClickListener3(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public final void onClick(View v) {
		SoundManager.playButtonClick();
        Intent intent;
        intent = new Intent(dashboard, Store.class);
	    intent.putExtra("isFromHTML", false);
		dashboard.startActivity(intent);
        dashboard.overridePendingTransition(R.anim.open_from_right, 0);
        if(dashboard.chipsDialog.isShowing())
	        dashboard.chipsDialog.dismiss();       
	}

}
