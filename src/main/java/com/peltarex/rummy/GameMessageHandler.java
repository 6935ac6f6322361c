/*
 * Applies messages posted to the game screen's Handler to the shared Playing activity, choosing
 * the action by the message's what code. Actions include ending or restarting rounds, showing drop
 * and declare notices, updating chips, starting the results timer and forwarding raw payloads to
 * Playing. Most cases parse msg.obj as JSON, read a seat index from its data object and compare it
 * with the local, first, second and third seats to pick which label to set. Notices are hidden
 * later by the tasks these cases post on a new Handler.
 */
package com.peltarex.rummy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.GameConfig;
import utils.PreferenceKeys;
import utils.PreferenceManager;

final class GameMessageHandler implements Handler.Callback {
	final Playing playing;

	GameMessageHandler(Playing playing) {
		this.playing = playing;
	}

	@Override
	public final boolean handleMessage(Message msg) {

		try {

			switch (msg.what) {

			// Closes the game screen after flagging gameConfig as dirty.
			case 40:

				playing.gameConfig.dirty = true;
				playing.finish();
				break;
			case 60:
				// The chip threshold scales with pointValue: a point value of 2 needs 260 chips.
				long amount = GameConfig.pointValue * 130;

				// Any open info dialog is dismissed and dropped first, so neither branch below
				// leaves it on screen.
				if (playing.infoDialog != null) {
					if (playing.infoDialog.isShowing())
						playing.infoDialog.dismiss();
					playing.infoDialog = null;
				}
				// With enough chips, a new round starts with bet argument 0. Otherwise the screen
				// closes with outOfChips and adsEnabled set. For example, pointValue 5 gives 650,
				// so 700 chips start a round and 600 end the game.
				if (PreferenceManager.getChips() >= amount) {
					Playing.startRound(playing, 0);

				} else {
					playing.gameConfig.outOfChips = true;
					playing.gameConfig.dirty = true;
					GameConfig.adsEnabled = true;
					playing.finish();
				}
				// This runs in both branches, so the primary button is re-enabled even while the
				// screen is finishing.
				playing.primaryButton.setClickable(true);
				com.nineoldandroids.view.ViewHelper.setAlpha(playing.primaryButton, 1f);

				break;
			case 502:
				// msg.obj must already be a JSONObject. Any other type throws ClassCastException,
				// which the outer catch does not cover.
				JSONObject object = (JSONObject) msg.obj;
				Playing.onUserInRoom(playing, object);
				break;
			// Handles a seat dropping. It labels the seat with the drop image, updates its chips
			// from dchip, records dropped[userId], and for the local seat deactivates, resets and
			// empties the hand.
			case 996:

				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					// userId holds a seat index and later indexes dropped. An index outside that
					// array throws and is printed by this case's catch.
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);
					long chip = data.getJSONObject(PreferenceKeys.dataKey)
							.getLong("dchip");
					if (userId == Playing.mySeat(playing)) {
						playing.mySeatLabel.setVisibility(View.VISIBLE);
						playing.mySeatLabel.setBackgroundResource(R.drawable.lbldrop);
					} else if (userId == playing.firstSeat) {
						playing.firstSeatLabel.setVisibility(View.VISIBLE);
						playing.firstSeatLabel.setBackgroundResource(R.drawable.lbldrop);
					} else if (userId == playing.secondSeat) {
						playing.secondSeatLabel.setVisibility(View.VISIBLE);
						playing.secondSeatLabel.setBackgroundResource(R.drawable.lbldrop);
					} else if (userId == playing.thirdSeat) {
						playing.thirdSeatLabel.setVisibility(View.VISIBLE);
						playing.thirdSeatLabel.setBackgroundResource(R.drawable.lbldrop);
					}

					Playing.updateSeatChips(playing, userId, chip, false);

					playing.dropIndicator.setVisibility(View.VISIBLE);

					// In a local game, Playing.onLocalDrop runs before dropped is set for this
					// seat.
					if (playing.isLocalGame())
						Playing.onLocalDrop(playing,
								userId);
					playing.dropped[userId] = true;
					if (userId == Playing.mySeat(playing)) {
						if (playing.handCards.size() > 0)
							playing.handActive = false;
						playing.groupPanel.setVisibility(View.GONE);
						playing.groupContainer.removeAllViews();

						// resetHand runs while handCards still holds the dropped cards, and they
						// are cleared only after it returns.
						Playing.resetHand(
								playing);
						if (playing.handCards.size() > 0) {
							playing.handCards.clear();
						}
					}
					// The local seat uses the stored username and the other seats use their name
					// labels. A seat that matches none gives an empty name, so the text becomes "
					// Drop Cards.".
					String userName = userId == Playing.mySeat(playing) ? PreferenceManager.getUsername()
							: userId == playing.firstSeat ? playing.firstPlayerName.getText().toString()
							: userId == playing.secondSeat ? playing.secondPlayerName.getText().toString()
							: userId == playing.thirdSeat ? playing.thirdPlayerName.getText().toString() : "";
					userName += " Drop Cards.";

					playing.dropMessage.setVisibility(View.VISIBLE);
					playing.dropMessage.setText(userName);

					if (Playing.isWaitingForGame(playing)) {

						playing.waitingText.setVisibility(View.VISIBLE);
						playing.waitingText
								.setText("Waiting for new Game");
					}
					Handler hideHandler = new Handler();
					// The drop message is hidden 5 seconds later by HideMessageTask. new Handler()
					// binds to the calling thread's Looper.
					hideHandler.postDelayed(new HideMessageTask(this), 5000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Handles an invalid declaration. It labels the seat, sets invalidDeclared[userId] and
			// shows the declare message, and 3 seconds later ClearRoundTask clears the round
			// display for this seat.
			case 997:
				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);
					if (userId == Playing.mySeat(playing)) {
						playing.mySeatLabel.setVisibility(View.VISIBLE);
						playing.mySeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.firstSeat) {
						playing.firstSeatLabel.setVisibility(View.VISIBLE);
						playing.firstSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.secondSeat) {
						playing.secondSeatLabel.setVisibility(View.VISIBLE);
						playing.secondSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.thirdSeat) {
						playing.thirdSeatLabel.setVisibility(View.VISIBLE);
						playing.thirdSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					}
					playing.invalidDeclared[userId] = true;
					// No name is added, so every seat's text reads " Declared Invalid.".
					String userName = "";

					userName += " Declared Invalid.";

					playing.declareMessage.setVisibility(View.VISIBLE);
					playing.declareMessage.setText(userName);

					Handler hideHandler = new Handler();

					hideHandler.postDelayed(new ClearRoundTask(this, userId), 3000);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Handles a declaration whose typeKey value is read as cardId. It shows the fixed text
			// "ROBOT Declared.." for 3 seconds. In a local game it also moves the turn from this
			// seat and shows the result. After 1.2 s, DelayedTurnTask advances the turn from this
			// seat.
			case 998:
				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					int cardId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.typeKey);
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);
					if (userId == Playing.mySeat(playing)) {
						playing.mySeatLabel.setVisibility(View.VISIBLE);
						playing.mySeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.firstSeat) {
						playing.firstSeatLabel.setVisibility(View.VISIBLE);
						playing.firstSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.secondSeat) {
						playing.secondSeatLabel.setVisibility(View.VISIBLE);
						playing.secondSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.thirdSeat) {
						playing.thirdSeatLabel.setVisibility(View.VISIBLE);
						playing.thirdSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					}

