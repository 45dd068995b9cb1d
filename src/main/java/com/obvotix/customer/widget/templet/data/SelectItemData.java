/*
 * Adds a display string, rowValueShow, to a row, kept separate from the stored rowValue.
 */
package com.obvotix.customer.widget.templet.data;

public class SelectItemData extends BaseItemData {

    private String rowValueShow;

    /**
     * Copies all nine base fields one by one into a new instance. rowValueShow starts null, and a
     * null data argument throws NullPointerException.
     */
    public static SelectItemData makeItemData(BaseItemData data){
        SelectItemData itemData = new SelectItemData();

        itemData.rowDesc= data.rowDesc;
        itemData.rowType = data.rowType;
        itemData.rowName = data.rowName;
        itemData.rowHint = data.rowHint;
        itemData.rowLength = data.rowLength;
        itemData.rowInputType = data.rowInputType;
        itemData.rowOptions = data.rowOptions ;
        itemData.rowValue = data.rowValue;
        itemData.notNull = data.notNull;

        return itemData;
    }

    public String getRowValueShow() {
        return rowValueShow;
    }

    public void setRowValueShow(String rowValueShow) {
        this.rowValueShow = rowValueShow;
    }
}
