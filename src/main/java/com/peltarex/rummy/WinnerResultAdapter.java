/*
 * Turns a JSONArray of per-player results into the rows of a result list, with the Winner activity
 * supplying the inflater, resources, scaling, card images and animation. getView inflates and
 * sizes a row only when no recycled view is passed in, and caches the row's views in a
 * ResultViewHolder stored as the view's tag. Each bind parses the entry's user info, winner flag,
 * chips, status and declared card groups, then styles the row for a winner or a loser, picks a
 * picture and lays out the cards. Set, pure, sequence and invalid groups are drawn in that order
 * into one shared row of 14 image slots.
 */
package com.peltarex.rummy;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.GameConfig;
import utils.PreferenceKeys;
import utils.PreferenceManager;

// Referenced classes of package com.peltarex.rummy:
//            Winner, ResultViewHolder, SoundManager

final class WinnerResultAdapter extends BaseAdapter
{

    /**
     * Source of the layout inflater, resources, typeface, scaling helpers, card code and image
     * arrays, avatar images and the frame animation used while binding rows.
     */
    private Winner winner;
    /**
     * Holds one JSON object per row; getCount is its length, and a row's position indexes it
     * directly.
     */
    private JSONArray results;
    // The winner sound plays once per result, not on every bind of the winner row.
    private boolean winnerSoundPlayed;

