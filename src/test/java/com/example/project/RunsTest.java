/*
 * Checks the run-tracking and run-history screens, with location permission granted and a last
 * known fix set before each test. Fixes are fed through the shadow LocationManager, each stamped
 * five seconds after the one before. Maps are read back through getMapAsync after the looper is
 * drained. The tests cover the camera following fixes, a red line growing while a run is tracked,
 * saving a run and reading it back from the server, listing and drawing past runs, and taps or
 * fixes that arrive before a map has loaded.
 */
package com.example.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RunsTest extends AppTest {

    /**
     * Elapsed-realtime clock for fake fixes; it starts at zero for each test because JUnit builds
     * a new instance per test.
     */
    private long time;

    /** The user granted the location permission on an earlier start; the device knows where it is. */
    @Before
    public void grantLocationAndSetFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(46.2, 6.1));
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A fix five seconds after the last one. */
    private Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Adds 5e9 ns before stamping, so the fix set in setup is at 5 s, the next one at 10 s,
        // and so on.
        location.setElapsedRealtimeNanos(time += 5_000_000_000L);
        return location;
    }

    private void fix(double latitude, double longitude) {
        shadowOf(locationManager()).simulateLocation(location(latitude, longitude));
        idle();
    }

    private GoogleMap map(int mapViewId) {
        // The array lets the callback store the map; the idle below lets a queued callback run
        // before the array is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(mapViewId)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void assertRedCircleAt(GoogleMap map, LatLng center) {
        assertEquals(1, map.getCircles().size());
        CircleOptions circle = map.getCircles().get(0);
        assertEquals(center, circle.getCenter());
        assertEquals(Color.RED, circle.getFillColor());
    }

    @Test
    public void runScreenCentresOnTheFixAndFollowsEachNewOne() {
        start();
        GoogleMap map = map(R.id.maptest);
        assertEquals(new LatLng(46.2, 6.1), map.getCameraTarget());
        assertEquals(15, map.getZoom(), 0);
        assertRedCircleAt(map, new LatLng(46.2, 6.1));

        fix(46.3, 6.2);
        assertEquals(new LatLng(46.3, 6.2), map.getCameraTarget());
        assertRedCircleAt(map, new LatLng(46.3, 6.2));
        // No run was started, so a new fix only moves the camera and the circle and draws no line.
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void startNeedsASignedInUserAndTheErrorPopupClosesOnOk() {
        start();
        assertEquals("To Save a run you need to be connected.", popupAfter(() -> click(R.id.run_startActivity)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.run_stopActivity).getVisibility());

        PopupWindow popup = latestPopup();
        ImageView icon = popup.getContentView().findViewById(R.id.imageType);
        assertEquals(R.drawable.ic_baseline_error_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
        popup.getContentView().findViewById(R.id.messageButton).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void trackedRunGrowsARedLineAndStopSavesIt() throws Exception {
        start();
        signUp("Emil", "Zatopek", "emil@example.com", "prague", "prague");
        open(R.id.nav_run);
        GoogleMap map = map(R.id.maptest);

        click(R.id.run_startActivity);
        fix(46.21, 6.11);
        fix(46.22, 6.12);
        // The line holds the start fix and the first new fix only: starting from 46.2,6.1, after
        // fixes at 46.21,6.11 and 46.22,6.12, just the first two points are drawn.
        assertEquals(1, map.getPolylines().size());
        PolylineOptions line = map.getPolylines().get(0);
        assertEquals(Arrays.asList(new LatLng(46.2, 6.1), new LatLng(46.21, 6.11)), line.getPoints());
        assertEquals(Color.RED, line.getColor());

        assertEquals("Run saved", popupAfter(() -> click(R.id.run_stopActivity)));
        assertTrue(map.getPolylines().isEmpty());
        String runs = post("action=get_runs&userPK=" + activity.getCurrentUser().getPk());
        // The saved run is stored as lat,lng pairs, each ending in a slash: 46.2,6.1/46.21,6.11/
        // for the two points drawn.
        assertTrue(runs, runs.contains("\"listCord\":\"46.2,6.1/46.21,6.11/\""));
        // Runs reach the activity asynchronously after the save, so the test waits before counting
        // list rows.
        waitFor(() -> !activity.getListRuns().isEmpty());
        open(R.id.nav_activity);
        assertEquals(1, ((ListView) activity.findViewById(R.id.activity_listView)).getCount());
    }

    /** A user with one run saved on the web service signs in; returns the run's date once the app has the run. */
    private String signInWithARun(String email) throws Exception {
        // Builds the user and the run straight on the server; the point string is URL-encoded,
        // with %2C for commas and %2F for slashes, giving 46.0,6.0/46.1,6.3/.
        String user = post("action=add_client&lastName=Keino&firstName=Kip&email=" + email + "&password=nandi");
        int pk = new JSONObject(user).getJSONObject("user").getInt("PK");
        post("action=add_run&userPK=" + pk + "&points=46.0%2C6.0%2F46.1%2C6.3%2F");
        // The date is read from the server so that the list row can be compared with it exactly.
        String date = new JSONObject(post("action=get_runs&userPK=" + pk)).getJSONArray("runs").getJSONObject(0).getString("date");

        start();
        assertEquals("Login successful", signIn(email, "nandi"));
        waitFor(() -> !activity.getListRuns().isEmpty());
        return date;
    }

    @Test
    public void pastRunsAreListedByDateAndDrawnWhenTapped() throws Exception {
        String date = signInWithARun("kip@example.com");
        open(R.id.nav_activity);
        ListView list = activity.findViewById(R.id.activity_listView);
        assertEquals(1, list.getCount());
        assertEquals(date, list.getItemAtPosition(0));

        GoogleMap map = map(R.id.activity_mapView);
        list.performItemClick(null, 0, 0);
        assertEquals(1, map.getPolylines().size());
        assertEquals(Arrays.asList(new LatLng(46.0, 6.0), new LatLng(46.1, 6.3)), map.getPolylines().get(0).getPoints());
        assertEquals(Color.RED, map.getPolylines().get(0).getColor());
        // The camera centres on the run's bounds: midway between 46.0,6.0 and 46.1,6.3 is
        // 46.05,6.15.
        assertEquals(new LatLng(46.05, 6.15), map.getCameraTarget());
    }

    @Test
    public void screensTakeTapsAndFixesBeforeTheirMapsLoad() throws Exception {
        signInWithARun("miruts@example.com");

        tapDrawerItem(R.id.nav_activity);
        // Runs only the task that opens the Activity screen, so the tap below comes before the
        // screen's map has been delivered.
        runOneTask();
        ((ListView) activity.findViewById(R.id.activity_listView)).performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(new LatLng(46.0, 6.0), new LatLng(46.1, 6.3)),
                map(R.id.activity_mapView).getPolylines().get(0).getPoints());

        tapDrawerItem(R.id.nav_run);
        // The fix is queued behind the navigation task, so it reaches the Run screen after the
        // screen opens but before its map does.
        shadowOf(locationManager()).simulateLocation(location(46.4, 6.4));
        runOneTask(); // the Run screen opens
        runOneTask(); // the fix arrives
        activity.findViewById(R.id.run_startActivity).performClick();
        assertEquals("Run saved", popupAfter(() -> activity.findViewById(R.id.run_stopActivity).performClick()));
        // The camera still ends on the fix that came before the map loaded.
        assertEquals(new LatLng(46.4, 6.4), map(R.id.maptest).getCameraTarget());
    }

    @Test
    public void runScreenOpensWithTheGpsOff() {
        // With GPS disabled, GpsTracker registers for no updates, yet the Run screen still opens
        // with its start button.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.run_startActivity).getVisibility());
    }

    @Test
    public void activityScreenWithoutRunsShowsTheInfoPopup() {
        start();
        // The info popup appears as the screen opens, because there is no user and so no runs.
        assertEquals("To see your previous runs, please connect to your account",
                popupAfter(() -> open(R.id.nav_activity)));
    }
}
