// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.lbs.location;

import java.io.Serializable;

/** A position fix with the place it lies in. */
public class TGLocation implements Serializable {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String adCode;

    public TGLocation() {
    }

    TGLocation(double latitude, double longitude, String province, String city, String district, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
