/*
 * Holds the chosen province, city and region as three ZoneInfo values, each set independently with
 * no consistency check. Serializing it works only if each non-null ZoneInfo held is itself
 * Serializable.
 */
package com.obvotix.customer.home.data;

import java.io.Serializable;

/**
 * 用于记录选中的省市县信息
 */

public class SelectedZoneInfo implements Serializable{
    private ZoneInfo provinceInfo;
    private ZoneInfo CityInfo;
    private ZoneInfo regionInfo;

    public ZoneInfo getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(ZoneInfo provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    public ZoneInfo getCityInfo() {
        return CityInfo;
    }

    /**
     * The field name is capitalized, so the assignment needs no this.
     */
    public void setCityInfo(ZoneInfo cityInfo) {
        CityInfo = cityInfo;
    }

    public ZoneInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(ZoneInfo regionInfo) {
        this.regionInfo = regionInfo;
    }
}
