package com.obvotix.customer.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的适配器基类
 */
public interface WheelViewAdapter {
    /**
     * 获取条目数
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * 获取条目内容
     * 
     * @param index
     *            the item index
     * @param convertView
     *            the wheel item convertView to use
     * @param parent
     *            the parent
     * @return the wheel item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空条目
     * 
     * @param convertView
     *            the convertView
     * @param parent
     *            the parent
     * @return the empty item View
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册当数据改变时接受更新的重要组件
     * 
     * @param observer
     *            the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销当数据改变时接受更新的重要组件
     * 
     * @param observer
     *            the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
