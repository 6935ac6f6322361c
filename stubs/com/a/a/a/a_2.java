// Stand-in for the in-app billing service interface (not served).
package com.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface a_2 {
    /** getSkuDetails(apiVersion, packageName, type, skusBundle). */
    Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
}
