/*
 * Worker-layer operations the controller calls: log in, create an account, save or fetch runs by
 * user key, read the current location, and pass a parsed client reply back through returnClient.
 */
package com.example.project.wrk;

import com.example.project.ihm.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Interface du contrôleur de la couche worker
 */
public interface Itf_WrkCtrl {

    public void checkConnexion(String email, String password);
    public void createAccount(String firstName, String lastName, String email, String password);
    public void returnClient(ArrayList user);
    public void addRun(int userPK, ArrayList<LatLng> locations);
    public void getRuns(int userPK);
    public ArrayList getLocation(MainActivity mainActivity);

}
