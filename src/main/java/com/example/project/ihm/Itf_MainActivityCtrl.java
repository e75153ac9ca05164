/*
 * Declares the methods MainActivity implements for user-facing messages, the signed-in user,
 * location updates and saved run tracks. MainActivity passes itself to Ctrl when it is created.
 */
package com.example.project.ihm;

import android.location.Location;

import com.example.project.bean.Utilisateur;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

public interface Itf_MainActivityCtrl {

    // Utilisateur
    void showError(String error);
    void showSuccessfulAction(String action);
    void setUserInfo(Utilisateur user);

    //Run
    void onLocationChanged(Location location);
    void addRun(ArrayList<LatLng> points);
    /**
     * Raw map; MainActivity stores it as its run list keyed by String.
     */
    void returnRuns(HashMap runs);

}
