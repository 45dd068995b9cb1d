/*
 * Serves as the base for one form row laid out as a RelativeLayout, with a fixed-width label on
 * the left, a control built by the subclass on the right and a one-pixel divider at the bottom.
 * The constructor stores itemData and then builds the three parts in that order, so each init
 * method can read itemData. Subclasses supply initRightView and updateView. Callers read the row's
 * name and value back through itemData.
 */
package com.obvotix.customer.widget.templet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.templet.data.BaseItemData;
import com.mn.tiger.utility.DisplayUtils;

public abstract class BaseItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * These ids are given to the label and the right-hand control so that siblings can be
     * positioned relative to them; InputItemView places its field RIGHT_OF leftViewId.
     */
    static final public int leftViewId = 0x01;
    static final public int rightViewId = 0x02;

    protected TextView mRowShowText;
    protected View mRowLine;
    protected RelativeLayout.LayoutParams rowShowLayoutParams;
    protected BaseItemData itemData;

    public BaseItemView(Context context, BaseItemData itemData) {
        super(context);
        // Set before the init calls, which all read it. Those calls run inside the super
        // constructor, so any subclass field they assign must have no initializer, or the
        // initializer would run afterwards and overwrite it.
        this.itemData=itemData;

        setBackgroundResource(R.drawable.aptitude_item_bg_selector);
        initLeftView();
        initRightView();
        initLineView();
    }

    /**
     *  布局左边显示
     */
    protected void initLeftView(){
        mRowShowText = new TextView(getContext());
        mRowShowText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        mRowShowText.setText(itemData.getRowShow());
        if(itemData.isNotNull()){
            Drawable drawable= ContextCompat.getDrawable(getContext(), R.drawable.not_null_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mRowShowText.setCompoundDrawables(null,null,drawable,null);
        }
        mRowShowText.setTextColor(getResources().getColor(R.color.color_val_333333));
        mRowShowText.setTextSize(DisplayUtils.px2sp(getContext(), 48));
        mRowShowText.setId(leftViewId);

        // The label width is a fixed dimension with wrap-content height, so long text wraps
        // instead of pushing the right-hand control.
        rowShowLayoutParams = new RelativeLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.margin_val_180px), RelativeLayout.LayoutParams.WRAP_CONTENT);
        rowShowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rowShowLayoutParams.leftMargin = (int)getContext().getResources().getDimension(R.dimen.margin_val_20px);
        mRowShowText.setLayoutParams(rowShowLayoutParams);

        addView(mRowShowText);
    }

    /**
     * 视图右边显示
     */
    public abstract void initRightView();

    /**
     * 添加横线
     */
    protected void initLineView(){
        mRowLine = new TextView(getContext());
        mRowLine.setBackgroundColor(getResources().getColor(R.color.edit_text_normal_color));
        // A height of 1 is in pixels, and ALIGN_PARENT_BOTTOM keeps the line on the row's lower
        // edge.
        RelativeLayout.LayoutParams rowShowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        rowShowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRowLine.setLayoutParams(rowShowLayoutParams);

        addView(mRowLine);
    }

    public String getItemRowName() {
        return itemData.getRowName();
    }

    protected Object getItemRowValue() {
        return itemData.getRowValue();
    }

    public BaseItemData getItemData() {
        return itemData;
    }

    public void setItemData(BaseItemData itemData) {
        this.itemData = itemData;
    }

    public abstract void updateView(BaseItemData itemData);

    @Override
    public void onClick(View v) {

    }
}
