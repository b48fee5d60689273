// Stand-in for com.google.android.gms.maps (support-era Maps SDK, not served by any registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
