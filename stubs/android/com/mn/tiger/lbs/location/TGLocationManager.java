// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.lbs.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mn.tiger.app.TGApplicationProxy;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location fixes from Android's LocationManager (GPS and network providers), delivered to the listener on the
 * main thread. The place of a fix: when Geocoder is present, the province, city and district of the first
 * address it gives; the Location's extras "province", "city", "district" and "adcode" fill what is still
 * missing (an adcode comes only from the extras).
 */
public class TGLocationManager implements ILocationManager {
    private static TGLocationManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ILocationListener listener;
    private TGLocation lastLocation;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = toTGLocation(context, location);
            if (listener != null) {
                listener.onReceiveLocation(lastLocation);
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

    /** Fixes come from Android's LocationManager whichever provider is named. */
    public static void init(Provider locationProvider) {
    }

    /** One per application. */
    public static synchronized TGLocationManager getInstance() {
        if (instance == null || instance.context != TGApplicationProxy.getApplication()) {
            instance = new TGLocationManager(TGApplicationProxy.getApplication());
        }
        return instance;
    }

    protected TGLocationManager(Context context) {
        this.context = context;
    }

    @Override
    public void setLocationListener(ILocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestLocationUpdates() {
        if (!hasPermission(context)) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onLocationPermissionDeny();
                }
            });
            return;
        }
        LocationManager manager = locationManager(context);
        final boolean gpsDisabled = !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkDisabled = !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsDisabled && networkDisabled) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onProviderDisabled(true, true);
                }
            });
            return;
        }
        if (!gpsDisabled) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
        }
        if (!networkDisabled) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, updates, Looper.getMainLooper());
        }
    }

    @Override
    public void removeLocationUpdates() {
        locationManager(context).removeUpdates(updates);
    }

    /** The last fix received, else the last one Android knows of; null when there is none. */
    @Override
    public TGLocation getLastLocation() {
        if (lastLocation == null && hasPermission(context)) {
            LocationManager manager = locationManager(context);
            for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location known = manager.getLastKnownLocation(name);
                if (known != null) {
                    lastLocation = toTGLocation(context, known);
                    break;
                }
            }
        }
        return lastLocation;
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean hasPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static TGLocation toTGLocation(Context context, Location location) {
        String province = null;
        String city = null;
        String district = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    province = addresses.get(0).getAdminArea();
                    city = addresses.get(0).getLocality();
                    district = addresses.get(0).getSubLocality();
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        Bundle extras = location.getExtras();
        if (extras != null) {
            province = province != null ? province : extras.getString("province");
            city = city != null ? city : extras.getString("city");
            district = district != null ? district : extras.getString("district");
        }
        return new TGLocation(location.getLatitude(), location.getLongitude(), province, city, district,
                extras == null ? null : extras.getString("adcode"));
    }
}
