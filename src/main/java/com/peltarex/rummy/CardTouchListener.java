/*
 * Handles touches on the hand's card views, reading and changing the shared state of one Playing:
 * cardViews, handCards, selectedCards and the buttons and panels around them. ACTION_DOWN records
 * the grabbed view, the time and the finger's offset inside the card. ACTION_MOVE, once the press
 * is older than 200 ms, drags the card and shifts neighbouring cards to preview a target slot.
 * ACTION_UP uses the press length to choose between a drop and a tap: a drop reorders handCards
 * and redraws the hand, while a tap toggles the card in selectedCards and shows the discard, group
 * or hint controls to match. Only one card is followed at a time, through isIdle and dragIndex.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

final class CardTouchListener implements View.OnTouchListener {
	
	/**
	 * Positions in cardViews: dragIndex is the held view (-1 when idle), startIndex is where the
	 * press began, and targetIndex is the slot the drag points at now; on release, targetIndex
	 * decides where the card moves in handCards.
	 */
	private int dragIndex, targetIndex,startIndex;
	
   /**
    * Time of the last ACTION_DOWN from SystemClock.elapsedRealtime. Moves compare it against 200
    * ms and release compares it against 345 ms.
    */
   private long downTime;


   /**
    * Distance from the card's left and top margins to the touch point at press time. Dragging
    * subtracts it so the grab point stays under the finger instead of the card's corner jumping to
    * it.
    */
   private int grabOffsetX;
   private int grabOffsetY;


   /**
    * Both are reset to 0 on release; lastRawX also keeps the raw X of the last drag move.
    */
   private float lastRawX;
   private float pendingX;
   /**
    * True while no card is held; while a card is held, touches on every other view are refused
    * until up or cancel.
    */
   private boolean isIdle;
   /**
    * The game screen whose views and lists every branch uses; HideWarningTask and HideNotTurnTask
    * reach the message text through this field.
    */
   final Playing playing;

   CardTouchListener(Playing playing)
   {
       this.playing = playing;
       lastRawX = 0;
       pendingX = 0;
       isIdle = true;
       dragIndex = -1;
   }
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		
		 // Refuses every touch while the local seat is blocked or cards are marked untouchable;
		 // returning false lets the event go on to the view.
		 if (playing.seatBlocked[Playing.mySeat(playing)] || !playing.cardsTouchable) {
	            return false;
	        }

	        //  Once we start dragging a card, no other card can respond.
	        //  Once we finish dragging a card, everything's good again.
	        if (!isIdle)
	        {
	            //  Is this the card?
	            if (playing.cardViews[dragIndex] != v)
	            {
	                return false;
	            }
	        }

	        // Finds the index i of the touched view in cardViews; a view that is not in the array
	        // falls through to the final return false.
	        for (int i = 0; i < playing.cardViews.length; i++) {
	            if (v == playing.cardViews[i]) {

	                // Raw screen coordinates, so they stay comparable with the margins and posX
	                // slot positions used below while the card itself moves.
	                int x = (int) e.getRawX();
	                int y = (int) e.getRawY();

	                FrameLayout.LayoutParams lParams = null;

	                switch (e.getAction()) {
	                	
	                	
	                    case MotionEvent.ACTION_DOWN:
                        // isMove is cleared on every press and is set again only by a drag move
                        // after 200 ms, so at release it tells a drag apart from a still press.
                        playing.isMove = false;
                       
                        isIdle = false;
                        // All three indexes start at the pressed slot; targetIndex changes only if
                        // the card is dragged across other slots.
                        startIndex = i;
                        targetIndex = i;
                        dragIndex = i;
                    
                        downTime = SystemClock.elapsedRealtime();
                        // firstTouchTime is stamped only when nothing is selected yet; the
                        // not-your-turn warning on a quick deselect measures from it.
                        if(playing.selectedCards.size() == 0){
                        	playing.firstTouchTime = SystemClock.elapsedRealtime();
                        }
                       
                        lParams = (FrameLayout.LayoutParams) v
                                .getLayoutParams();
                        // Example: a touch at raw x 500 on a card with leftMargin 420 gives
                        // grabOffsetX 80, so a later drag to x 600 puts the card's leftMargin at
                        // 520.
                        grabOffsetX = x - lParams.leftMargin;
                        grabOffsetY = y - lParams.topMargin;
                        v.setLayoutParams(lParams);

	                    break;

	                    case MotionEvent.ACTION_UP:
                    {
                        // Release frees the listener for any card and stops any animation still
                        // running on this view.
                        dragIndex = -1;
                        isIdle = true;

                        if (v.getAnimation() != null) {
                            v.clearAnimation();
                        }

                        lastRawX = 0;
                        pendingX = 0;


                        //====================================
                        //  Is this a drop or a tap
                        //====================================

                        //  A press longer than 345 ms is a drop: the card
                        //  goes to the discard area or moves inside the hand.
                        //  A shorter press is a tap that toggles selection.
                        final long deltaTime = SystemClock.elapsedRealtime() - downTime;

                        // A drop first clears any earlier tap selection and hides the discard
                        // button, so at most the dropped card can end up selected.
                        if (deltaTime > 345) {

                            if (playing.selectedCards.size() > 0) {
                                playing.selectedCards.clear();
                                playing.discardButton.setVisibility(View.GONE);
                            }

                           boolean isOverDiscard = playing.isOverDiscard(e.getRawX(), e.getRawY());
                            // Released over the discard area while card clicks are allowed, the
                            // card becomes the only selected card and setCardsSelected(true)
                            // handles it from there; no reordering happens in this case.
                            if ( isOverDiscard && playing.isAllowToCardClick ) {
                                if (playing.selectedCards.size() > 1) {
                                    playing.selectedCards.clear();
                                }
                                playing.selectedCards.add(playing.cardViews[i]);
                                playing.setCardsSelected(true);
                            }
                            else
                            {
                                // A drop on the discard area out of turn shows a warning that
                                // HideWarningTask hides 2 seconds later; the card is still
                                // reordered below.
                                if ( isOverDiscard && !playing.isMyTurn) {
                               
                                    playing.messageText.setVisibility(View.VISIBLE);
                                    playing.messageText.setText("Oops! It's not your turn.");

                                    Handler h = new Handler();
                                    h.postDelayed(new HideWarningTask(this),2000);
                                }


                                // c is the slot the drag last pointed at. When the card was never
                                // dragged it equals startIndex, and the swaps below do nothing.
                                int c = targetIndex;


                                if(c != -1){

                                try{

                                    //  Find the hand card shown by the dragged view
                                    int index = 0;
                                    // Looks for the hand card whose key from Playing.cardKey
                                    // appears in the dragged view's tag; if no card matches, index
                                    // stays 0.
                                    for (int j = 0; j < playing.handCards.size() ; j++) {
                                        String tag = playing.cardViews[i].getTag().toString();
                                        if(tag!= null && tag.contains(Playing.cardKey(playing, playing.handCards.get(j)))){

                                            index = j;
                                            break;
                                        }
                                    }

                                    // The dragged card takes the order value of the card now at
                                    // the target slot. An exception here is only printed, and the
                                    // list reorder below still runs.
                                    playing.handCards.get(index).setOrder(playing.handCards.get(c).getOrder());


                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }


                                try
                                {
                                    // With 13 cards in hand, a drag that started from slot 13
                                    // leaves handCards unchanged.
                                    if(startIndex == 13 && playing.handCards.size() == 13){

                                    }
                                    else{

                                        // Moving left walks the card down to c with adjacent
                                        // swaps. Example: startIndex 5 and c 2 swap (5,4), (4,3)
                                        // and (3,2), so the card ends at 2 and the old cards 2 to
                                        // 4 each move one place right.
                                        if(c < startIndex){

                                            for (int j = startIndex; (j - 1) >= c; j--)
                                            {
                                                Collections.swap(playing.handCards, j, j - 1);
                                            }

                                        }else if(c > startIndex){
                                            // Moving right to the last slot swaps up to and
                                            // including c; for any other slot the loop stops one
                                            // short. Example: startIndex 2 and c 6 in a 13-card
                                            // hand swap (2,3), (3,4) and (4,5), so the card ends
                                            // at 5.
                                            if(c == playing.handCards.size()-1){

                                                for (int j = startIndex; (j+1)<=c ; j++)
                                                {
                                                    Collections.swap(playing.handCards, j, j+1);
                                                }

                                            }else{
                                                for (int j = startIndex; (j+1)<c ; j++)
                                                {

                                                    Collections.swap(playing.handCards, j, j+1);
                                                }
                                            }
                                        }
                                    }
                                }
                                catch (Exception e3)
                                {
                                    e3.printStackTrace();
                                }
                                }


                            }


                        }
                        else
                        {
                            //-------------------------------------------------------
                            //  A quick tap selects or deselects the card
                            //-------------------------------------------------------

                            if (playing.isAllowToCardClick && !playing.isMove) {
                                // A tap counts only when card clicks are allowed and the press
                                // never became a drag.
                                playing.cardViews[i].setVisibility(View.VISIBLE);

                                // j ends equal to i; the view is found again so it can be
                                // addressed by index.
                                for (int j = 0; j < playing.cardViews.length; j++) {
                                    if (v == playing.cardViews[j]) {


                                        // A second tap on the only selected card within 460 ms of
                                        // selectTime counts as a double tap: it hides the discard
                                        // hint and the confirm and option panels and calls
                                        // setCardsSelected(false). The toggle below still runs
                                        // afterwards.
                                        if(playing.selectedCards.size() == 1 && (SystemClock.elapsedRealtime() - playing.selectTime) < 460){

                                            playing.lastSelectedCard = playing.selectedCards.get(0);

                                            String tag = playing.cardViews[j].getTag().toString();
                                            String selectedTag = playing.lastSelectedCard.getTag().toString();
                                            if(tag.contentEquals(selectedTag)){


                                                if(playing.discardHint.getAnimation() != null){
                                                    playing.discardHint.clearAnimation();
                                                }

                                                playing.discardHint.setVisibility(View.INVISIBLE);
                                                playing.confirmPanel.setVisibility(View.GONE);
                                                playing.optionPanel.setVisibility(View.GONE);
                                                playing.setCardsSelected(false);
                                            }
                                        }


                                        lParams = (FrameLayout.LayoutParams) playing.cardViews[j]
                                                .getLayoutParams();
                                        // With something already selected, the tap toggles this
                                        // card: a selected card drops back to margin 0 and loses
                                        // the highlight image, and an unselected one rises by
                                        // getCardMargin(20) and gains it.
                                        if (playing.selectedCards.size() > 0) {
                                            if (playing.isCardSelected(j)) {
                                                lParams.bottomMargin = playing.getCardMargin(0);
                                                playing.cardViews[j].setImageResource(0);
                                                playing.selectedCards.remove(playing.cardViews[j]);
                                            } else {
                                                lParams.bottomMargin = playing.getCardMargin(20);
                                                playing.cardViews[j]
                                                        .setImageResource(R.drawable.selectcard);
                                                playing.selectedCards.add(playing.cardViews[j]);
                                            }
                                            playing.cardViews[j].setLayoutParams(lParams);
                                        } else {
                                            // The first selection stamps selectTime for the
                                            // double-tap check, raises and highlights the card and
                                            // starts the blinking discard hint; the discard button
                                            // appears only when discardEnabled is set.
                                            playing.selectTime = SystemClock.elapsedRealtime();
                                            lParams.bottomMargin = playing.getCardMargin(20);
                                            playing.cardViews[j]
                                                    .setImageResource(R.drawable.selectcard);
                                            playing.cardViews[j].setLayoutParams(lParams);
                                            playing.selectedCards.add(playing.cardViews[j]);
                                            if(playing.discardEnabled)
                                                playing.discardButton.setVisibility(View.VISIBLE);
                                            playing.discardHint.setVisibility(View.VISIBLE);
                                            playing.discardHint.startAnimation(playing.blinkAnimation);
                                        }

                                        // Exactly one selected card turns on the open pile and the
                                        // discard controls. No selection or several selections
                                        // hide the hint and the discard button and make the open
                                        // pile unclickable.
                                        if (playing.selectedCards.size() == 1) {
                                            if (playing.openCards.size() > 0) {
                                                playing.openPileView.setClickable(true);
                                            }

                                            if(playing.discardEnabled)
                                                playing.discardButton.setVisibility(View.VISIBLE);
                                            playing.discardHint.setVisibility(View.VISIBLE);
                                            playing.discardHint.startAnimation(playing.blinkAnimation);
                                            playing.openPileView.setClickable(true);
                                        } else {
                                            if(playing.discardHint.getAnimation() != null){
                                                playing.discardHint.clearAnimation();
                                            }
                                            playing.discardHint.setVisibility(View.INVISIBLE);
                                            playing.discardButton.setVisibility(View.GONE);
                                            playing.openPileView.setClickable(false);
                                        }

                                        // The group button needs at least two selected cards.
                                        if (playing.selectedCards.size() > 1) {

                                            playing.groupButton.setVisibility(View.VISIBLE);
                                        } else {
                                            playing.groupButton.setVisibility(View.GONE);
                                        }

                                    }

                                }
                            } else {

                                // When card clicks are not allowed, a tap still toggles selection
                                // and the group button but leaves the discard controls as they
                                // are.
                                if ( !playing.isAllowToCardClick && !playing.isMove) {
                                    for (int j = 0; j < playing.cardViews.length; j++) {
                                        if (v == playing.cardViews[j]) {
                                            lParams = (FrameLayout.LayoutParams) playing.cardViews[j]
                                                    .getLayoutParams();


                                            if (playing.isCardSelected(j)) {

                                                // Deselecting within 460 ms of firstTouchTime, when
                                                // it is not the player's turn and none of the left,
                                                // top or right seats is busy, shows a warning that
                                                // HideNotTurnTask hides after 2 seconds.
                                                if(playing.selectedCards.size() > 0 && (SystemClock.elapsedRealtime() - playing.firstTouchTime) < 460 && !playing.isMyTurn && !playing.seatBusy[playing.leftSeat] && !playing.seatBusy[playing.topSeat] && !playing.seatBusy[playing.rightSeat]){
                                                   
                                                    playing.messageText.setVisibility(View.VISIBLE);
                                                    playing.messageText.setText("Oops! It's not your turn.");

                                                    Handler h = new Handler();
                                                    h.postDelayed(new HideNotTurnTask(this),2000);
                                                }

                                                lParams.bottomMargin = playing.getCardMargin(0);
                                                playing.cardViews[j].setImageResource(0);
                                                playing.selectedCards.remove(playing.cardViews[j]);
                                            } else {
                                                lParams.bottomMargin = playing.getCardMargin(20);
                                                playing.cardViews[j].setImageResource(R.drawable.selectcard);
                                                playing.selectedCards.add(playing.cardViews[j]);
                                            }
                                            playing.cardViews[j].setLayoutParams(lParams);
                                            if (playing.selectedCards.size() > 1) {
                                                playing.groupButton.setVisibility(View.VISIBLE);
                                            } else {
                                                playing.groupButton.setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                }

                            }
                        }

                        //----------------------------------------------------
                        //  Redraw the hand after a drop or a drag
                        //----------------------------------------------------
                        if(deltaTime > 345 || playing.isMove)
                        {
                            // Quick taps that never dragged skip this and keep the margins they
                            // just set on the tapped card.
                            playing.updateHandView(playing.handCards, "", true);
                        }

                        // Whatever branch ran, fewer than two selected cards leaves the group
                        // button hidden, which also covers drops that cleared the selection.
                        if (playing.selectedCards.size() <= 1) {
                            playing.groupButton.setVisibility(View.GONE);
                        } 

                    }

                    break;

	                    case MotionEvent.ACTION_CANCEL:
	                        // A cancelled drag ends without a drop: touches on any card are accepted
	                        // again and a moved card goes back to its slot.
	                        dragIndex = -1;
	                        isIdle = true;
	                        if (playing.isMove) {
	                            playing.updateHandView(playing.handCards, "", true);
	                        }
	                        break;

	                    case MotionEvent.ACTION_MOVE:
	                    	   // Moves in the first 200 ms are ignored, so isMove stays false and
	                    	   // a quick release is still handled as a tap.
	                    	   if ((SystemClock.elapsedRealtime() - downTime) > 200) {
		                        //  Move gradually while dragging
		                        int cardSize = playing.handCards.size();

		                        int touchX = (int) e.getRawX();
		                        // endx is where the card's right edge would be with its left edge
		                        // at the finger; comparing it with posX picks the target slot.
		                        int endx = touchX + v.getWidth();

		                        int cw = 0;
		                        int ch = 0;
		                        // The drag size keeps the 161:218 ratio; for example, a width of
		                        // 322 gives a height of 322 * 218 / 161 = 436.
		                        cw = playing.scale(161);
		                        ch = cw * 218 / 161;

		                        try {
		                            for (int k = 0; k < cardSize; k++) {
		                                playing.cardViews[k].getLayoutParams();
		                            }
		                        }
		                        catch (Exception e1) {
		                            e1.printStackTrace();

		                        }

		                        try
		                        {
		                            for (int k = 0; k < cardSize; k++) {

		                                // When that edge passes the last slot, the target becomes
		                                // the last slot. The last card, or the one before it when
		                                // the held card is last, gets leftMargin posX of the
		                                // second-to-last slot minus scale(131).
		                                if(endx > playing.posX[cardSize - 1]){

		                                    try{
		                                        if (i != (cardSize - 1))
		                                        {
		                                            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[cardSize - 1].getLayoutParams();
		                                            lps.leftMargin = playing.posX[cardSize -2] - playing.scale(131);

		                                        } else{
		                                            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[cardSize - 2].getLayoutParams();
		                                            lps.leftMargin = playing.posX[cardSize -2] - playing.scale(131);

		                                        }
		                                    }
		                                    catch (Exception e1)
		                                    {
		                                        e1.printStackTrace();
		                                    }

		                                    targetIndex = cardSize - 1;

		                                } else if ((endx) > playing.posX[k] &&  k < (cardSize -1)){
		                                	
		                                	if((endx) < (playing.posX[k + 1] )){
		                                	
		                                	// For a k whose span posX[k] to posX[k+1] holds endx,
		                                	// the final targetIndex comes from n == k: it is k
		                                	// when k is left of the held slot i and k + 1
		                                	// otherwise. Example: dragging slot 5 to between
		                                	// posX[2] and posX[3] gives 2, and dragging slot 1 to
		                                	// between posX[4] and posX[5] gives 5.
		                                	for (int n = 0; n < cardSize; n++) {
		                                        if( (n < k) && ((k + 1) > n)){
		                                            // For n below k, a card after the held one moves one
		                                            // slot left to posX[n]. At n == k, a card left of
		                                            // the held one moves one slot right. Other cards
		                                            // handled here are set to their own slot. Every
		                                            // margin is offset by minus scale(131).
		                                            if(n < i){
		                                                if(k == 1){

		                                                    FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[0].getLayoutParams();
		                                                    lps.leftMargin = playing.posX[0] - playing.scale(131);

		                                                }else{

		                                                    FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[n+1].getLayoutParams();
		                                                    lps.leftMargin = playing.posX[n + 1] - playing.scale(131);
		                                                }
		                                                targetIndex = k;
		                                                continue;
		                                            }

		                                            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[n + 1].getLayoutParams();
		                                            lps.leftMargin = playing.posX[n] - playing.scale(131);

		                                        } else if ((k + 1) > n) {
		                                            if(n < i) {
		                                                FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[n].getLayoutParams();
		                                                lps.leftMargin = playing.posX[n+1] - playing.scale(131);
		                                                targetIndex = k;
		                                                continue;
		                                            }

		                                            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams)playing.cardViews[n+1].getLayoutParams();
		                                            lps.leftMargin = playing.posX[n+1] - playing.scale(131);
		                                        } else {
		                                            continue;
		                                        }
		                                        targetIndex = k + 1 ;
		                                    }
	                                    }
	                                }
		                            }

		                        }catch (Exception e1){
		                            e1.printStackTrace();
		                        }

		                        try {

		                            // The held card is raised first, then every view from
		                            // targetIndex on except the held one, so those cards draw over
		                            // the cards before them. Past the last slot the held card is
		                            // raised again.
		                            playing.cardViews[i].bringToFront();

		                            for (int p = targetIndex; p < playing.cardViews.length; p++) {

		                                if ( p != i) {
		                                    playing.cardViews[p].bringToFront();
		                                }
		                            }

		                            if (endx > playing.posX[cardSize - 1]) {
		                                playing.cardViews[i].bringToFront();
		                            }

		                        }catch (Exception e1){

		                            e1.printStackTrace();
		                        }

		                        // Marks the gesture as a drag: on release the tap logic is skipped
		                        // and the hand is redrawn.
		                        playing.isMove = true;


		                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
		                                .getLayoutParams();
		                        try
		                        {
		                            // Far right of the last slot the card stops moving sideways.
		                            // Past scale(280) with 10 or more cards, its left edge stays
		                            // at the last posX plus scale(210) minus the grab offset. With
		                            // 6 to 9 cards past scale(420), it stays at plus scale(420).
		                            // In every branch the top follows the finger.
		                            if((x) > playing.posX[cardSize - 1] + playing.scale(280) && cardSize >= 10){

		                                layoutParams.leftMargin = (playing.posX[cardSize -1] + playing.scale(210) - grabOffsetX);
		                                layoutParams.topMargin = y - grabOffsetY;

		                            }else if(x > playing.posX[cardSize - 1] + playing.scale(420) && cardSize >= 6){

		                                layoutParams.leftMargin = (playing.posX[cardSize -1] + playing.scale(420) - grabOffsetX);
		                                layoutParams.topMargin = y - grabOffsetY;
		                            }else if(x < playing.posX[0]) {
		                                layoutParams.leftMargin = (x - grabOffsetX);
		                                layoutParams.topMargin = y - grabOffsetY;
		                            }
		                            else{
		                                layoutParams.leftMargin = (x - grabOffsetX);
		                                layoutParams.topMargin = y - grabOffsetY;
		                            }

		                        }
		                        catch (Exception e1)
		                        {
		                            e1.printStackTrace();
		                        }
		                        // Each move sets the card back to the drag size worked out above.
		                        layoutParams.width = cw;
		                        layoutParams.height = ch;
		                        v.setLayoutParams(layoutParams);
		                        v.bringToFront();
		                        lastRawX = e.getRawX();

	                   }


	                    break;

	            }
	                // Handled events also return false, so the view's own touch handling still
	                // runs.
	                return false;

	        }
	        }
	        return false;
	    }
}
