/*
 * Holds one template row's settings and the value entered for it, and is Serializable so a whole
 * row can be passed around. Gson uses the field names as JSON keys, except that rowValue maps to
 * the key "value". Views read the settings when they are built and write the current value back
 * through setRowValue.
 */
package com.obvotix.customer.widget.templet.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseItemData implements Serializable {

    /**
     * Both getRowShow and getRowDesc read this field, and both setters write it, so the two pairs
     * are aliases for one label.
     */
    protected String rowDesc;
    protected String rowType;
    protected String rowName;
    protected String rowHint;
    /**
     * Zero means no limit; InputItemView applies only a nonzero value.
     */
    protected int rowLength;
    protected String rowInputType;
    protected String rowOptions;
    @SerializedName("value")
    protected String rowValue;

    /**
     * When true, views add a marker drawable beside the label.
     */
    protected boolean notNull;

    public String getRowShow() {
        return rowDesc;
    }

    public void setRowShow(String rowShow) {
        this.rowDesc = rowShow;
    }

    public String getRowType() {
        return rowType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getRowOptions() {
        return rowOptions;
    }

    public void setRowOptions(String rowOptions) {
        this.rowOptions = rowOptions;
    }

    public int getRowLength() {
        return rowLength;
    }

    public void setRowLength(int rowLength) {
        this.rowLength = rowLength;
    }

    public String getRowInputType() {
        return rowInputType;
    }

    public void setRowInputType(String rowInputType) {
        this.rowInputType = rowInputType;
    }

    public String getRowHint() {
        return rowHint;
    }

    public void setRowHint(String rowHint) {
        this.rowHint = rowHint;
    }

    public String getRowDesc() {
        return rowDesc;
    }

    public void setRowDesc(String rowDesc) {
        this.rowDesc = rowDesc;
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }
}
