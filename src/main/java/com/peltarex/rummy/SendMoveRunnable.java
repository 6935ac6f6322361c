/*
 * Sends the turn-passing message. Given the seat that just moved, it picks the next seat from the
 * player count and wraps it with a 30-second timer under dataKey. The resulting JSON is sent
 * through Playing.sendMessage.
 */
package com.peltarex.rummy;

import org.json.JSONObject;

import utils.PreferenceKeys;

final class SendMoveRunnable implements Runnable {
    private Playing playing;
    private int position;

    SendMoveRunnable(Playing playing, int position) {
        this.playing = playing;
        this.position = position;
    }

    // Sends the position of the player whose turn follows the given position
    public final void run() {
        // Any JSON or send failure is printed and swallowed, so no message goes out and the caller
        // sees no error.
        try {
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            // With four players the next seat goes mySeat, left, top, right, then back.
            // Three players skip top, and two go straight to right.
            if (position == Playing.mySeat(playing)) {
                // The branches are tested in order, so if mySeat equals another position, this
                // branch wins. A playerCount other than 2, 3 or 4 sets no next seat, and the
                // message then carries only the timer.
                if (this.playing.playerCount == 2)
                    obj1.put(PreferenceKeys.notificationKey, this.playing.rightPosition);
                else if (this.playing.playerCount == 3)
                    obj1.put(PreferenceKeys.notificationKey, this.playing.leftPosition);
                else if (this.playing.playerCount == 4)
                    obj1.put(PreferenceKeys.notificationKey, this.playing.leftPosition);
            } else if (position == playing.rightPosition)
                obj1.put(PreferenceKeys.notificationKey, Playing.mySeat(playing));
            else if (position == playing.leftPosition) {
                // When playerCount is 2, this branch adds no next seat.
                if (this.playing.playerCount == 3)
                    obj1.put(PreferenceKeys.notificationKey, this.playing.rightPosition);
                else if (this.playing.playerCount == 4)
                    obj1.put(PreferenceKeys.notificationKey, this.playing.topPosition);
            } else if (position == playing.topPosition) {
                // The top seat always passes to the right seat, whatever playerCount is.
                obj1.put(PreferenceKeys.notificationKey, this.playing.rightPosition);
            }
            obj1.put("timer", 30);
            // The resulting shape is {dataKey: {notificationKey: seat, timer: 30}}; for example,
            // with four players and position == leftPosition, topPosition is sent.
            obj2.put(PreferenceKeys.dataKey, obj1);
            Playing.sendMessage(playing, obj2.toString());
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
