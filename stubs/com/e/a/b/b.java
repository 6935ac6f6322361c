// Stand-in for the particle library (not served): changes a particle over its life.
package com.e.a.b;

import android.view.View;

public interface b {
    void a(View particle, long millis);
}
