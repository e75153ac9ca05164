/*
 * Checks sign-up, sign-in and sign-out through the app's own screens, against one server shared by
 * the whole class, so each test uses its own email address. Each test builds a fresh activity with
 * start, drives the forms with the AppTest helpers and reads the answer from the popup.
 * assertLoggedIn reads the login state from which drawer items are visible and whether the header
 * name is shown.
 */
package com.example.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

    private TextView header(int id) {
        return activity.findViewById(id);
    }

    /**
     * Logging in flips the four drawer items in pairs and makes the header name go from INVISIBLE
     * to VISIBLE.
     */
    private void assertLoggedIn(boolean loggedIn) {
        assertEquals(loggedIn, drawerShows(R.id.nav_account));
        assertEquals(loggedIn, drawerShows(R.id.nav_signout));
        assertEquals(!loggedIn, drawerShows(R.id.nav_signin));
        assertEquals(!loggedIn, drawerShows(R.id.nav_signup));
        assertEquals(loggedIn ? View.VISIBLE : View.INVISIBLE, header(R.id.tv_UserName).getVisibility());
    }

    @Test
    public void signUpCreatesTheAccountAndLogsIn() {
        start();
        assertEquals("Account created successfully", signUp("Ada", "Lovelace", "ada@example.com", "secret", "secret"));

        assertLoggedIn(true);
        assertEquals("Ada Lovelace", header(R.id.tv_UserName).getText().toString());
        assertEquals("ada@example.com", header(R.id.tv_UserEmail).getText().toString());

        // A fresh activity has no user, so the duplicate sign-up below is refused and leaves the
        // user logged out.
        start();
        assertEquals("This email is already used", signUp("Ada", "King", "ada@example.com", "other", "other"));
        assertLoggedIn(false);
    }

    @Test
    public void signUpSendsNothingWhenPasswordsDifferOrAFieldIsEmpty() {
        start();
        open(R.id.nav_signup);
        type(R.id.signup_firstName, "Alan");
        type(R.id.signup_lastName, "Turing");
        type(R.id.signup_email, "alan@example.com");
        type(R.id.signup_password, "secret");
        type(R.id.signup_passwordRetry, "secreT");
        // Neither click waits for a popup. The first form has passwords that differ only in case,
        // and the second has an empty last name.
        click(R.id.signup_createAccount);
        type(R.id.signup_passwordRetry, "secret");
        type(R.id.signup_lastName, "");
        click(R.id.signup_createAccount);

        // Had either form been sent (requests go out one at a time), the address would be taken now.
        start();
        assertEquals("Account created successfully", signUp("Alan", "Turing", "alan@example.com", "secret", "secret"));
    }

    @Test
    public void signInLogsInAndAWrongPasswordOrALostServerIsShown() throws Exception {
        start();
        signUp("Grace", "Hopper", "grace@example.com", "cobol", "cobol");

        start();
        assertEquals("Wrong password", signIn("grace@example.com", "fortran"));
        assertLoggedIn(false);

        // The server goes away once it has let her in, before her runs are fetched.
        open(R.id.nav_signin);
        type(R.id.signIn_email, "grace@example.com");
        type(R.id.signIn_password, "cobol");
        activity.findViewById(R.id.signIn_checkConnexion).performClick();
        // Spins while the main looper is idle, so the server's answer to the sign-in has already
        // been posted before the URL is switched.
        while (shadowOf(Looper.getMainLooper()).isIdle()) { // until her answer waits on the main thread
            Thread.sleep(5);
        }
        String url = System.getProperty("project.actions.url");
        // Binding port 0 takes a free port, and the try block closes it at once, so the URL points
        // at a port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("project.actions.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            // The sign-in answer still logs the user in; only the follow-up request for runs
            // fails, which leaves the runs list empty.
            waitFor(() -> popupText().equals("No valid answer from the server"));
        } finally {
            // Restored in finally so that later tests in the class reach the server again.
            System.setProperty("project.actions.url", url);
        }
        assertLoggedIn(true);
        assertEquals("grace@example.com", header(R.id.tv_UserEmail).getText().toString());
        open(R.id.nav_activity);
        assertEquals(0, ((ListView) activity.findViewById(R.id.activity_listView)).getCount());
    }

    @Test
    public void accountScreenOpensOnceSignedInAndSignOutForgetsTheUser() {
        start();
        signUp("Edsger", "Dijkstra", "edsger@example.com", "goto", "goto");

        open(R.id.nav_account);
        assertEquals(R.id.nav_account, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());

        open(R.id.nav_signout);
        assertLoggedIn(false);
        assertNull(activity.getCurrentUser());
        assertTrue(activity.getListRuns().isEmpty());
    }
}
