// Stand-in for Google Play services (not served): GoogleApiClient; connecting always succeeds.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final List<p> callbacks;
    private volatile boolean connected;

    n(List<p> callbacks) {
        this.callbacks = new ArrayList<p>(callbacks);
    }

    /** connect: the connection callbacks run on the main thread. */
    public void b() {
        if (connected)
            return;
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (p callback : callbacks)
                    callback.a((android.os.Bundle) null);
            }
        });
    }

    /** disconnect */
    public void c() {
        connected = false;
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }
}
