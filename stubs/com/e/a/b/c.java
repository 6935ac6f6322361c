// Stand-in for the particle library (not served): moves a particle's scale from one value to another between two times.
package com.e.a.b;

import android.view.View;

public class c implements b {
    private final float initial, last;
    private final long start, end;

    public c(float initial, float last, long start, long end) {
        this.initial = initial;
        this.last = last;
        this.start = start;
        this.end = end;
    }

    public void a(View particle, long millis) {
        float f = millis <= start ? 0f : millis >= end ? 1f : (millis - start) / (float) (end - start);
        particle.setScaleX(initial + (last - initial) * f);
        particle.setScaleY(initial + (last - initial) * f);
    }
}
