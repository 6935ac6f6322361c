/*
 * Plays the button click sound, then dismisses the dashboard's chips dialog, but only when that
 * dialog is currently showing.
 */
package com.peltarex.rummy;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	private Dashboard dashboard;
	
	DismissPopupClickListener(Dashboard dashboardTemp){
		dashboard = dashboardTemp;
	}

	@Override
	public final void onClick(View v) {
		SoundManager.playButtonClick();
        if(dashboard.chipsDialog.isShowing())
	        dashboard.chipsDialog.dismiss(); 
	}

}
