/*
 * Orders card codes by the value Playing.cardRank gives each one, using that value's compareTo;
 * elements must be Strings or the cast throws.
 */
package com.peltarex.rummy;

import java.util.Comparator;

final class TagComparator implements Comparator {
    private Playing playing;

    private TagComparator(Playing playing) {
        this.playing = playing;
    }

    /**
     * The byte argument plays no part; this constructor just delegates to the private one.
     */
    TagComparator(Playing playing, byte marker) {
        this(playing);
    }

    public final int compare(Object first, Object second) {
        String firstCode = (String) first;
        String secondCode = (String) second;
        return Playing.cardRank(this.playing, firstCode).compareTo(Playing.cardRank(this.playing, secondCode));
    }
}
