/*
 * Holds the version record returned by the update check. SplashActivity serializes it with Gson
 * and stores the JSON in shared preferences under "versionInfo", so the field names below are the
 * JSON keys. Renaming a field changes the keys that are written and read. It also implements
 * Serializable, so its fields form part of that serialized form.
 */
package com.obvotix.customer.splash.data;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
    /**
     * Because Gson uses field names by default, this key is spelled vserionId both in the stored
     * JSON and in the mapped data.
     */
    private String vserionId;
    private String setId;
    private int appId;
    /**
     * The number compared against AppConfigs.appVersionCode, which the check request sends as a
     * string.
     */
    private int versionCode;
    private String versionName;
    private int versionType;
    /**
     * Plain int, with no unit given in this code.
     */
    private int versionSize;
    private String userAgent;
    /**
     * A URL of this kind can be passed to SplashService.downloadApk, which takes an absolute URL.
     */
    private String downloadUrl;
    private int updateId;
    private String updateLogTitle;
    private String updateLogDetail;
    /**
     * Kept as an int, not a boolean, so it keeps whatever numeric value the response carries.
     */
    private int isForce;
    private int isUse;

    public String getVserionId() {
        return vserionId;
    }

    public void setVserionId(String vserionId) {
        this.vserionId = vserionId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public int getVersionSize() {
        return versionSize;
    }

    public void setVersionSize(int versionSize) {
        this.versionSize = versionSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public String getUpdateLogTitle() {
        return updateLogTitle;
    }

    public void setUpdateLogTitle(String updateLogTitle) {
        this.updateLogTitle = updateLogTitle;
    }

    public String getUpdateLogDetail() {
        return updateLogDetail;
    }

    public void setUpdateLogDetail(String updateLogDetail) {
        this.updateLogDetail = updateLogDetail;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
