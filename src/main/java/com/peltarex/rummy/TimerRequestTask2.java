package com.peltarex.rummy;

import org.json.JSONObject;

import utils.PreferenceKeys;

/**
 * Sends a timer value of 30 for my seat, wrapped under dataKey. A JSON failure is printed and
 * nothing is sent.
 */
final class TimerRequestTask2 implements Runnable {
	
	private Playing game;
    
    TimerRequestTask2(Playing game) {
		this.game = game;
	}

	public final void run() {
		try {
			JSONObject json1 = new JSONObject();
			JSONObject jsonData = new JSONObject();
			json1.put(PreferenceKeys.notificationKey, Playing.mySeat(game));
			json1.put("timer", 30);
			jsonData.put(PreferenceKeys.dataKey, json1);
			Playing.sendMessage(game, jsonData.toString());
		} catch (Exception e3) {
			e3.printStackTrace();
		}
    }
}
