/*
 * Stops and hides the highlight view for the seat stored in HideCardAnimationListener. The local
 * seat is checked first, then top, left and right, and only the first match is handled.
 */
package com.peltarex.rummy;

import android.view.View;

final class HideDiscardTask implements Runnable {
	
	private HideCardAnimationListener animListener ;
	
    HideDiscardTask(HideCardAnimationListener animListener) {
		this.animListener = animListener;
	}

	final public void run() {
		  // Each branch clears any running animation on the highlight before making it invisible,
		  // so the highlight no longer shows. A pileIndex that matches none of the four seats
		  // leaves every highlight as it is.
		  if(animListener.pileIndex == Playing.mySeat(animListener.game)){
			  if(animListener.game.myHighlight.getAnimation() != null){
				  animListener.game.myHighlight.clearAnimation();
              }
			  animListener.game.myHighlight.setVisibility(View.INVISIBLE);
          }else if(animListener.pileIndex == animListener.game.topSeat){
              if(animListener.game.topHighlight.getAnimation() != null){
            	  animListener.game.topHighlight.clearAnimation();
              }
              animListener.game.topHighlight.setVisibility(View.INVISIBLE);
          }else if(animListener.pileIndex == animListener.game.leftSeat){
              if(animListener.game.leftHighlight.getAnimation() != null){
            	  animListener.game.leftHighlight.clearAnimation();
              }
              animListener.game.leftHighlight.setVisibility(View.INVISIBLE);
          }else if(animListener.pileIndex == animListener.game.rightSeat){
              if(animListener.game.rightHighlight.getAnimation() != null){
            	  animListener.game.rightHighlight.clearAnimation();
              }
              animListener.game.rightHighlight.setVisibility(View.INVISIBLE);
          }
    }
}
