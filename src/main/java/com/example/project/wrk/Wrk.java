package com.example.project.wrk;

import android.location.Location;
import android.util.Log;

import com.example.project.bean.Utilisateur;
import com.example.project.ctrl.Ctrl;
import com.example.project.ctrl.Itf_CtrlWrk;
import com.example.project.ihm.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cette classe represente la couche worker
 */
public class Wrk implements Itf_WrkCtrl {

    private Itf_CtrlWrk refCtrl;
    private GpsTracker gpsTracker;
    private DB db;

    /**
     * The Ctrl is kept only through Itf_CtrlWrk.
     */
    public Wrk(Ctrl refCtrl){
        this.refCtrl = refCtrl;
        db = new DB();
    }

    /**
     * Permet de regarder si l'email et le mot de passe sont corrects
     * @param email
     * @param password
     */
    @Override
    public void checkConnexion(String email, String password) {
        try {
            // The action value is a fixed literal, so it is left unencoded. User values are
            // encoded, so '&' or '=' in them cannot split fields. this is passed so that DB can
            // call back.
            Object[] params = {"action=get_connexion&" +
                    URLEncoder.encode("email", "UTF-8") + "=" +
                    URLEncoder.encode(email, "UTF-8") + "&"
                    + URLEncoder.encode("password", "UTF-8") + "=" +
                    URLEncoder.encode(password, "UTF-8"),this};
            // A new DB is used per request because an AsyncTask cannot be executed twice.
            new DB().execute(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Permet de créer un compte
     * @param firstName
     * @param lastName
     * @param email
     * @param password
     */
    @Override
    public void createAccount(String firstName, String lastName, String email, String password) {
        try {
            Object[] params = {"action=add_client&" +
                    URLEncoder.encode("lastName", "UTF-8") + "=" +
                    URLEncoder.encode(lastName, "UTF-8") + "&"
                    + URLEncoder.encode("firstName", "UTF-8") + "=" +
                    URLEncoder.encode(firstName, "UTF-8") + "&"
                    + URLEncoder.encode("email", "UTF-8") + "=" +
                    URLEncoder.encode(email, "UTF-8") + "&"
                    + URLEncoder.encode("password", "UTF-8") + "=" +
                    URLEncoder.encode(password, "UTF-8"),this};
            new DB().execute(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transmet au contrôleur l'utilisateur reçu, ou le message d'erreur si la liste n'en contient qu'un
     * @param user
     */
    @Override
    public void returnClient(ArrayList user) {
        // A success list has four entries (nom, prenom, email, PK), while a failure list has only
        // the message. The size tells them apart.
        if (user.size() > 2)
        {
            // The indexes follow DB's order. PK must be a numeric string, or parseInt throws.
            refCtrl.returnClient(new Utilisateur((String) user.get(0),(String) user.get(1),(String) user.get(2),Integer.parseInt((String) user.get(3))));
        }
        else
        {
            refCtrl.showError((String) user.get(0));
        }

    }

    /**
     * Permet d'ajouter une course avec tous les points
     * @param userPK
     * @param locations
     */
    @Override
    public void addRun(int userPK, ArrayList<LatLng> locations) {


        try {
            StringBuilder listPoints = new StringBuilder();
            // For example, points (46.2,6.1) and (46.3,6.2) give "46.2,6.1/46.3,6.2/" with a
            // trailing slash. This is the same format DB parses for get_runs. An empty list sends
            // an empty string.
            for (LatLng latLng : locations) {
                listPoints.append(latLng.latitude).append(",");
                listPoints.append(latLng.longitude).append("/");
            }
            Log.d("ListPoints", listPoints.toString());
            Object[] params = {"action=add_run&" +
                    URLEncoder.encode("userPK", "UTF-8") + "=" +
                    URLEncoder.encode(String.valueOf(userPK), "UTF-8") + "&"
                    + URLEncoder.encode("points", "UTF-8") + "=" +
                    URLEncoder.encode(listPoints.toString(), "UTF-8"),this};
            new DB().execute(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRuns(int userPK) {
        try {
            Object[] params = {"action=get_runs&" +
                    URLEncoder.encode("userPK", "UTF-8") + "=" +
                    URLEncoder.encode(String.valueOf(userPK), "UTF-8"),this};
            new DB().execute(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Transmet les courses au contrôleur
     */
    public void returnRuns(HashMap runs){
        refCtrl.returnRuns(runs);
    }

    /**
     * Permet de récuperer la localisation de l'utilisateur
     * @param mainActivity
     * @return latitude et longitude, ou liste vide si la localisation n'est pas disponible
     */
    @Override
    public ArrayList getLocation(MainActivity mainActivity) {
        ArrayList listLocation =  new ArrayList();
        // The tracker is created once and reused, so the mainActivity passed on later calls is
        // ignored.
        if (gpsTracker == null){
            gpsTracker = new GpsTracker(mainActivity);
            // This lets GpsTracker push updates back through onLocationChanged.
            gpsTracker.setRefWrk(this);
        }
        // When location is unavailable the list stays empty, so callers must check its size before
        // reading indexes 0 and 1.
        if (gpsTracker.canGetLocation()){
            listLocation.add(gpsTracker.getLatitude());
            listLocation.add(gpsTracker.getLongitude());
        }
        return listLocation;
    }

    /**
     * Transmet la nouvelle position au contrôleur
     * @param location
     */
    public void onLocationChanged(Location location){
        refCtrl.onLocationChanged(location);
    }

    /**
     * Transmet le message de succès au contrôleur
     * @param message
     */
    public void showSuccessfulAction(String message) {
        refCtrl.showSuccessfulAction(message);
    }
}
