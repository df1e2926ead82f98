/*
 * Turns one location request into one callback. Init must run before StartLocation, because it
 * fetches the LocationManager and stores the receiver that both other paths use. StartLocation
 * asks the first enabled provider for one update, and the shared listener answers through that
 * same receiver.
 */
package com.talvolia.go;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

// Asks Android for one location fix and hands it on as a JSON text.
public class LBSHandler {

    public interface OnLocationReceive {
        /**
         * code 0 carries the fix as JSON text, 1 means no provider was enabled, and 2 carries the
         * JSONException message.
         */
        void onReceive(int code, String result);
    }

    private LocationManager locationManager;
    private OnLocationReceive onLocationReceive;

    public void Init(Context context, OnLocationReceive receive) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        onLocationReceive = receive;
    }

    public void StartLocation() {
        // GPS is tried before network, and only the first enabled provider is asked, so network is
        // never used while GPS is on.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // The listener is called on the main looper whichever thread made this call; the
                // return keeps the code-1 answer below from also being sent.
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                return;
            }
        }
        onLocationReceive.onReceive(1, "no location provider enabled");
    }

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // JSONObject.put with a double throws only for NaN or infinite values, and that case
            // is reported as code 2.
            try {
                JSONObject json = new JSONObject();
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
                onLocationReceive.onReceive(0, json.toString());
            } catch (JSONException e) {
                onLocationReceive.onReceive(2, e.getMessage());
            }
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
    };
}
