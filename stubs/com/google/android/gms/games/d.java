// Stand-in for Google Play services (not served): Games entry points (API, scope, Snapshots).
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class d {
    public static final Api d = new Api(); // Games.API
    public static final Scope b = new Scope(); // Games.SCOPE_GAMES
    public static final Snapshots f = new Snapshots();
}
