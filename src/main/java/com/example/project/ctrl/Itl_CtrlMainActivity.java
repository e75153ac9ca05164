/*
 * Requests the activity makes of the controller: checking and creating accounts, saving and
 * fetching runs by user key, and reading a location. Ctrl passes each one on to the worker.
 */
package com.example.project.ctrl;

import com.example.project.ihm.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Ce que MainActivity demande au contrôleur
 */
public interface Itl_CtrlMainActivity {

    void checkConnexion(String email, String password);
    void createAccount(String firstName, String lastName, String email, String password);
    void addRun(int userPK, ArrayList<LatLng> points);
    void getRuns(int userPK);
    ArrayList getLocation(MainActivity mainActivity);
}
