/*
 * Tidies up after an invalid declaration, which GameMessageHandler case 997 schedules. The declare
 * message is hidden for every seat. Only when the seat is the local player's does it also empty
 * the group panel and the card selection, hide the action buttons and turn the hand views face
 * down.
 */
package com.peltarex.rummy;

import android.view.View;
import android.widget.ImageView;

final class ClearRoundTask implements Runnable{
	private GameMessageHandler handler;
	private int seat;
	
	ClearRoundTask(GameMessageHandler handler,int seat) {
		this.handler=handler;
		this.seat=seat;
	}
 public final void run() {
	handler.playing.declareMessage.setVisibility(View.INVISIBLE);
	if (seat == Playing.mySeat(handler.playing)) {
		handler.playing.groupContainer.removeAllViews();
		if (handler.playing.groupPanel.getVisibility() == View.VISIBLE)
			handler.playing.groupPanel.setVisibility(View.INVISIBLE);
		if (handler.playing.selectedCards.size() > 0) {
			handler.playing.selectedCards.clear();
		}
		
		handler.playing.finishButton.setVisibility(View.GONE);
		handler.playing.discardButton.setVisibility(View.GONE);
		handler.playing.groupButton.setVisibility(View.GONE);
		handler.playing.sortButton.setVisibility(View.GONE);
	
		// Each view is reset to the card back and hidden, so a later deal starts again from card
		// backs.
		for (ImageView image : handler.playing.cardViews) {
			image.setVisibility(View.INVISIBLE);
			image.setBackgroundResource(R.drawable.card);
		}
		
	}
}
}
