package com.teldevio.servicekarvendor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's last known position once, when created. The GPS fix is preferred over the
 * network one.
 */
public class GPSTracker {

    private Location location;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            return;
        }
        try {
            if (gpsEnabled) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && networkEnabled) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            location = null;
        }
        canGetLocation = location != null;
    }


    /**
     * @return true when a provider is enabled and a last known fix was found
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * @return the latitude of the last fix, or 0.0 when there is none
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    /**
     * @return the longitude of the last fix, or 0.0 when there is none
     */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }
}
