// Stand-in for Google Play services (not served): Drive API and app-folder scope.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class b_2 {
    public static final Api a = new Api(); // Drive.API
    public static final Scope b = new Scope(); // Drive.SCOPE_APPFOLDER
}
