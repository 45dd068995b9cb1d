/*
 * Holds row type names, which are matched against rowType ignoring case, and key strings that
 * equal the field names of BaseItemData.
 */
package com.obvotix.customer.widget.templet.data;

public class TempletConstants {

    public final static String TPYE_INPUT = "input";
    public final static String TPYE_SELECT = "select";
    public final static String TPYE_FILE = "file";
    public final static String TPYE_DATE = "date";

    /**
     * Each key is spelled exactly like its BaseItemData field, so renaming a field means changing
     * its key too.
     */
    public final static String KEY_TYPE= "rowType";
    public final static String KEY_NAME= "rowName";
    public final static String KEY_LENGTH= "rowLength";
    public final static String KEY_HINT= "rowHint";
    public final static String KEY_SHOW = "rowDesc";
    public final static String KEY_INPUT_TYPE = "rowInputType";

}
