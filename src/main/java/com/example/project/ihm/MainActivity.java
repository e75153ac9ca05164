/*
 * Hosts the navigation drawer and routes work between the fragments and the controller. Fragment
 * references arrive through the set...Fragment methods. checkConnexion, createAccount, addRun and
 * getRuns forward their arguments to refCtrl, and results come back through the
 * Itf_MainActivityCtrl methods. Signed-in state lives in currentUser and listRuns: setUserInfo
 * fills them and shows the logged-in drawer items, while setOnLogout clears them and restores the
 * signed-out items.
 */
package com.example.project.ihm;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.project.R;
import com.example.project.bean.Utilisateur;
import com.example.project.ctrl.Ctrl;
import com.example.project.ctrl.Itl_CtrlMainActivity;
import com.example.project.databinding.ActivityMainBinding;
import com.example.project.ihm.ui.activity.ActivityFragment;
import com.example.project.ihm.ui.popUpWindow.PopUpClass;
import com.example.project.ihm.ui.run.RunFragment;
import com.example.project.ihm.ui.signin.SignInFragment;
import com.example.project.ihm.ui.signup.SignUpFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements Itf_MainActivityCtrl {

    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;
    private Itl_CtrlMainActivity refCtrl;

    Utilisateur currentUser;
    /**
     * The runs of currentUser as last received by returnRuns. It is replaced with an empty map
     * whenever nobody is signed in.
     */
    HashMap<String, ArrayList> listRuns;


    MenuItem item_account;
    MenuItem item_run;
    MenuItem item_activity;
    MenuItem item_settings;
    MenuItem item_signout;
    MenuItem item_signup;
    MenuItem item_signin;
    SignInFragment signInFragment;
    /**
     * Set to true by checkConnexion and false by createAccount. setUserInfo reads it to choose its
     * success message, so one of those calls has to come first.
     */
    Boolean signIn;
    /**
     * Becomes true in setOnLogin and stays true, so setOnLogout can tell whether any login has
     * happened.
     */
    Boolean firstConnect = false;

    SignUpFragment signUpFragment;
    RunFragment runFragment;

    Menu menu;


    ActivityFragment activityFragment;

    TextView tv_UserName;
    TextView tv_UserEmail;
    View header;
    View parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Anchor view for every pop-up shown by showError, showSuccessfulAction and
        // showInfoMessage.
        parent = binding.getRoot();

        setSupportActionBar(binding.appBarMain.toolbar);
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_activity, R.id.nav_run, R.id.nav_account,R.id.nav_signin, R.id.nav_signup)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        activityFragment = ActivityFragment.newInstance();
        refCtrl = new Ctrl(this);

        // The header TextViews are found once here and reused by setOnLogout and setUserInfo.
        header = navigationView.getHeaderView(0);
        tv_UserEmail = header.findViewById(R.id.tv_UserEmail);
        tv_UserName = header.findViewById(R.id.tv_UserName);

        menu = navigationView.getMenu();
        item_run = menu.findItem(R.id.nav_run);
        item_activity = menu.findItem(R.id.nav_activity);
        item_account = menu.findItem(R.id.nav_account);
        item_signin = menu.findItem(R.id.nav_signin);
        item_signup = menu.findItem(R.id.nav_signup);
        item_signout = menu.findItem(R.id.nav_signout);
        // Starts in the signed-out state. It has to run after the menu items and header TextViews
        // above are found, because setOnLogout uses all of them.
        setOnLogout();

        if(tv_UserName != null && tv_UserEmail != null){
            tv_UserEmail.setVisibility(View.INVISIBLE);
            tv_UserName.setVisibility(View.INVISIBLE);
        }

        try {
            // Requests fine location under request code 101 if it is not yet granted. Any
            // exception thrown in this block is printed, and startup continues.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
                runFragment.addPointToMap();

            }
            runFragment.addPointToMap();
        }catch (Exception e){
            e.printStackTrace();
        }



        // Sign-out only resets local state through setOnLogout. Returning false leaves the click
        // unconsumed, so normal menu handling still runs.
        item_signout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                setOnLogout();
                return false;
            }
        });


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Mirror of setOnLogout for the drawer items. invalidateOptionsMenu asks the activity to
     * rebuild its options menu.
     */
    public void setOnLogin(){
        item_account.setVisible(true);
        item_signout.setVisible(true);
        item_signup.setVisible(false);
        item_signin.setVisible(false);
        firstConnect = true;
        invalidateOptionsMenu();
    }

    /**
     * Called from onCreate and from the sign-out item; it resets the drawer items and header to
     * their signed-out state.
     */
    public void setOnLogout(){
        item_signup.setVisible(true);
        item_signin.setVisible(true);
        item_account.setVisible(false);
        item_signout.setVisible(false);
        tv_UserName.setVisibility(View.INVISIBLE);
        tv_UserEmail.setVisibility(View.INVISIBLE);
        // With no user, addRun refuses to save and getListRuns hands back an empty map. The next
        // user's runs start empty until get_runs answers.
        currentUser = null;
        listRuns = new HashMap<>();
        invalidateOptionsMenu();
        if(firstConnect)
            signIn.booleanValue();

    }

    @Override
    public void setUserInfo(Utilisateur user) {

        tv_UserName.setVisibility(View.VISIBLE);
        tv_UserEmail.setVisibility(View.VISIBLE);
        // currentUser must be set before getRuns runs, because getRuns sends nothing while
        // currentUser is null.
        currentUser = user;
        tv_UserName.setText(user.toString());
        tv_UserEmail.setText(user.getEmail());
        getRuns();
        setOnLogin();

        if(signIn)
            showSuccessfulAction("Login successful");
        else
            showSuccessfulAction("Account created successfully");


    }
    public ArrayList getLocation(){
        return refCtrl.getLocation(this);
    }

    public void checkConnexion(String username, String password){
        // Set before the request so that setUserInfo shows the login message rather than the
        // account-created one.
        signIn = true;
        refCtrl.checkConnexion(username, password);
    }

    public void createAccount(String firstname, String lastname, String email, String password){
        // Set to false so the user delivered afterwards through setUserInfo gets the
        // account-created message.
        signIn = false;
        refCtrl.createAccount(firstname, lastname, email, password);

    }

    /**
     * Each call builds a fresh PopUpClass anchored on parent. showError, showSuccessfulAction and
     * showInfoMessage differ only in their icon.
     */
    @Override
    public void showError(String error) {

        PopUpClass puc = new PopUpClass();
        puc.setText(error);
        puc.setImageType(ContextCompat.getDrawable(this,R.drawable.ic_baseline_error_24));
        puc.showPopupWindow(parent);

    }

    @Override
    public void showSuccessfulAction(String action) {

        PopUpClass puc = new PopUpClass();
        puc.setText(action);
        puc.setImageType(ContextCompat.getDrawable(this,R.drawable.ic_baseline_check_24));
        puc.showPopupWindow(parent);


    }

    public void showInfoMessage(String message){
        PopUpClass puc = new PopUpClass();
        puc.setText(message);
        puc.setImageType(ContextCompat.getDrawable(this,R.drawable.ic_baseline_info_24));
        puc.showPopupWindow(parent);
    }
    public void setSignInFragment(SignInFragment signInFragment){
        this.signInFragment = signInFragment;

    }
    public void setSignUpFragment(SignUpFragment signUpFragment){
        this.signUpFragment = signUpFragment;
    }

    public void setRunFragment(RunFragment runFragment){
        this.runFragment = runFragment;

    }

    @Override
    public void onLocationChanged(Location location) {
        // Forwards each location fix to the RunFragment given through setRunFragment.
        runFragment.updateTrack(location);
    }


    public void setActivityFragment(ActivityFragment activityFragment){
        this.activityFragment = activityFragment;
    }

    @Override
    public void addRun(ArrayList<LatLng> points) {
        // With no user signed in, the points are not sent and an error pop-up is shown instead.
        if(currentUser != null){
            refCtrl.addRun(currentUser.getPk(),points);
            // Requests run one at a time, so the runs fetched next include this one.
            getRuns();
        }else{
            showError("To Save a run you need to be connected.");
        }

    }

    public void getRuns(){
        if(currentUser != null){
            refCtrl.getRuns(currentUser.getPk());
        }
    }

    @Override
    public void returnRuns(HashMap runs) {
        // Replaces the stored map outright; nothing is merged with earlier runs.
        listRuns = runs;
    }

    public HashMap<String, ArrayList> getListRuns(){
        // Forces an empty map when signed out, so callers never see a previous user's runs.
        if(currentUser ==null){
            listRuns = new HashMap<>();
        }
        return listRuns;
    }
    public Utilisateur getCurrentUser(){
        return currentUser;
    }
}
