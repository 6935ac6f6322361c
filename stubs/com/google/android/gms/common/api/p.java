// Stand-in for Google Play services (not served): GoogleApiClient.ConnectionCallbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface p {
    /** onConnected */
    void a(Bundle bundle);

    /** onConnectionSuspended */
    void a(int cause);
}
