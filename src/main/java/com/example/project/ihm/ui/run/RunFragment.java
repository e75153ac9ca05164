/*
 * Records a run: it shows the user's position on a map and, between the start and stop buttons,
 * draws the path travelled as a red polyline. onMapReady stores the map and draws the current
 * position from MainActivity.getLocation(); after that, each updateTrack call redraws the map and,
 * while startTracking is set, extends arrayPoints. Start is refused when MainActivity has no
 * current user, and stop hands arrayPoints to MainActivity.addRun before clearing the list and the
 * map. The lifecycle overrides forward each event to the MapView.
 */
package com.example.project.ihm.ui.run;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.project.R;
import com.example.project.ihm.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class RunFragment extends Fragment implements OnMapReadyCallback {

    private MapView mMapView;
    MainActivity mainActivity;
    Button startActivity;
    Button stopActivity;
    GoogleMap googleMap;
    /**
     * Last position drawn; updateTrack appends it to the track before replacing it with the new
     * fix.
     */
    LatLng lastPoint;
    /**
     * Points of the run in progress, in the order they were recorded.
     */
    private ArrayList<LatLng> arrayPoints = new ArrayList<LatLng>();
    PolylineOptions polylineOptions;
    /**
     * Set by the start button and cleared by the stop button; updateTrack adds points only while
     * it is true.
     */
    Boolean startTracking = false;
    private RunViewModel mViewModel;

    public static RunFragment newInstance() {
        return new RunFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_run, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mainActivity.setRunFragment(this);

        startActivity = view.findViewById(R.id.run_startActivity);
        stopActivity = view.findViewById(R.id.run_stopActivity);
        mMapView = view.findViewById(R.id.maptest);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        // Stop stays hidden until a run starts, so only one of the two buttons shows at a time.
        stopActivity.setVisibility(View.INVISIBLE);

        startActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a signed-in user the run could not be saved, so tracking does not start
                // and an error is shown.
                if (mainActivity.getCurrentUser() != null){
                    startTracking = true;
                    stopActivity.setVisibility(View.VISIBLE);
                    startActivity.setVisibility(View.INVISIBLE);
                }else{
                    mainActivity.showError("To Save a run you need to be connected.");
                }

            }
        });

        stopActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The run is handed over first, because the list and the map are reset just below.
                mainActivity.addRun(arrayPoints);
                stopActivity.setVisibility(View.INVISIBLE);
                startActivity.setVisibility(View.VISIBLE);
                startTracking = false;

                //Clean l'arrayList pour la prochaine course
                if (googleMap != null)
                    googleMap.clear();
                arrayPoints.clear();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mainActivity, R.raw.style_json));
        // Tracked updates wait for the map, so the track starts empty here.
        arrayPoints = new ArrayList<LatLng>();
        addPointToMap();
    }

    /**
     * Requires googleMap and is called from onMapReady. It clears the map and, given at least two
     * location values, shows the coordinates in a toast, draws a 3 m red circle at the position,
     * zooms to level 15 and centres on it.
     */
    public void addPointToMap(){
        //Met à jour la carte à l'emplacement actuel de l'utilisateur
        googleMap.clear();
        // Expects latitude at index 0 and longitude at index 1, both as Double; any other type
        // fails the cast. The list is empty when location is unavailable, and nothing is drawn.
        ArrayList locationList = mainActivity.getLocation();
        // Fewer than two values means no usable fix, and lastPoint keeps its earlier value.
        if (locationList.size() < 2)
            return;

        LatLng locationMap = new LatLng((double)locationList.get(0),(double)locationList.get(1));
        lastPoint = locationMap;
        Toast.makeText(mainActivity, "Lat: "+locationList.get(0)+ " Long: "+ locationList.get(1),Toast.LENGTH_SHORT).show();

        //GOOGLE MAPS
        googleMap.addCircle(new CircleOptions()
                .center(locationMap)
                .radius(3)
                .strokeColor(Color.RED)
                .fillColor(Color.RED));
        // Zoom and centre are applied as two separate camera moves.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(locationMap));
    }

    /**
     * Called for each new location. The whole map is redrawn each time, so the polyline is rebuilt
     * from all stored points. A fix that comes before the map is ready is left to onMapReady.
     */
    public void updateTrack(Location location){
        if (googleMap == null)
            return;
        // Built before the map is cleared so that the circle and camera use the new fix.
        LatLng nextPoint = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.clear();

        if (startTracking){
            polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.RED);
            polylineOptions.width(5);

            //HISTORIQUE DE COURSE
            arrayPoints.add(lastPoint);
            polylineOptions.addAll(arrayPoints);

            googleMap.addPolyline(polylineOptions);
        }

        googleMap.addCircle(new CircleOptions()
                .center(nextPoint)
                .radius(3)
                .strokeColor(Color.RED)
                .fillColor(Color.RED));
        // Only the centre moves here; the zoom set by addPointToMap stays.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(nextPoint));

        // Kept for the next call, which appends it to the track if tracking is on.
        lastPoint = nextPoint;
    }
}
