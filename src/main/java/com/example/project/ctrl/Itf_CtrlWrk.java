/*
 * Callbacks through which the worker hands back results, messages and location fixes; Ctrl passes
 * each on to the activity.
 */
package com.example.project.ctrl;

import android.location.Location;

import com.example.project.bean.Utilisateur;

import java.util.HashMap;

/**
 * Ce que le worker renvoie au contrôleur
 */
public interface Itf_CtrlWrk {

    void returnClient(Utilisateur user);
    void showError(String error);
    void showSuccessfulAction(String message);
    void returnRuns(HashMap runs);
    void onLocationChanged(Location location);
}
