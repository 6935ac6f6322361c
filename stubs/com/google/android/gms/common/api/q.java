// Stand-in for Google Play services (not served): GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common.api;

public interface q {
    /** onConnectionFailed */
    void a(com.google.android.gms.common.b_2 result);
}
