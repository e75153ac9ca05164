/*
 * Checks what a first start shows before any sign-in: the Run screen as start destination, the
 * drawer items of a signed-out user, a hidden header, the toolbar's settings item, a request for
 * fine location, and a map opened with no fix. A second test inflates three layouts through their
 * bindings and checks that each exposes the expected views.
 */
package com.example.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.example.project.databinding.FragmentSignUpBinding;
import com.example.project.databinding.NavHeaderMainBinding;
import com.example.project.databinding.PopUpWindowBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void firstStartOpensRunScreenLoggedOutAndAsksForLocation() {
        start();

        assertEquals(R.id.nav_run, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        // Signed out: sign-in, sign-up, Activity and Run are shown, while account and sign-out are
        // hidden, as is the header text.
        assertTrue(drawerShows(R.id.nav_signin));
        assertTrue(drawerShows(R.id.nav_signup));
        assertTrue(drawerShows(R.id.nav_activity));
        assertTrue(drawerShows(R.id.nav_run));
        assertFalse(drawerShows(R.id.nav_account));
        assertFalse(drawerShows(R.id.nav_signout));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_UserName).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_UserEmail).getVisibility());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));

        // No permission is granted in this test, so the activity asks for it, using request code
        // 101.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Without the permission yet, the map still opens, on no fix.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.maptest)).getMapAsync(m -> map[0] = m);
        idle();
        // With no fix the camera target stays at 0,0, and a map style has still been applied.
        assertEquals(new LatLng(0, 0), map[0].getCameraTarget());
        assertNotNull(map[0].getMapStyle());
    }

    @Test
    public void givenBindingsInflateTheirLayouts() {
        start();
        LayoutInflater inflater = activity.getLayoutInflater();

        // Each binding is inflated detached, and its fields are checked against the layout's ids.
        FragmentSignUpBinding signUp = FragmentSignUpBinding.inflate(inflater);
        assertEquals(R.id.signup_passwordRetry, signUp.signupPasswordRetry.getId());
        NavHeaderMainBinding header = NavHeaderMainBinding.inflate(inflater);
        // The header's root view and its navHeader field are the same view.
        assertEquals(header.getRoot(), header.navHeader);
        assertEquals(R.id.tv_UserEmail, header.tvUserEmail.getId());
        PopUpWindowBinding popUp = PopUpWindowBinding.inflate(inflater);
        assertEquals(R.id.messageButton, popUp.messageButton.getId());
    }
}
