// Stand-in for com.google.android.gms.maps (support-era Maps SDK, not served by any registry): the
// marker icon, kept as the drawable resource id it came from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
