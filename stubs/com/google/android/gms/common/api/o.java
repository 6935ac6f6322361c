// Stand-in for Google Play services (not served): GoogleApiClient.Builder.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GoogleApiClient.Builder, only connection callbacks are kept here; failure listeners,
 * popup gravity, APIs and scopes are ignored.
 */
public final class o {
    private final List<p> callbacks = new ArrayList<p>();

    public o(Context context) {
    }

    /** addConnectionCallbacks */
    public o a(p callback) {
        callbacks.add(callback);
        return this;
    }

    /** addOnConnectionFailedListener */
    public o a(q listener) {
        return this;
    }

    /** setGravityForPopups */
    public o a(int gravity) {
        return this;
    }

    /** addApi */
    public o a(Api api) {
        return this;
    }

    /** addScope */
    public o a(Scope scope) {
        return this;
    }

    /** build */
    public n a() {
        return new n(callbacks);
    }
}
