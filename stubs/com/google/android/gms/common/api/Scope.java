// Stand-in for Google Play services (not served): an OAuth scope a client asks for (Scope).
package com.google.android.gms.common.api;

public final class Scope {
}
