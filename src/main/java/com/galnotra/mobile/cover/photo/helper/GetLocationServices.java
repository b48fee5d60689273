/*
 * Runs as a started Android service that holds a Google Play services location client and forwards
 * any location it is given to the app through a local broadcast. onStartCommand builds the client
 * on the first start only and connects it on every start; onDestroy disconnects it.
 * onLocationChanged turns the coordinates into strings, and sendMessageToUI packs them into an
 * intent with ACTION_LOCATION_BROADCAST. Receivers in the same process must register for that
 * exact action.
 */
package com.galnotra.mobile.cover.photo.helper;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class GetLocationServices extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener{
    private static final String TAG="GetLocationServices";

    /**
     * The class name and the suffix are joined with no separator, so receivers must build the
     * action from this constant rather than typing it.
     */
    public static final String ACTION_LOCATION_BROADCAST = GetLocationServices.class.getName() + "LocationBroadcast";

    public static final String EXTRA_LATITUDE = "extra_latitude";

    public static final String EXTRA_LONGITUDE = "extra_longitude";


    GoogleApiClient mLocationClient;
    LocationRequest mLocationRequest = new LocationRequest();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        if (mLocationClient == null) {
            mLocationClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationClient.connect();

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // onStartCommand may never have run, which leaves the client null.
        if (mLocationClient != null) {
            mLocationClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

        SharedPreferences prefs =  getSharedPreferences("com.galnotra.mobile.cover.photo", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.commit();

        // A null location sends nothing. Coordinates go out as String.valueOf of the doubles, so
        // receivers must parse them back.
        if(location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            sendMessageToUI(latitude, longitude);

        }
    }

    private void sendMessageToUI(String lat, String lng) {

        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, lat);
        intent.putExtra(EXTRA_LONGITUDE, lng);
        LocalBroadcastManager.getInstance(GetLocationServices.this).sendBroadcast(intent);


    }

}
