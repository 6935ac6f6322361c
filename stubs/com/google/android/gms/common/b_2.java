// Stand-in for Google Play services (not served): ConnectionResult of a failed connection.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Unlike ConnectionResult, the error code has no getter here and shows only in toString.
 */
public final class b_2 {
    private final int errorCode;
    private final PendingIntent resolution;

    public b_2(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    /** hasResolution */
    public boolean a() {
        return resolution != null;
    }

    /** startResolutionForResult */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null)
            return;
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
