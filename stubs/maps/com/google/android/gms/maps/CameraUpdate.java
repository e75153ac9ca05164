/*
 * Stand-in, not Google Maps: the real renderer needs Google Play services, which Robolectric lacks.
 * It keeps what the app draws so that it can be read back; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target, a new zoom, or both; null leaves that part as it is. */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
