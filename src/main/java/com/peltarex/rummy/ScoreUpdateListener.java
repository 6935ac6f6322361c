package com.peltarex.rummy;

import android.view.animation.Animation;

final class ScoreUpdateListener implements Animation.AnimationListener{
    private Playing playing;

    ScoreUpdateListener(Playing slide)
    {
        playing = slide;
    }

    /**
     * After the deal, hides the three dealt cards and shows the closed deck with its count.
     */
    public final void onAnimationEnd(Animation animation)
    {
        playing.dealCardOne.setVisibility(8);
        playing.dealCardTwo.setVisibility(8);
        playing.dealCardThree.setVisibility(8);
        // This first shows the old remainingMoves; it is refreshed from closedDeck.size() just
        // below.
        playing.remainingLabel.setText((new StringBuilder()).append(playing.remainingMoves).toString());
        playing.closedDeckView.setVisibility(0);
        playing.remainingLabel.setVisibility(0);
        playing.remainingMoves = playing.closedDeck.size();
        playing.remainingLabel.setText((new StringBuilder()).append(playing.remainingMoves).toString());
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

}
