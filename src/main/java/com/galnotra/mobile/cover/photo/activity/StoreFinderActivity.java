/*
 * Shows store locations as markers on a Google Map. onCreate calls getStore, which, when online,
 * shows progress and posts a request whose URL ends with the saved "Currency_text" preference. The
 * reply reaches onResponse, which hides progress, parses the JSON into StoreFinder with Gson,
 * appends its entries to location, and then asks the map fragment for the map. onMapReady then
 * sets up the map, centres it on the first store and adds one marker per entry. When offline, only
 * a toast is shown and the map is never requested.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ciyashop.library.apicall.PostApi;
import com.ciyashop.library.apicall.URLS;
import com.ciyashop.library.apicall.interfaces.OnResponseListner;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.model.StoreFinder;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;
import com.galnotra.mobile.cover.photo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoreFinderActivity extends BaseActivity implements OnMapReadyCallback, OnResponseListner {

    /**
     * Scratch values reused for each store's coordinates. After onMapReady they hold the last
     * store's position.
     */
    private Double Latitude = 0.0, Longitude = 0.0;

    /**
     * Filled in onResponse and read in onMapReady, which getMapAsync only triggers after the
     * entries are added.
     */
    List<StoreFinder.Datum> location = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_finder);
        ButterKnife.bind(this);
        settvImage();
        hideSearchNotification();
        setToolbarTheme();
        showBackButton();
        setScreenLayoutDirection();

        getStore();
    }

    public void getStore() {
        if (Utils.isInternetConnected(this)) {
            showProgress("");
            // The currency text is appended straight onto GET_STORES. An unset preference appends
            // an empty string.
            new PostApi(this, "getblog", this, getlanuage()).callPostApi(new URLS().GET_STORES + getPreferences().getString("Currency_text", ""), "");
        } else {
            Toast.makeText(this, R.string.internet_not_working, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * setMyLocationEnabled throws a SecurityException if location permission has not been granted
     * at runtime, so the user's own location is shown only once it has been.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Permission is only checked here, never requested. Without it the my-location layer stays
        // off and the markers still appear.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            map.setMyLocationEnabled(true);
        map.setTrafficEnabled(true);
        map.setIndoorEnabled(true);
        map.setBuildingsEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);

        // Center the camera on the first store, if any were returned
        if (!location.isEmpty()) {
            // Coordinates come as strings. Double.parseDouble throws NumberFormatException on
            // non-numeric text and NullPointerException on null, and neither is caught here.
            Latitude = Double.parseDouble(location.get(0).lat);
            Longitude = Double.parseDouble(location.get(0).lng);

            // Zooms to level 13 around the first store; the markers are added afterwards.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Latitude, Longitude), 13);

            map.animateCamera(cameraUpdate);
        }


        // Adds one marker per entry, including the first. Each marker's title is its address,
        // which the map shows in the info window when the marker is tapped.
        for (int i = 0; i < location.size(); i++) {
            Latitude = Double.parseDouble(location.get(i).lat);
            Longitude = Double.parseDouble(location.get(i).lng);
            String address = location.get(i).address;


            // create marker
            MarkerOptions marker = new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(address);


            // Changing marker icon
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.online_store));


            // adding marker
            map.addMarker(marker);
        }

    }

    @Override
    public void onResponse(String resp, String methodname) {
        dismissProgress();
        // A null or empty reply skips parsing but still requests the map, so the map appears with
        // no markers.
        if (resp != null && resp.length() > 0) {
            // Malformed JSON makes fromJson throw JsonSyntaxException. A reply without data leaves
            // myObject.data null, and addAll then throws. Neither case is caught.
            StoreFinder myObject = new GsonBuilder().serializeNulls().create().fromJson(resp, new TypeToken<StoreFinder>() {
            }.getType());
            location.addAll(myObject.data);
        }

        // Getting reference to SupportMapFragment of the activity
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Getting GoogleMap object from the fragment
        fm.getMapAsync(this);
    }
}
