/*
 * Adapter that feeds the home grid from a list of products. Each cell shows the name and a
 * formatted price. One flag decides whether every cell can be chosen and whether it is drawn in
 * its enabled or disabled state. The flag and the list are changed by setters, and the grid shows
 * the change only once it is redrawn.
 */
package com.obvotix.customer.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.product.data.ProductInfo;

import java.util.List;

/**
 * The top-up products of the home grid: name and price. Items can be chosen only while enabled (the home tab
 * enables them once a valid number is shown).
 */
public class ProductGridAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ProductInfo> productList;
    /**
     * False until setItemEnable is called, so a new adapter starts with every cell disabled.
     */
    private boolean itemEnable;

    public ProductGridAdapter(Activity activity, List<ProductInfo> productList) {
        this.activity = activity;
        this.productList = productList;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductInfo> productList) {
        this.productList = productList;
    }

    public void setItemEnable(boolean itemEnable) {
        this.itemEnable = itemEnable;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws no cells instead of failing.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return itemEnable;
    }

    @Override
    public boolean isEnabled(int position) {
        // The same flag answers for every position; no single product is enabled or disabled on
        // its own.
        return itemEnable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and every field is set again below so no value from
        // an earlier product remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.product_grid_item, parent, false);
        ProductInfo productInfo = productList.get(position);
        TextView nameTV = (TextView) view.findViewById(R.id.tv_product_name);
        TextView priceTV = (TextView) view.findViewById(R.id.tv_product_price);
        nameTV.setText(productInfo.getProductName());
        // stripTrailingZeros removes zeros after the point, and toPlainString keeps the result out
        // of exponent form: 50.00 shows as "50", 49.90 as "49.9", and 100 as "100", not "1E+2". A
        // null price leaves the text empty.
        priceTV.setText(productInfo.getProductPrice() == null ? ""
                : activity.getString(R.string.yuan_amount, productInfo.getProductPrice().stripTrailingZeros().toPlainString()));
        // Enabling the cell and both texts lets their state-based colours follow the flag.
        view.setEnabled(itemEnable);
        nameTV.setEnabled(itemEnable);
        priceTV.setEnabled(itemEnable);
        return view;
    }
}
