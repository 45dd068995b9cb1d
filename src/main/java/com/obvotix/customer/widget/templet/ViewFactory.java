package com.obvotix.customer.widget.templet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvotix.customer.widget.templet.data.BaseItemData;
import com.obvotix.customer.widget.templet.data.TempletConstants;
import com.obvotix.customer.widget.templet.view.AddImageItemView;
import com.obvotix.customer.widget.templet.view.BaseItemView;
import com.obvotix.customer.widget.templet.view.InputItemView;

public class ViewFactory {

    /**
     * Returns null when itemData or its row type is missing, and for date and select rows, which
     * have no view. Row types match ignoring case, and
     * any type not listed here gets an InputItemView.
     */
    public static BaseItemView makeView(Context context, BaseItemData itemData) {

        if (itemData == null || TextUtils.isEmpty(itemData.getRowType())) {
            Log.e("ViewFactory", "makeView itemData is invaild");
            return null;
        }

        if (TempletConstants.TPYE_INPUT.equalsIgnoreCase(itemData.getRowType())) {
            return new InputItemView(context, itemData);

        } else if (TempletConstants.TPYE_FILE.equalsIgnoreCase(itemData.getRowType())) {
            return new AddImageItemView(context, itemData);

        } else if (TempletConstants.TPYE_DATE.equalsIgnoreCase(itemData.getRowType())) {
            return null;

        } else if (TempletConstants.TPYE_SELECT.equalsIgnoreCase(itemData.getRowType())) {
            return null;

        }else {
            return new InputItemView(context, itemData);
        }

    }

}