    private WinnerResultAdapter(Winner winner1, JSONArray jsonarray)
    {
        winner = winner1;
        results = jsonarray;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only delegates to the private
     * one.
     */
    WinnerResultAdapter(Winner winner1, JSONArray jsonarray, byte byte0)
    {
        this(winner1, jsonarray);
    }

    /**
     * Returns the second '-'-separated part of a card code, which getView compares with
     * winner.wildSuffix. A non-null code needs at least one '-', or index 1 is out of range; null
     * gives an empty string.
     */
    private static String getCardSuffix(String cardCode)
    {
        if (cardCode != null)
        {
            return cardCode.split("-")[1];
        } else
        {
            return "";
        }
    }

    /**
     * Returns null when the entry at this position can't be read as a JSON object, after printing
     * the stack trace.
     */
    private JSONObject getResultAt(int position)
    {
        try
        {
            return results.getJSONObject(position);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first '-'-separated part of a card code, or an empty string for null; getView
     * compares it with "j" so that jokers skip the wild-card layering.
     */
    private static String getCardPrefix(String cardCode)
    {
        if (cardCode != null)
        {
            return cardCode.split("-")[0];
        } else
        {
            return "";
        }
    }
    @Override
    public final int getCount()
    {
        return results.length();
    }

    @Override
    public final Object getItem(int position)
    {
        // Can be null, through getResultAt, when the entry can't be read.
        return getResultAt(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is just the position in the results array.
        return position;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent)
    {
        ResultViewHolder viewHolder;
        View view;
        // A new row is inflated and every size is set only in this branch; a recycled row reuses
        // the holder from its tag, so any sizing code placed after the branch would run on every
        // bind.
        if (convertView == null)
        {
            // Inflated against the parent so the layout params are of the right type, but it is
            // not attached; the list attaches the returned view.
            view = winner.getLayoutInflater().inflate(R.layout.resultadapter, parent, false);
            viewHolder = new ResultViewHolder(winner);
            viewHolder.cardsFrame = (FrameLayout)view.findViewById(R.id.frmCards);
            viewHolder.userPic = (CircleImageView)view.findViewById(R.id.ivUserPic);
            viewHolder.winnerAnimation = (ImageView)view.findViewById(R.id.ivWinnerAnimation);
            viewHolder.winnerCrown = (ImageView)view.findViewById(R.id.ivWinnerCrown);
            viewHolder.winnerFrame = (ImageView)view.findViewById(R.id.ivWinnerFrame);
            viewHolder.youTag = (ImageView)view.findViewById(R.id.ivYouTag);
            viewHolder.userName = (TextView)view.findViewById(R.id.tvUserName);
            viewHolder.chipsText = (TextView)view.findViewById(R.id.tvChips);
            viewHolder.statusText = (TextView)view.findViewById(R.id.tvStatus);
            viewHolder.resultUserLayout = (LinearLayout)view.findViewById(R.id.llResultUser1);
            // Every size here is a base value passed through the Winner screen's scaleWidth or
            // Winner.scaleHeight, so numbers such as 5, 110, 90 and 28 are pre-scale values.
            viewHolder.cardsFrame.setPadding(winner.scaleWidth(5), Winner.scaleHeight(winner, 5), winner.scaleWidth(5), Winner.scaleHeight(winner, 5));
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)viewHolder.cardsFrame.getLayoutParams();
            layoutparams.height = Winner.scaleHeight(winner, 110);
            viewHolder.cardViews[0] = (ImageView)view.findViewById(R.id.ivCard1);
            viewHolder.cardViews[1] = (ImageView)view.findViewById(R.id.ivCard2);
            viewHolder.cardViews[2] = (ImageView)view.findViewById(R.id.ivCard3);
            viewHolder.cardViews[3] = (ImageView)view.findViewById(R.id.ivCard4);
            viewHolder.cardViews[4] = (ImageView)view.findViewById(R.id.ivCard5);
            viewHolder.cardViews[5] = (ImageView)view.findViewById(R.id.ivCard6);
            viewHolder.cardViews[6] = (ImageView)view.findViewById(R.id.ivCard7);
            viewHolder.cardViews[7] = (ImageView)view.findViewById(R.id.ivCard8);
            viewHolder.cardViews[8] = (ImageView)view.findViewById(R.id.ivCard9);
            viewHolder.cardViews[9] = (ImageView)view.findViewById(R.id.ivCard10);
            viewHolder.cardViews[10] = (ImageView)view.findViewById(R.id.ivCard11);
            viewHolder.cardViews[11] = (ImageView)view.findViewById(R.id.ivCard12);
            viewHolder.cardViews[12] = (ImageView)view.findViewById(R.id.ivCard13);
            viewHolder.cardViews[13] = (ImageView)view.findViewById(R.id.ivCard14);
            viewHolder.userName.setTypeface(winner.typeface);
            viewHolder.chipsText.setTypeface(winner.typeface);
            viewHolder.statusText.setTypeface(winner.typeface);
            // The text sizes use COMPLEX_UNIT_PX, so the scaled numbers are taken as raw pixels
            // and are not converted from sp.
            viewHolder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Winner.scaleHeight(winner, 28));
            viewHolder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Winner.scaleHeight(winner, 28));
            viewHolder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Winner.scaleHeight(winner, 28));
            android.widget.FrameLayout.LayoutParams layoutparams1 = (android.widget.FrameLayout.LayoutParams)viewHolder.userPic.getLayoutParams();
            layoutparams1.width = winner.scaleWidth(90);
            layoutparams1.height = winner.scaleWidth(90);
            android.widget.FrameLayout.LayoutParams layoutparams3 = (android.widget.FrameLayout.LayoutParams)viewHolder.winnerAnimation.getLayoutParams();
            layoutparams3.width = winner.scaleWidth(130);
            layoutparams3.height = winner.scaleWidth(130);
            // The frame and the crown share one scaled size. The crown's top margin keeps the 10
            // to 110 ratio with integer division; for example, a frameSize of 220 gives 20.
            int frameSize = winner.scaleWidth(110);
            android.widget.FrameLayout.LayoutParams layoutparams2 = (android.widget.FrameLayout.LayoutParams)viewHolder.winnerFrame.getLayoutParams();
            layoutparams2.width = frameSize;
            layoutparams2.height = frameSize;
            android.widget.FrameLayout.LayoutParams layoutparams4 = (android.widget.FrameLayout.LayoutParams)viewHolder.winnerCrown.getLayoutParams();
            layoutparams4.width = frameSize;
            layoutparams4.height = frameSize;
            layoutparams4.topMargin = frameSize * 10 / 110;
            int youTagSize = winner.scaleWidth(70);
            android.widget.FrameLayout.LayoutParams layoutparams5 = (android.widget.FrameLayout.LayoutParams)viewHolder.youTag.getLayoutParams();
            layoutparams5.width = youTagSize;
            layoutparams5.height = youTagSize;
            layoutparams5.bottomMargin = Winner.scaleHeight(winner, 10);
            layoutparams5.rightMargin = winner.scaleWidth(10);
            ((android.widget.FrameLayout.LayoutParams)viewHolder.userName.getLayoutParams()).topMargin = Winner.scaleHeight(winner, 120);
            // The holder rides on the view's tag, and the recycled branch below depends on it
            // being set here.
            view.setTag(viewHolder);
        } else
        {
            view = convertView;
            viewHolder = (ResultViewHolder)convertView.getTag();
        }
        // When an entry lacks data, the defaults below stand. Parsing stops at the first
        // JSONException and keeps the values read before it, so missing user info leaves seatIndex
        // 0 and the row gets the own-player tag and picture.
        JSONObject jsonobject = getResultAt(position);
        String playerName = "";
        String chipsText = "";
        String status = "";
        boolean isWinner = false;
        JSONArray invalidGroups = new JSONArray();
        JSONArray setGroups = new JSONArray();
        JSONArray pureGroups = new JSONArray();
        JSONArray sequenceGroups = new JSONArray();
        int seatIndex = 0;
        // Read before seatIndex, so -1 can remain only when seatIndex also stays 0, and seat 0
        // never indexes avatarImages.
        int avatarIndex = -1;
        try
        {
        	avatarIndex = jsonobject.getJSONObject(PreferenceKeys.userInfoKey).getInt(PreferenceKeys.avatarKey);
            playerName = jsonobject.getJSONObject(PreferenceKeys.userInfoKey).getString(PreferenceKeys.usernameKey);
            seatIndex = jsonobject.getJSONObject(PreferenceKeys.userInfoKey).getInt(PreferenceKeys.seatIndexKey);
            // A missing w key counts as not a winner rather than as an error.
            isWinner = (jsonobject.has(PreferenceKeys.wKey))? jsonobject.getBoolean(PreferenceKeys.wKey) :false;
            if(isWinner) {
            	// Winners show GameConfig.chipsWon, not an amount from this entry.
            	chipsText = String.valueOf(winner.gameConfig.formatChips(GameConfig.chipsWon));
            }
            else {
		    	// A loss of 250 is shown as "-" followed by formatChips(250); a loss of zero
		    	// leaves chipsText empty, so the row shows no amount.
		    	long lVal = jsonobject.getLong(PreferenceKeys.lostChipsKey);
		    	if(lVal !=0)
		    		chipsText = "-" + winner.gameConfig.formatChips(lVal);
            }
			status = jsonobject.getString(PreferenceKeys.cpKey);
			// The value is discarded, but the read still throws when psKey is missing, and that
			// skips the declared cards below.
			jsonobject.getLong(PreferenceKeys.psKey);
			// Without declared cards, all four group arrays stay empty, so no card is drawn and a
			// recycled holder's useAltCardSet is left untouched; it goes unused in this bind.
			if(jsonobject.has(PreferenceKeys.declaredCardsKey)) {
				// Once declaredCardsKey is present, the invalid, set and pure arrays must exist; the
				// sequence array may be absent.
				invalidGroups = jsonobject.getJSONObject(PreferenceKeys.declaredCardsKey).getJSONArray(PreferenceKeys.invalidKey);
				setGroups = jsonobject.getJSONObject(PreferenceKeys.declaredCardsKey).getJSONArray(PreferenceKeys.setKey);
				pureGroups = jsonobject.getJSONObject(PreferenceKeys.declaredCardsKey).getJSONArray(PreferenceKeys.pureKey);
				sequenceGroups = jsonobject.getJSONObject(PreferenceKeys.declaredCardsKey).has(PreferenceKeys.sequenceKey)?jsonobject.getJSONObject(PreferenceKeys.declaredCardsKey).getJSONArray(PreferenceKeys.sequenceKey):new JSONArray();
				// Alternate images need at least one pure group and a total of two or more pure
				// and sequence groups. For example, one pure and one sequence group gives true,
				// while two sequence groups and no pure group gives false.
				if(pureGroups.length() >0 && (pureGroups.length() + sequenceGroups.length()) >=2)
					viewHolder.useAltCardSet = true;
				else
					viewHolder.useAltCardSet = false;		
			}
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }

        if (isWinner)
        {
            if (!winnerSoundPlayed)
            {
                winnerSoundPlayed = true;
                SoundManager.playWinner();
            }
            viewHolder.statusText.setTextColor(winner.getResources().getColor(R.color.title_yellow));
            viewHolder.userName.setTextColor(winner.getResources().getColor(R.color.title_yellow));
            viewHolder.chipsText.setTextColor(winner.getResources().getColor(R.color.title_yellow));
            viewHolder.winnerCrown.setVisibility(View.VISIBLE);
            viewHolder.winnerFrame.setVisibility(View.VISIBLE);
            // Seat 0 gets the you tag whether or not it won; both branches set the visibility
            // because a recycled row may carry either state.
            if (seatIndex == 0)
            {
                viewHolder.youTag.setVisibility(View.VISIBLE);
            } else
            {
                viewHolder.youTag.setVisibility(View.INVISIBLE);
            }
            // The animation starts only when none is attached, so rebinding a winner row during
            // scrolling does not restart the frame animation.
            if (viewHolder.winnerFrame.getAnimation() == null)
            {
                viewHolder.winnerFrame.startAnimation(winner.frameAnimation);
            }
            // A winner row shows the chips on one line and the word Winner on the next.
            viewHolder.chipsText.setText(chipsText + "\n" + "Winner");
        } else
        {
            viewHolder.winnerCrown.setVisibility(View.INVISIBLE);
            // A recycled winner row may still be animating, so the animation is cleared before the
            // frame is hidden.
            if (viewHolder.winnerFrame.getAnimation() != null)
            {
                viewHolder.winnerFrame.clearAnimation();
            }
            viewHolder.winnerFrame.setVisibility(View.INVISIBLE);
            if (seatIndex == 0)
            {
                viewHolder.youTag.setVisibility(View.VISIBLE);
            } else
            {
                viewHolder.youTag.setVisibility(View.INVISIBLE);
            }
            viewHolder.chipsText.setText(chipsText + "");
        }
        viewHolder.userName.setText(playerName);
        // A status of "cp" is shown as Drop; any other status text is shown as received.
        if(status.contentEquals("cp"))
        	viewHolder.statusText.setText("Drop");
        else
        	viewHolder.statusText.setText(status);
        // For seat 0, a stored picture path is loaded when its file exists. A stale path is
        // cleared and the me image is used instead, and an empty path falls back to the profile
        // picture resource.
        if (seatIndex == 0)
        {
            if (PreferenceManager.getPickPath().length() > 0)
            {
                try
                {
                    if (new File(PreferenceManager.getPickPath()).exists())
                    {
                        try
                        {
                            Drawable d = Drawable.createFromPath(PreferenceManager.getPickPath());
                            viewHolder.userPic.setImageDrawable(d);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        PreferenceManager.setPickPath("","winnerscreen");
                        viewHolder.userPic.setImageResource(R.drawable.me);
                    }
                }
                catch (Exception e)
                {
                    // Any failure while checking the file also falls back to the me image.
                    viewHolder.userPic.setImageResource(R.drawable.me);
                }
            } else
            {
                viewHolder.userPic.setImageResource(PreferenceManager.getProfilePic());
            }
        } else
        {
            // Other seats use their avatar number as an index into the Winner screen's avatar
            // image array.
            viewHolder.userPic.setImageResource(winner.avatarImages[avatarIndex]);
        }
        // The height keeps the 76 by 96 aspect ratio with integer division; for example, a
        // cardWidth of 152 gives 192.
        int cardWidth = winner.scaleWidth(76);
        int cardHeight = 96 * cardWidth / 76;
        // Running left offset in pre-scale units, shared by all four group loops. Each group's
        // first card adds 90 and each later card adds 30, which leaves gaps between groups. A
        // 3-card group followed by a 2-card group gives 15, 45, 75, then 165, 195.
        int marginLeft = -75;
        // Next free slot in cardViews, shared by the four loops so that groups follow one another.
        // Once it reaches 14 the inner loops stop, and any later cards are not drawn.
        int counter = 0;
        if(setGroups!=null && setGroups.length() > 0) {
	        for(int p=0;p<setGroups.length();p++) {
	        	// A JSONException ends only the current group; the outer loop goes on with the
	        	// next group, and counter keeps the slots already used.
	        	try {
					JSONArray group = setGroups.getJSONArray(p);
					for(int i = 0; i < group.length() && counter <14; i++,counter++)
			        {
						android.widget.FrameLayout.LayoutParams cardParams = (android.widget.FrameLayout.LayoutParams)viewHolder.cardViews[counter].getLayoutParams();
						cardParams.width = cardWidth;
						cardParams.height = cardHeight;
						if (i==0)
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=90);
				        else
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=30);
				        	
				        String cardData = group.getString(i);
				        // Each card code must appear in winner.cardCodes; otherwise indexOf gives
				        // -1 and the image array lookup goes out of range.
				        int imageIndex = Arrays.asList(winner.cardCodes).indexOf(cardData);
				        // Wild cards (except jokers) get the card image layered into the "cards" drawable
				        if (getCardSuffix(cardData).contentEquals(winner.wildSuffix) && !getCardPrefix(cardData).contentEquals("j"))
				        {
				            // A fresh LayerDrawable from the cards resource gets its card layer
				            // replaced with this card's image, and the result's getCurrent()
				            // becomes the slot's background.
				            LayerDrawable cardsBackground = (LayerDrawable)winner.getResources().getDrawable(R.drawable.cards);
				            Drawable prevDrawable;
							// Set groups follow the holder's flag to pick the image array, both
							// for the layered wild card and for a plain card.
							if (viewHolder.useAltCardSet)
				            {
				            	prevDrawable = winner.getResources().getDrawable(winner.altCardImages[imageIndex]);
				            }
				            else
				            {
				            	prevDrawable = winner.getResources().getDrawable(winner.cardImages[imageIndex]);
				            }
				            if (cardsBackground != null)
				                cardsBackground.setDrawableByLayerId(R.id.card, prevDrawable);
				            viewHolder.cardViews[counter].setBackgroundDrawable(cardsBackground.getCurrent());
				        }
				        else
				        {
				            if (viewHolder.useAltCardSet)
				            {
				            	viewHolder.cardViews[counter].setBackgroundResource(winner.altCardImages[imageIndex]);
				            }
				            else
				            {
				                viewHolder.cardViews[counter].setBackgroundResource(winner.cardImages[imageIndex]);
				            }
				        }
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
        }
        if(pureGroups!=null && pureGroups.length() > 0) {
	        for(int p=0;p<pureGroups.length();p++) {
	        	try {
					JSONArray group = pureGroups.getJSONArray(p);
					for(int i = 0; i < group.length() && counter <14; i++,counter++)
			        {
						android.widget.FrameLayout.LayoutParams cardParams = (android.widget.FrameLayout.LayoutParams)viewHolder.cardViews[counter].getLayoutParams();
						cardParams.width = cardWidth;
						cardParams.height = cardHeight;
						if (i==0)
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=90);
				        else
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=30);
				        	
				        String cardData = group.getString(i);
				        int imageIndex = Arrays.asList(winner.cardCodes).indexOf(cardData);
				        if (getCardSuffix(cardData).contentEquals(winner.wildSuffix) && !getCardPrefix(cardData).contentEquals("j"))
				        {

				            LayerDrawable cardsBackground = (LayerDrawable)winner.getResources().getDrawable(R.drawable.cards);
				            // Pure groups always use altCardImages, for wild and plain cards
				            // alike, whatever useAltCardSet says.
				            Drawable prevDrawable = winner.getResources().getDrawable(winner.altCardImages[imageIndex]);
				            if (cardsBackground != null)
				                cardsBackground.setDrawableByLayerId(R.id.card, prevDrawable);
				            viewHolder.cardViews[counter].setBackground(cardsBackground.getCurrent());
				        }
				        else
				        {
				           	viewHolder.cardViews[counter].setBackgroundResource(winner.altCardImages[imageIndex]);
				        }
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
         }
       if(sequenceGroups!=null && sequenceGroups.length() > 0) {
	        for(int p=0;p<sequenceGroups.length();p++) {
	        	try {
					JSONArray group = sequenceGroups.getJSONArray(p);
					for(int i = 0; i < group.length() && counter <14; i++,counter++)
			        {
						android.widget.FrameLayout.LayoutParams cardParams = (android.widget.FrameLayout.LayoutParams)viewHolder.cardViews[counter].getLayoutParams();
						cardParams.width = cardWidth;
						cardParams.height = cardHeight;
						if (i==0)
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=90);
				        else
				            cardParams.leftMargin = winner.scaleWidth(marginLeft +=30);
				        	
				        String cardData = group.getString(i);
				        int imageIndex = Arrays.asList(winner.cardCodes).indexOf(cardData);
				        if (getCardSuffix(cardData).contentEquals(winner.wildSuffix) && !getCardPrefix(cardData).contentEquals("j"))
				        {

				            LayerDrawable cardsBackground = (LayerDrawable)winner.getResources().getDrawable(R.drawable.cards);
				            Drawable prevDrawable;
							// Sequence groups pick their images by useAltCardSet, the same way set
							// groups do.
							if (viewHolder.useAltCardSet)
							{
								prevDrawable = winner.getResources().getDrawable(winner.altCardImages[imageIndex]);
					        }
					        else
					        {
								prevDrawable = winner.getResources().getDrawable(winner.cardImages[imageIndex]);
					        }
				            if (cardsBackground != null)
				                cardsBackground.setDrawableByLayerId(R.id.card, prevDrawable);
				            viewHolder.cardViews[counter].setBackgroundDrawable(cardsBackground.getCurrent());
				        }
				        else
				        {
				            if (viewHolder.useAltCardSet)
				            {
				            	viewHolder.cardViews[counter].setBackgroundResource(winner.altCardImages[imageIndex]);
				            }
				            else
				            {
				                viewHolder.cardViews[counter].setBackgroundResource(winner.cardImages[imageIndex]);
				            }
				        }
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        }
		}
        
	        if(invalidGroups!=null && invalidGroups.length() > 0) {
		        for(int p=0;p<invalidGroups.length();p++) {
		        	try {
						JSONArray group = invalidGroups.getJSONArray(p);
						for(int i = 0; i < group.length() && counter <14; i++,counter++)
				        {
				        	android.widget.FrameLayout.LayoutParams cardParams = (android.widget.FrameLayout.LayoutParams)viewHolder.cardViews[counter].getLayoutParams();
				            cardParams.width = cardWidth;
				            cardParams.height = cardHeight;
				            if (i==0)
				                cardParams.leftMargin = winner.scaleWidth(marginLeft +=90);
				            else
				                cardParams.leftMargin = winner.scaleWidth(marginLeft +=30);
				            	
				            String cardData = group.getString(i);
				            int imageIndex = Arrays.asList(winner.cardCodes).indexOf(cardData);
				            if (getCardSuffix(cardData).contentEquals(winner.wildSuffix) && !getCardPrefix(cardData).contentEquals("j") )
				            {

				                LayerDrawable cardsBackground = (LayerDrawable)winner.getResources().getDrawable(R.drawable.cards);
				                // Invalid groups always use cardImages, whatever useAltCardSet
				                // says.
				                Drawable prevDrawable = winner.getResources().getDrawable(winner.cardImages[imageIndex]);
				                if (cardsBackground != null){
				                    cardsBackground.setDrawableByLayerId(R.id.card, prevDrawable);
				                }
				                viewHolder.cardViews[counter].setBackgroundDrawable(cardsBackground.getCurrent());
				            }
				            else
				            {
				            	viewHolder.cardViews[counter].setBackgroundResource(winner.cardImages[imageIndex]);
				            }
				        }
					} catch (JSONException e) {
						e.printStackTrace();
					}
		        }
         }
        // Slots past the cards drawn are cleared, so a recycled row keeps no card of the row it
        // showed before.
        for (; counter < 14; counter++)
            viewHolder.cardViews[counter].setBackgroundResource(0);
        // Returns the same view whether it was newly inflated or recycled; its holder, including
        // the card-set flag, stays on the tag for the next bind.
        return view;
    }
}
