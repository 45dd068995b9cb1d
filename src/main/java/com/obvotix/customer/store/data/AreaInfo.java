package com.obvotix.customer.store.data;

import android.text.TextUtils;

import com.obvotix.customer.R;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.lbs.location.TGLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A province or city of the region list. A city's value is its 6-digit code; adCode, when sent, is the same
 * code. The code "8" stands for the whole country.
 */
@Getter
@Setter
public class AreaInfo implements Serializable {
    public static final String NATIONWIDE_CODE = "8";

    private String label;
    private String value;
    private String adCode;
    private List<AreaInfo> children;

    /** The chosen area as the "current city" the home and store tabs read. */
    public static TGLocation convert2TGLocation(AreaInfo areaInfo) {
        TGLocation location = new TGLocation();
        location.setCity(areaInfo.getLabel());
        location.setAdCode(TextUtils.isEmpty(areaInfo.getAdCode()) ? areaInfo.getValue() : areaInfo.getAdCode());
        return location;
    }

    /** A city entry for a location fix. */
    public static AreaInfo makeAreaInfo(TGLocation location) {
        AreaInfo areaInfo = new AreaInfo();
        areaInfo.setLabel(location.getCity());
        areaInfo.setValue(location.getAdCode());
        areaInfo.setAdCode(location.getAdCode());
        areaInfo.setChildren(new ArrayList<AreaInfo>());
        return areaInfo;
    }

    /** The whole-country entry, shown first: a group holding its one choosable row. */
    public static AreaInfo makeNationwideArea() {
        AreaInfo country = new AreaInfo();
        country.setLabel(TGApplicationProxy.getApplication().getString(R.string.all_area));
        country.setValue(NATIONWIDE_CODE);
        country.setAdCode(NATIONWIDE_CODE);
        country.setChildren(new ArrayList<AreaInfo>());
        AreaInfo group = new AreaInfo();
        group.setLabel(country.getLabel());
        group.setValue(NATIONWIDE_CODE);
        group.setChildren(new ArrayList<AreaInfo>());
        group.getChildren().add(country);
        return group;
    }
}
