/*
 * Result subtype that reads the JSON data array into one flat ZoneInfo list; the getter returns
 * that list itself, null until set, with no filtering by level.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import java.util.List;

/**
 * 行政区域列表,返回的是所有的列表信息 ;需要根据层级索引，区分省份，城市和具体的行政地区
 */
public class ZoneInfoListWrapper extends Result {
    @SerializedName("data")
    private List<ZoneInfo> zoneInfoList;

    public List<ZoneInfo> getZoneInfoList() {
        return zoneInfoList;
    }

    public void setZoneInfoList(List<ZoneInfo> zoneInfoList) {
        this.zoneInfoList = zoneInfoList;
    }
}
