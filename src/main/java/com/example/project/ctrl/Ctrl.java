/*
 * Sits between the activity and the worker, forwarding each request from the activity to the Wrk
 * it creates and each result from the worker back to the activity. No argument or return value is
 * changed on the way. The constructor builds the worker with this controller as its callback
 * target, so requests go activity → Ctrl → Wrk and answers come back Wrk → Ctrl → activity.
 */
package com.example.project.ctrl;

import android.location.Location;

import com.example.project.bean.Utilisateur;
import com.example.project.ihm.Itf_MainActivityCtrl;
import com.example.project.ihm.MainActivity;
import com.example.project.wrk.Itf_WrkCtrl;
import com.example.project.wrk.Wrk;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contrôleur : transmet les demandes de MainActivity au worker et les réponses du worker à MainActivity
 */
public class Ctrl implements Itl_CtrlMainActivity, Itf_CtrlWrk {

    /**
     * Set once in the constructor; every callback below reaches the activity through this field.
     */
    private Itf_MainActivityCtrl refMainActivity;
    private Itf_WrkCtrl refWrk;

    public Ctrl(MainActivity mainActivity) {
        this.refMainActivity = mainActivity;
        // Passing this lets the worker call the Itf_CtrlWrk methods below, and the worker exists
        // as soon as the controller does.
        this.refWrk = new Wrk(this);
    }

    @Override
    public void checkConnexion(String email, String password) {
        refWrk.checkConnexion(email, password);
    }

    @Override
    public void createAccount(String firstName, String lastName, String email, String password) {
        refWrk.createAccount(firstName, lastName, email, password);
    }

    @Override
    public void addRun(int userPK, ArrayList<LatLng> points) {
        refWrk.addRun(userPK, points);
    }

    @Override
    public void getRuns(int userPK) {
        refWrk.getRuns(userPK);
    }

    @Override
    public ArrayList getLocation(MainActivity mainActivity) {
        // The only call here that returns a value; the list comes straight from the worker.
        return refWrk.getLocation(mainActivity);
    }

    @Override
    public void returnClient(Utilisateur user) {
        refMainActivity.setUserInfo(user);
    }

    @Override
    public void showError(String error) {
        refMainActivity.showError(error);
    }

    @Override
    public void showSuccessfulAction(String message) {
        refMainActivity.showSuccessfulAction(message);
    }

    @Override
    public void returnRuns(HashMap runs) {
        refMainActivity.returnRuns(runs);
    }

    @Override
    public void onLocationChanged(Location location) {
        refMainActivity.onLocationChanged(location);
    }
}
