/*
 * Integer constants telling a refresh pull apart from a load-more pull.
 */
package com.obvotix.customer.store.data;

public class PullType {

    /**
     * 刷新
     */
    public static final int REFRESH = 1;
    /**
     * 上拉加载更多
     */
    public static final int LOADMORE = 2;
}
