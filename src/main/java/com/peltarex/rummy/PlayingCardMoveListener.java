package com.peltarex.rummy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Runs at the end of each dealt-card animation and chains the next one. The deal ends after index
 * moves; otherwise the card flies to the first, second or third seat, tried in that order.
 */
final class PlayingCardMoveListener implements Animation.AnimationListener
{
    private Playing playing; //Declare an instance of Playing screen
    /**
     * Number of moves after which the deal ends. For example, with index 3 the third call since
     * moveCount was 0 finishes it.
     */
    private int index; //Declare an integer: index
    private AnimationSet firstSet; //AnimationSet object to reference for the first seat of a player
    private AnimationSet secondSet; //AnimationSet object to reference for the second seat of a player
    private AnimationSet thirdSet; //AnimationSet object to reference for the third seat of a player

    //Declare a Constructor
    PlayingCardMoveListener(Playing playing, int index, AnimationSet first, AnimationSet second, AnimationSet third)
    {
        this.playing = playing; //Set reference for the Playing screen
        this.index = index; //Assign the index received
        this.firstSet = first; //Assign the AnimationSet for first seat of a player
        this.secondSet = second; //Assign the AnimationSet for second seat of a player
        this.thirdSet = third; //Assign the AnimationSet for third seat of a player
    }

    //Override onAnimationEnd() of AnimationListener
    @Override
    public final void onAnimationEnd(Animation p1)
    {
        //If moving card view has an animation, clear it
        if(this.playing.movingCard.getAnimation() != null) this.playing.movingCard.clearAnimation();
        // Decremented on every call, including during the deal. The deal-end branch then
        // overwrites it with the full count.
        this.playing.remainingMoves--; //Decrement to update the remaining moves
        this.playing.remainingLabel.setText(""+ this.playing.remainingMoves); //Update remaining moves label
        this.playing.moveCount++; //Increment the move count

        // cardViewIndex must be a valid index into cardViews here. This listener only increments
        // it and never resets it.
        this.playing.cardViews[this.playing.cardViewIndex].setVisibility(View.VISIBLE);
        //Set the visibility of the present card view to visible
        this.playing.cardViewIndex++; //Increment the card view index
        //If the card view index is 13, reset the move count to the index value + 1
        if (this.playing.cardViewIndex == 13) this.playing.moveCount = index + 1;

        // Once 13 card views are shown, moveCount is set to index + 1 above, so the deal always
        // finishes on that call.
        if(!this.playing.dealDone) //If dealing has not been completed
        {
            //If the current move count is >= index value
            if(this.playing.moveCount >= index)
            {
                this.playing.deckView.setVisibility(View.GONE); //Set the deck view to invisible
                //Show the dealt cards
                Playing.showDealtCards(this.playing, true);
                //If moving card view has an animation, clear it
                if(this.playing.movingCard.getAnimation() != null)
                    this.playing.movingCard.clearAnimation();
                //Set the visibility of moving card view to Gone
                this.playing.movingCard.setVisibility(View.GONE);
                this.playing.moveCount = 0; //Reset the move count to 0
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
                // moveCount is already 0 here, so the next counting starts fresh.
                Playing.nextTurn(this.playing); //Move to the next turn using nextTurn() of the Playing screen
            } //Else if the current move count is < index value
            else
            {
                //If moving card view has an animation, clear it
                if(this.playing.movingCard.getAnimation() != null)
                    this.playing.movingCard.clearAnimation();
                // If none of the three seats is active, no animation starts. The chain then stops,
                // since the next step only runs from onAnimationEnd.
                if(this.playing.playerActive[this.playing.firstSeat])
                    //Set the animation for the moving card for first seat
                    this.playing.movingCard.startAnimation(firstSet);
                else if(this.playing.playerActive[this.playing.secondSeat])
                    //Set the animation for the moving card for second seat
                    this.playing.movingCard.startAnimation(secondSet);
                else if(this.playing.playerActive[this.playing.thirdSeat])
                    //Set the animation for the moving card for third seat
                    this.playing.movingCard.startAnimation(thirdSet);
            }
        } //Else if dealing is complete
        else
        {
            // After the deal both buttons are clickable again. Playing.mySeat must be a
            // valid index into seatNotified below.
            this.playing.actionButton.setClickable(true); //Set button to clickable
            com.nineoldandroids.view.ViewHelper.setAlpha(this.playing.actionButton, 1.0f); //Reset Alpha to default
            this.playing.sideButton.setClickable(true); //Set button to clickable
            com.nineoldandroids.view.ViewHelper.setAlpha(this.playing.sideButton, 1.0f); //Reset Alpha to default
            this.playing.moveCount = 0; //Reset the move count to 0
            //If moving card view has an animation, clear it
            if(this.playing.movingCard.getAnimation() != null)
                this.playing.movingCard.clearAnimation();
            this.playing.movingCard.setVisibility(View.GONE); //Hide the moving card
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
            try { SoundManager.playCardDealing(); } //Play card dealing sound
            catch (Exception ex) { ex.printStackTrace(); } //Catch and print any exception
        }
    }
}
