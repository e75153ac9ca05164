package com.example.project.wrk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.project.ihm.MainActivity;

/**
 * Suit la position GPS de l'appareil et transmet chaque nouvelle position au worker
 */
public class GpsTracker implements LocationListener {

    // Une mise à jour au plus toutes les secondes, dès un mètre parcouru
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 1;

    private Wrk refWrk;
    private Location location;
    private boolean canGetLocation;

    /**
     * Sans permission, aucune position n'arrive : latitude et longitude restent à 0.
     * @param mainActivity
     */
    public GpsTracker(MainActivity mainActivity) {
        LocationManager locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (canGetLocation && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
    }

    public void setRefWrk(Wrk refWrk) {
        this.refWrk = refWrk;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        this.location = location;
        refWrk.onLocationChanged(location);
    }
}