					String userName = "ROBOT";
					userName += " Declared..";

					playing.declareMessage.setVisibility(View.VISIBLE);
					playing.declareMessage.setText(userName);

					Handler hideHandler = new Handler();
					hideHandler.postDelayed(new HideDeclareStatusTask(this), 3000);
					if (playing.isLocalGame()) {
						Playing.nextTurn(playing, userId);
						Playing.showDeclareResult(playing, cardId, userId);
					}
					Playing.uiHandler.postDelayed(new DelayedTurnTask(this, userId), 1200);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3478:
				// The parsed object is discarded, so the only effect is a parse failure, which the
				// outer catch prints.
				new JSONObject(msg.obj.toString());
				break;
			// Writes chipTotal into amountText padded with spaces. Totals above 100000 go through
			// formatLargeNumber, smaller positive totals through chipFormatter, and zero or
			// negative totals show a lone space.
			case 1063:
				String counttime = "";
				if (playing.gameConfig.chipTotal > 100000) {
					counttime = " ";

					if (playing.gameConfig.chipTotal > 0)
						counttime += playing.gameConfig
								.formatLargeNumber(playing.gameConfig.chipTotal);
					else
						counttime += " ";
					counttime += " ";
					playing.amountText.setText(counttime);

				} else {
					counttime = " ";
					if (playing.gameConfig.chipTotal > 0)
						counttime += playing.gameConfig.chipFormatter
								.format(playing.gameConfig.chipTotal);
					else
						counttime += " ";
					counttime += " ";
					playing.amountText.setText(counttime);

				}
				break;
			case 1071:

				break;
			// Handles the round result. It closes dialogs, stops the timer and greys out the
			// primary button. Unless the player is leaving, it also deactivates the hand, works
			// out the winner and starts a ShowWinnerTimer over the player results.
			case 20075:

				if (playing.infoDialog != null) {
					if (playing.infoDialog.isShowing())
						playing.infoDialog.dismiss();
					playing.infoDialog = null;
				}
				if (playing.timerView.getAnimation() != null)
					playing.timerView.clearAnimation();

