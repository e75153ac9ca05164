/*
 * Base class for the Robolectric tests. One ActionsServer is built before the class runs and its
 * url is put in the project.actions.url system property, which tests also change to redirect the
 * app; the server is stopped after the class. Tests build a fresh MainActivity with start and
 * drive it through the drawer and its forms. Answers arrive off the main thread, so popupAfter and
 * waitFor poll, draining the main looper between checks, until a condition holds or ten seconds
 * pass.
 */
package com.example.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.project.ihm.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import webservice.ActionsServer;

/** Starts the app as its user does, against the web service's stand-in on this machine. */
public abstract class AppTest {

    static ActionsServer server;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ActionsServer(0);
        System.setProperty("project.actions.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected MainActivity start() {
        // setup drives the activity through create, start and resume, so its first screen is shown
        // before start returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Taps a drawer item. */
    protected void open(int itemId) {
        tapDrawerItem(itemId);
        idle();
    }

    /** Taps a drawer item without waiting: its screen opens on the next task, its map on a later one. */
    protected void tapDrawerItem(int itemId) {
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // Performs the item's menu action as a tap would, but leaves the queued navigation unrun
        // until the looper is drained.
        navView.getMenu().performIdentifierAction(itemId, 0);
    }

    protected boolean drawerShows(int itemId) {
        NavigationView navView = activity.findViewById(R.id.nav_view);
        return navView.getMenu().findItem(itemId).isVisible();
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        // Runs the tasks now due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void runOneTask() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String popupText() {
        return ((TextView) latestPopup().getContentView().findViewById(R.id.titleText)).getText().toString();
    }

    /** Runs the user's action and waits for the popup that answers it; returns its text. */
    protected static String popupAfter(Runnable action) {
        // Popups are told apart by identity: the answer counts only once a popup other than this
        // one is showing.
        PopupWindow before = latestPopup();
        action.run();
        waitFor(() -> latestPopup() != before && latestPopup().isShowing());
        return popupText();
    }

    /** Waits for the web service's answer to reach the main thread. */
    protected static void waitFor(BooleanSupplier done) {
        // Polls every 20 ms and drains the main looper after each sleep, so answers posted from
        // other threads get run; the assertion fails after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer within 10 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected String signUp(String firstName, String lastName, String email, String password, String retry) {
        open(R.id.nav_signup);
        type(R.id.signup_firstName, firstName);
        type(R.id.signup_lastName, lastName);
        type(R.id.signup_email, email);
        type(R.id.signup_password, password);
        type(R.id.signup_passwordRetry, retry);
        return popupAfter(() -> click(R.id.signup_createAccount));
    }

    protected String signIn(String email, String password) {
        open(R.id.nav_signin);
        type(R.id.signIn_email, email);
        type(R.id.signIn_password, password);
        return popupAfter(() -> click(R.id.signIn_checkConnexion));
    }

    /** Posts a form straight to the web service's stand-in, as DB does; returns its reply. */
    protected static String post(String form) throws IOException {
        // Talks to the server directly, bypassing the app, so tests can set up or check its data.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url()).openConnection();
        // setDoOutput makes this a POST with the form as its body; the reply is read whole as
        // UTF-8.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
