// Stand-in for the particle library (not served): moves a particle's alpha (0-255) from one value to another between two times.
package com.e.a.b;

import android.view.View;

public class a_2 implements b {
    private final int initial, last;
    private final long start, end;

    public a_2(int initial, int last, long start, long end) {
        this.initial = initial;
        this.last = last;
        this.start = start;
        this.end = end;
    }

    public void a(View particle, long millis) {
        float f = millis <= start ? 0f : millis >= end ? 1f : (millis - start) / (float) (end - start);
        particle.setAlpha((initial + (last - initial) * f) / 255f);
    }
}