				playing.primaryButton.setClickable(false);
				com.nineoldandroids.view.ViewHelper.setAlpha(playing.primaryButton, 0.5f);

				playing.timerView.setVisibility(View.GONE);
				// resultDelay is set to 5000 ms, the same length as the ShowWinnerTimer below.
				playing.resultDelay = 5000;

				// This check comes after the timer and button changes, so those changes apply even
				// when the rest is skipped.
				if (Playing.isLeaving(playing))
					return false;

				playing.backButton.setClickable(true);
				// Case 1013 later passes this maxBet of 10 to startRound.
				playing.gameConfig.maxBet = 10;

				// The hand is redrawn as inactive only if cards remain and the local seat has not
				// dropped.
				if (playing.handCards.size() > 0) {
					if (!playing.dropped[Playing.mySeat(playing)]) {

						playing.handActive = false;
						playing.updateHandView(
								playing.handCards,
								"", true);
					}
				}

				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					JSONArray array = data
							.getJSONObject(PreferenceKeys.dataKey)
							.getJSONArray(PreferenceKeys.playerResultsKey);
					// userId starts as thirdSeat and takes the seat of the last entry whose wKey
					// value is true. For example, [seat 1 false, seat 0 true] gives 0. If no entry
					// is true, thirdSeat stays.
					int userId = playing.thirdSeat;
					for (int i = 0; i < array.length(); i++) {
						if (array.getJSONObject(i).has(PreferenceKeys.wKey)) {
							if (array.getJSONObject(i).getBoolean(PreferenceKeys.wKey)) {
								userId = array.getJSONObject(i).getInt(PreferenceKeys.seatIndexKey);
							}
						}
					}
					// lossStreak resets to 0 when the local seat won and otherwise grows by one.
					if (userId == Playing.mySeat(playing)) {
						playing.lossStreak = 0;
					} else {
						playing.lossStreak++;
					}

