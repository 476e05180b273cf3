/*
 * Reads the GPS provider's last known fix once, in the constructor, and copies it into the public
 * latitude and longitude fields that getAddress and callers read. requestLocation registers this
 * object for one fresh GPS fix, delivered on the main looper. onLocationChanged then overwrites
 * location and both coordinates, so hasLocation also becomes true on this same instance.
 */
package com.tools.radar;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * The device's last known position from its GPS provider. latitude and longitude stay 0.0
 * without a fix.
 */
public class LocationHelper implements LocationListener {
    final LocationManager locationManager;
    Location location;
    public double latitude;
    public double longitude;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without location permission getLastKnownLocation throws SecurityException; that is
        // treated as no fix, which leaves hasLocation false.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            location = null;
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean hasLocation() {
        return location != null;
    }

    /**
     * The first address line the Geocoder finds for the position, or "" when none resolves.
     */
    public String getAddress(Context context) {
        try {
            // Asks for at most one match; with no fix this looks up 0.0, 0.0.
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
        return "";
    }

    /**
     * Asks the device for a fresh fix; it becomes the last known position that the next
     * LocationHelper reads.
     */
    public void requestLocation() {
        try {
            // A missing permission or GPS provider is only logged, and the current fix stays
            // unchanged.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.i("Radar", e.toString());
        }
    }

    @Override
    public void onLocationChanged(Location fix) {
        location = fix;
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
