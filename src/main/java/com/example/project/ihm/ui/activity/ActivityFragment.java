/*
 * Lists saved runs by their date keys and draws the tapped run as a red polyline on a map.
 * onViewCreated registers the fragment with MainActivity, starts the MapView and fills the list
 * from the keys of getListRuns(). A tap stores the chosen run's points in listPoints, and
 * addPointsToMap draws them only once onMapReady has set googleMap and created arrayPoints. A tap
 * that comes before the map is ready is therefore drawn when the map arrives. The lifecycle
 * overrides forward each event to the MapView, which needs them to render.
 */
package com.example.project.ihm.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.project.R;
import com.example.project.ihm.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class ActivityFragment extends Fragment implements OnMapReadyCallback {

    private ActivityViewModel mViewModel;
    MainActivity mainActivity;
    private ListView list;
    private ArrayList<String> arrayList;
    private ArrayAdapter<String> adapter;
    /**
     * Stays null until onMapReady creates it, which is one reason drawing waits for googleMap.
     */
    private ArrayList<LatLng> arrayPoints = null;
    PolylineOptions polylineOptions;
    GoogleMap googleMap;
    MapView mMapView;
    /**
     * Points of the last run tapped; read by both the click handler and onMapReady.
     */
    ArrayList<LatLng> listPoints;
    Boolean jumpPoints = false;


    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Hands this fragment to MainActivity so the activity can reach it.
        mainActivity.setActivityFragment(this);

        mMapView = view.findViewById(R.id.activity_mapView);
        // The MapView needs onCreate with the saved state before getMapAsync; its remaining
        // lifecycle calls come from the overrides below.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        arrayList = new ArrayList<String>();
        list = view.findViewById(R.id.activity_listView);
        adapter = new ArrayAdapter<String>(mainActivity ,android.R.layout.simple_spinner_item,arrayList);
        list.setAdapter(adapter);
        // Keys are added after the adapter is set, so the notifyDataSetChanged call below is what
        // makes them appear; their order follows the key iteration order of the runs map.
        arrayList.addAll(mainActivity.getListRuns().keySet());

        // With no stored runs the list stays empty and a hint is shown instead.
        if(mainActivity.getListRuns().size() == 0){
            mainActivity.showInfoMessage("To see your previous runs, please connect to your account");
        }
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedDate = (String) parent.getItemAtPosition(position);
                // An empty run draws nothing and leaves the map as it was. A run tapped before the
                // map is ready is drawn by onMapReady.
                listPoints = mainActivity.getListRuns().get(selectedDate);
                if (!listPoints.isEmpty() && googleMap != null) {
                    addPointsToMap();
                }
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
        // On the way down the MapView is paused before the fragment, the reverse of the order used
        // in onStart and onResume.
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

    /**
     * Requires googleMap and arrayPoints from onMapReady and a non-empty listPoints; both callers
     * skip empty runs, since bounds cannot be built from zero points.
     */
    public void addPointsToMap(){
        // Clearing removes the previously drawn run, so only one run is shown at a time.
        googleMap.clear();
        arrayPoints.clear();

        polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.RED);
        polylineOptions.width(5);

        // arrayPoints receives a copy of the run's points, so clearing it on the next draw leaves
        // MainActivity's run list untouched.
        arrayPoints.addAll(listPoints);
        polylineOptions.addAll(arrayPoints);
        googleMap.addPolyline(polylineOptions);

        //Zone la plus large de la carte
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : listPoints) {
            builder.include(latLng);
        }

        LatLngBounds bounds = builder.build();
        // The 100 px padding keeps the ends of the track away from the map edges while the camera
        // zooms to fit every point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Applies the map style stored in the raw resource style_json.
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mainActivity, R.raw.style_json));
        arrayPoints = new ArrayList<LatLng>();
        if (listPoints != null && !listPoints.isEmpty()) {
            addPointsToMap();
        }
    }
}
