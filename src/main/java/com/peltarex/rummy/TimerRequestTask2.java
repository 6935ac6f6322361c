/*
 * Sends the game a JSON request whose dataKey object carries the local seat under notificationKey
 * and a timer value of 30; any exception while building or sending is printed.
 */
package com.peltarex.rummy;

import org.json.JSONObject;

import utils.PreferenceKeys;

final class TimerRequestTask2 implements Runnable {
	
	private Playing game;
    
    TimerRequestTask2(Playing game) {
		this.game = game;
	}

	public final void run() {
		try {
			JSONObject timerData = new JSONObject();
			JSONObject request = new JSONObject();
			timerData.put(PreferenceKeys.notificationKey, Playing.mySeat(game));
			timerData.put("timer", 30);
			request.put(PreferenceKeys.dataKey, timerData);
			Playing.sendMessage(game, request.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
