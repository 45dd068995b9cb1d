package com.obvotix.customer.home;

import android.Manifest;
import android.content.Context;

import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * The app's door to the framework's location manager: the same fixes and listener, plus a request that asks
 * for the location permission first.
 */
public class MikaLocationManager {
    private static MikaLocationManager instance;

    private ILocationManager.ILocationListener listener;

    public static synchronized MikaLocationManager getInstance() {
        if (instance == null) {
            instance = new MikaLocationManager();
        }
        return instance;
    }

    private MikaLocationManager() {
    }

    public TGLocation getLastLocation() {
        return TGLocationManager.getInstance().getLastLocation();
    }

    public void setLocationListener(ILocationManager.ILocationListener listener) {
        this.listener = listener;
        TGLocationManager.getInstance().setLocationListener(listener);
    }

    /**
     * Asks for the location permission when it is not granted yet, then starts location updates; a refusal
     * goes to the listener's onLocationPermissionDeny.
     */
    public void requestMikaLocation(Context context) {
        final ILocationManager.ILocationListener requester = listener;
        AndPermission.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        TGLocationManager.getInstance().requestLocationUpdates();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (requester != null) {
                            requester.onLocationPermissionDeny();
                        }
                    }
                })
                .start();
    }

    public void removeLocationUpdates() {
        TGLocationManager.getInstance().removeLocationUpdates();
    }
}
