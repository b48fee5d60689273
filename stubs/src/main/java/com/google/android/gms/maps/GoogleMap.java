// Stand-in for com.google.android.gms.maps (support-era Maps SDK, not served by any registry). It
// draws no map: it keeps the settings, the camera and the markers it is given (getMarkers, for
// tests) and lists them as text in the SupportMapFragment's view.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final Context context;
    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, trafficEnabled, indoorEnabled, buildingsEnabled;

    GoogleMap(Context context, TextView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The type is only stored; nothing drawn here changes with it.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Like the real map, this needs a granted location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Stores the update and redraws the text list at once, with no animation or callback, unlike
     * the real map.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    /**
     * Returns nothing here, where the real map returns the Marker it added.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    private void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (camera != null) {
            text.append("Centre ").append(camera.target).append(", zoom ").append(camera.zoom).append('\n');
        }
        for (MarkerOptions marker : markers) {
            text.append("\u25CF ").append(marker.getTitle()).append(" ").append(marker.getPosition()).append('\n');
        }
        view.setText(text);
    }
}