					try {
						// The timer runs 5 s with 1 s ticks. If it fails to build or start,
						// recoverGame runs, as it does for a malformed payload.
						playing.resultTimer = new ShowWinnerTimer(
								this, 5000L,
								1000L, array);

						playing.resultTimer.start();
					} catch (Exception e) {
						playing.recoverGame();
						e.printStackTrace();
					}

				} catch (JSONException e) {
					playing.recoverGame();
					e.printStackTrace();
				}

				break;
			// Handles a declaration that carries chips. It updates the seat's chips with true,
			// labels the seat, shows "<name> Declared.." for 3 seconds, and in a local game moves
			// the turn on from that seat.
			case 20076:

				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);
					long chip = data.getJSONObject(PreferenceKeys.dataKey)
							.getLong("dchip");
					Playing.updateSeatChips(playing, userId, chip, true);

					// A seat that matches none leaves the name empty.
					String userName = "";
					if (userId == Playing.mySeat(playing)) {
						userName = PreferenceManager.getUsername();
						playing.mySeatLabel.setVisibility(View.VISIBLE);
						playing.mySeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.firstSeat) {
						userName = playing.firstPlayerName.getText().toString();
						playing.firstSeatLabel.setVisibility(View.VISIBLE);
						playing.firstSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.secondSeat) {
						userName = playing.secondPlayerName.getText().toString();
						playing.secondSeatLabel.setVisibility(View.VISIBLE);
						playing.secondSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.thirdSeat) {
						userName = playing.thirdPlayerName.getText().toString();
						playing.thirdSeatLabel.setVisibility(View.VISIBLE);
						playing.thirdSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					}
					userName += " Declared..";

					playing.declareMessage.setVisibility(View.VISIBLE);
					playing.declareMessage.setText(userName);

					Handler hideHandler = new Handler();
					hideHandler.postDelayed(new HideDeclareStatusDelayedTask(this), 3000);

					if (playing.isLocalGame())
						Playing.nextTurn(
								playing, userId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Does the same chip update and declare label as 20076, but shows no message and does
			// not change the turn.
			case 30108:

				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);
					long chip = data.getJSONObject(PreferenceKeys.dataKey)
							.getLong("dchip");
					Playing.updateSeatChips(playing, userId, chip, true);
					if (userId == Playing.mySeat(playing)) {
						playing.mySeatLabel.setVisibility(View.VISIBLE);
						playing.mySeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.firstSeat) {
						playing.firstSeatLabel.setVisibility(View.VISIBLE);
						playing.firstSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.secondSeat) {
						playing.secondSeatLabel.setVisibility(View.VISIBLE);
						playing.secondSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					} else if (userId == playing.thirdSeat) {
						playing.thirdSeatLabel.setVisibility(View.VISIBLE);
						playing.thirdSeatLabel.setBackgroundResource(R.drawable.lbldeclare);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Starts a new round. The round is initialized only if that has not happened yet, the
			// turn marker animations are cleared and hidden, handCards is emptied, and a round
			// starts with the current maxBet.
			case 1013:
				if (!playing.roundInitialized)
					Playing.initRound(playing, true);
				if (playing.turnPointer.getAnimation() != null) {
					playing.turnPointer.clearAnimation();
				}
				if (playing.turnHighlight.getAnimation() != null) {
					playing.turnHighlight.clearAnimation();
				}
				playing.turnHighlight.setVisibility(View.GONE);
				playing.turnPointer.setVisibility(View.GONE);
				try {
					if (playing.handCards.size() > 0)
						playing.handCards.clear();
					Playing.startRound(playing,
							playing.gameConfig.maxBet);
					// waitingText is hidden only if startRound returns without throwing.
					playing.waitingText.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only games that are not local show the toast.
				if (!playing.isLocalGame()) {
					Playing.showToast(playing,
							"New round started..");
				}

				break;
			// Applies the ctchip total through Playing.updateChips only when the seat is the local
			// one. Totals for other seats are ignored.
			case 147877:

				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					long totalChips = data.getJSONObject(PreferenceKeys.dataKey)
							.getLong("ctchip");
					int userId = data.getJSONObject(PreferenceKeys.dataKey)
							.getInt(PreferenceKeys.seatIndexKey);

					if (userId == Playing.mySeat(playing)) {
						Playing.updateChips(playing, totalChips);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// For a seated player, hides the timer, greys out both buttons at alpha 0.5, and hides
			// the actions, status text, options dialog and turn markers. An unseated player
			// returns early and nothing changes.
			case 1011:
				if (!Playing.isSeated(playing))
					return false;
				if (playing.timerView.getVisibility() == View.VISIBLE) {
					playing.timerView.setVisibility(View.GONE);
				}
				playing.primaryButton.setClickable(false);
				com.nineoldandroids.view.ViewHelper.setAlpha(playing.primaryButton, 0.5f);

				playing.secondaryButton.setClickable(false);
				com.nineoldandroids.view.ViewHelper.setAlpha(playing.secondaryButton, 0.5f);

				playing.backButton.setClickable(true);
				Playing.setActionsVisible(playing,
						false);
				playing.statusText.setText("");
				playing.statusText.setVisibility(View.INVISIBLE);
				if (playing.optionsDialog != null && playing.optionsDialog.isShowing())
					playing.optionsDialog.dismiss();
				playing.turnHighlight.setVisibility(View.GONE);
				playing.turnPointer.setVisibility(View.GONE);
				break;
			// Cases 1012, 1084, 1085 and 1086 pass msg.obj as text to Playing.sendMessage,
			// onReceiveMessage, onDeclareCard and onDropCardRequest.
			case 1012:
				Playing.sendMessage(playing, msg.obj
						.toString());
				break;
			case 1084:

				Playing.onReceiveMessage(playing, msg.obj.toString());

				break;

			case 1085:
				Playing.onDeclareCard(playing,
						msg.obj.toString());

				break;
			case 1086:
				Playing.onDropCardRequest(playing,
						msg.obj.toString());

				break;

			// Takes down the local turn's controls. It disables pick and discard, clears the
			// selection, resets the turn timer and hides the action buttons and drop label. It
			// cancels code 1086, the code this handler routes to onDropCardRequest, then stops the
			// turn markers and posts what 1098 with arg1 1.
			case 8584:
				Playing.setPickEnabled(playing,
						false);
				Playing.setDiscardEnabled(playing,
						false);
				Playing.clearSelection(playing);
				Playing.resetTurnTimer(playing);
				playing.discardButton.setVisibility(View.GONE);
				playing.finishButton.setVisibility(View.GONE);
				playing.groupButton.setVisibility(View.GONE);
				playing.dropLabel.setVisibility(View.INVISIBLE);
				Playing.setActionsVisible(playing,
						false);
				Playing.cancelMessage(
						playing, 1086);
				if (playing.turnHighlight.getAnimation() != null) {
					playing.turnHighlight.clearAnimation();
				}
				if (playing.turnPointer.getAnimation() != null) {
					playing.turnPointer.clearAnimation();
				}
				// INVISIBLE keeps the markers' layout space, unlike the GONE used in cases 1011
				// and 1013.
				playing.turnHighlight.setVisibility(View.INVISIBLE);
				playing.turnPointer.setVisibility(View.INVISIBLE);

				// uiHandler is static and can be null, in which case no follow-up message is sent.
				if (Playing.uiHandler != null) {
					Message m = new Message();
					m.what = 1098;
					m.arg1 = 1;
					Playing.uiHandler.sendMessage(m);
				}

				break;
			default:
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
