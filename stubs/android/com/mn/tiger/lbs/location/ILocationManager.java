// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.lbs.location;

public interface ILocationManager {
    enum Provider {
        AMap
    }

    /** Called on the main thread. */
    interface ILocationListener {
        void onReceiveLocation(TGLocation location);

        void onLocationPermissionDeny();

        void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable);
    }

    void setLocationListener(ILocationListener listener);

    void requestLocationUpdates();

    void removeLocationUpdates();

    TGLocation getLastLocation();
}
