/*
 * Takes the drawn card off its source, adds it to leftHand, topHand or rightHand, and reports it
 * with sendPileMove or sendDeckMove. The report is a JSON object whose dataKey entry holds
 * seatIndexKey and cKey. For example, a left-seat draw sends an outer object whose dataKey maps to
 * an object with seatIndexKey set to leftSeat and cKey set to the card's key, serialized with
 * toString. Any exception while building or sending is printed and not rethrown.
 */
package com.peltarex.rummy;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.PreferenceKeys;

/**
 * Gives one card to seat, the left, top or right one. The card is the top of the
 * open pile when wantsOpenCard allows it and the pile is non-empty, and otherwise the top of the
 * closed deck.
 */
final class SendCardMoveTask implements Runnable {
	
	/**
	 * Passed to wantsOpenCard, which decides between the open pile and the closed deck.
	 */
	private Playing game;
    private ArrayList cards;
    private int seat;
    
    SendCardMoveTask(Playing game, ArrayList cards, int seat) {
		this.game = game;
		this.cards = cards;
		this.seat=seat;
	}

	public final void run() {
		// The top of either source is its last element. The open pile is used only when
		// wantsOpenCard agrees and the pile holds at least one card.
		if (game.wantsOpenCard(cards) && game.openCards.size() > 0) {

            try {
            		
            		JSONObject json1 = new JSONObject();
            		
            		if(seat == game.leftSeat){

            			game.leftHand.add(game.openCards.get(game.openCards.size() - 1));
            			
                        json1.put(PreferenceKeys.seatIndexKey, game.leftSeat);
                  }else if(seat == game.topSeat){


                      game.topHand.add(game.openCards.get(game.openCards.size() - 1));
                      json1.put(PreferenceKeys.seatIndexKey, game.topSeat);
                  }else if(seat == game.rightSeat){


                      game.rightHand.add( game.openCards.get(game.openCards.size() - 1));
                      json1.put(PreferenceKeys.seatIndexKey, game.rightSeat);
                  }
                 
                    // A seat that is none of these three gives the card to no hand and
                    // omits seatIndexKey, but the card is still removed and sent.
                    json1.put(PreferenceKeys.cKey, Playing.cardKey(game, game.openCards.get(game.openCards.size() - 1)));

                    // The card is removed only after it has been added to the hand and its key has
                    // been read, because both reads use the pile's last index.
                    game.openCards.remove(game.openCards.size() - 1);
                    JSONObject jsonData = new JSONObject();
                    jsonData.put(PreferenceKeys.dataKey, json1);
                    game.sendPileMove(jsonData.toString());
                
            }
            catch (Exception e3)
            {
                e3.printStackTrace();
            }
        }else {

            try{

                JSONObject json1 = new JSONObject();
                // A deck draw follows the same steps as the pile draw: add the card to the seat's
                // hand, encode its key, remove the last element and send with sendDeckMove. When
                // the deck is empty nothing is added, removed or sent.
                if(game.closedDeck.size() > 0){

                    if(seat == game.leftSeat){
                        game.leftHand.add(game.closedDeck.get(game.closedDeck.size() - 1));
                        json1.put(PreferenceKeys.seatIndexKey, game.leftSeat);
                    }else if(seat == game.topSeat){
                        game.topHand.add(game.closedDeck.get(game.closedDeck.size() - 1));
                        json1.put(PreferenceKeys.seatIndexKey, game.topSeat);
                    }else if(seat == game.rightSeat){
                        game.rightHand.add( game.closedDeck.get(game.closedDeck.size() - 1));
                        json1.put(PreferenceKeys.seatIndexKey, game.rightSeat);
                    }
                    
                    // As with the pile, the key must be read before the removal on the next line
                    // shifts the last index.
                    json1.put(PreferenceKeys.cKey, Playing.cardKey(game, game.closedDeck.get(game.closedDeck.size() - 1)));

                    game.closedDeck.remove(game.closedDeck.size() - 1);
                    JSONObject jsonData = new JSONObject();
                    jsonData.put(PreferenceKeys.dataKey, json1);
                    // The pile and deck draws use separate send methods, so the other side can
                    // tell which source the card came from.
                    game.sendDeckMove(jsonData.toString());

                }else if(game.closedDeck.size() == 1){

                    if(seat == game.leftSeat){
                        game.leftHand.add(game.closedDeck.get(0));
                        json1.put(PreferenceKeys.seatIndexKey, game.leftSeat);
                    }else if(seat == game.topSeat){
                        game.topHand.add(game.closedDeck.get(0));
                        json1.put(PreferenceKeys.seatIndexKey, game.topSeat);
                    }else if(seat == game.rightSeat){
                        game.rightHand.add(game.closedDeck.get(0));
                        json1.put(PreferenceKeys.seatIndexKey, game.rightSeat);
                    }
                    json1.put(PreferenceKeys.cKey, Playing.cardKey(game, game.closedDeck.get(0)));

                    game.closedDeck.remove(0);

                    JSONObject jsonData = new JSONObject();
                    jsonData.put(PreferenceKeys.dataKey, json1);
                    game.sendDeckMove(jsonData.toString());

                }

            }
            catch (Exception e3)
            {
                e3.printStackTrace();
            }

        }
    }
}
