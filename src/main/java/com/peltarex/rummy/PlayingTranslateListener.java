package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Same deal chain as PlayingCardMoveListener, but it tries the second seat, then the third, then
 * the player's own seat. It does not change cardViews or cardViewIndex.
 */
final class PlayingTranslateListener implements Animation.AnimationListener
{
    private Playing playing; //Declare an instance of Playing screen
    private int index; //Declare an integer: index
    /**
     * firstSet animates to the second seat and secondSet to the third, matching the order of the
     * checks below.
     */
    private AnimationSet firstSet; //AnimationSet object to reference for the second seat of a player
    private AnimationSet secondSet; //AnimationSet object to reference for the third seat of a player
    /**
     * Indexed by cardViewIndex, so it needs an entry for every value that index can hold.
     */
    private TranslateAnimation[] translations; //Declare an array of TranslateAnimation

    //Declare a Constructor
    PlayingTranslateListener(Playing playing, int index, AnimationSet first, AnimationSet second,
                             TranslateAnimation[] translates)
    {
        this.playing = playing; //Set reference for the Playing screen
        this.index = index; //Assign the index received
        this.firstSet = first; //Assign the AnimationSet for second seat of a player
        this.secondSet = second; //Assign the AnimationSet for third seat of a player
        this.translations = translates; //Assign the array of TranslateAnimation
    }

    //Override onAnimationEnd() of AnimationListener
    @Override
    public final void onAnimationEnd(Animation p1)
    {
        //If moving card view has an animation, clear it
        if(this.playing.movingCard.getAnimation() != null) this.playing.movingCard.clearAnimation();
        // Decremented on every call. The deal-end branch then overwrites it with the full count.
        this.playing.remainingMoves--; //Decrement to update the remaining moves
        this.playing.remainingLabel.setText(""+ this.playing.remainingMoves); //Update remaining moves label
        this.playing.moveCount++; //Increment the move count

        if(!this.playing.dealDone) //If dealing has not been completed
        {
            // For example, with index 3 the third call since moveCount was 0 finishes the deal.
            if(this.playing.moveCount >= index) //If the current move count is >= index value
            {
                this.playing.deckView.setVisibility(View.GONE); //Set the deck view to invisible
                //If moving card view has an animation, clear it
                if(this.playing.movingCard.getAnimation() != null) this.playing.movingCard.clearAnimation();
                //Set the visibility of moving card view to Gone
                this.playing.movingCard.setVisibility(View.GONE);
                //Show the dealt cards
                Playing.showDealtCards(this.playing, true);
                int count = 0; //Declare an integer and set its value to 0
                // Counts active seats. The result is 81, 68 or 55 for 2, 3 or 4 players, 13 fewer
                // per extra player. Any other count keeps the decremented value.
                for(boolean playerState : this.playing.playerActive)
                {
                    if(playerState) count++; //Increment the 'count' variable
                }
                //If there are only two active players, set the total remaining moves to 81
                if(count == 2) this.playing.remainingMoves = 81;
                //Else if the total players is 3, set the total remaining moves to 68
                else if(count == 3) this.playing.remainingMoves = 68 ;
                //else if there are 4 players, set the total remaining moves to 55
                else if(count == 4) this.playing.remainingMoves = 55;
                this.playing.remainingLabel.setText("" +this.playing. remainingMoves); //Update the remaining moves label
                // Reset before nextTurn, so the next counting starts from 0.
                this.playing.moveCount = 0; //Reset the move count to 0
                Playing.nextTurn(this.playing); //Move to the next turn using nextTurn() of the Playing screen
            } //Else if the current move count is < index value
            else
            {
                //If moving card view has an animation, clear it
                if(this.playing.movingCard.getAnimation() != null) this.playing.movingCard.clearAnimation();
                // If none of the three seats is active, no animation starts and the chain stops
                // here.
                if(this.playing.playerActive[this.playing.secondSeat])
                    //Set the animation for the moving card for second seat
                    this.playing.movingCard.startAnimation(firstSet);
                else if(this.playing.playerActive[this.playing.thirdSeat])
                    //Set the animation for the moving card for third seat
                    this.playing.movingCard.startAnimation(secondSet);
                else if(this.playing.playerActive[Playing.mySeat(this.playing)])
                    //Set the animation for the moving card for the player's own seat
                    this.playing.movingCard.startAnimation(translations[this.playing.cardViewIndex]);
            }
        } //Else if dealing is complete
        else
        {
            // After the deal both buttons are clickable again. The seat index must be a valid
            // index into seatNotified below.
            this.playing.actionButton.setClickable(true); //Set button to clickable
            com.nineoldandroids.view.ViewHelper.setAlpha(this.playing.actionButton, 1.0f); //Reset Alpha to default
            this.playing.sideButton.setClickable(true); //Set button to clickable
            com.nineoldandroids.view.ViewHelper.setAlpha(this.playing.sideButton, 1.0f); //Reset Alpha to default
            this.playing.moveCount = 0; //Reset the move count to 0
            //If moving card view has an animation, clear it
            if(this.playing.movingCard.getAnimation() != null)
                this.playing.movingCard.clearAnimation();
            //If the player's seat has not been notified
            if(!this.playing.seatNotified[Playing.mySeat(this.playing)])
                //Show the pending message using showMessage() of the Playing screen
                Playing.showMessage(this.playing, this.playing.pendingMessage, "", true);
        }
    }

    //Override onAnimationRepeat() of AnimationListener
    @Override
    public final void onAnimationRepeat(Animation p1) { }

    //Override onAnimationStart() of AnimationListener
    @Override
    public final void onAnimationStart(Animation p1)
    {
        // Sound needs both Playing.isSoundOn and SoundManager's muted flag to allow it.
        if(this.playing.isSoundOn())
        {
            try { SoundManager.playCardDealing(); }
            catch (Exception ex) { ex.printStackTrace(); } //Catch and print any exception
        }
    }
}
