/*
 * Filters out repeat clicks per view id. A static map shared across the process keeps the time of
 * the last accepted click for each id.
 */
package com.obvotix.customer.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击事件工具类
 */

public class ClickUtils {

    /**
     * 历史点击时间
     */
    private static Map<Integer,Long> clickTimeMap=new HashMap<>();

    /**
     * 判断重复点击
     * @return
     */
    public static boolean isReClick(Integer viewId){
        // Example: clicks at 0, 500 and 1000 ms. The 500 ms click is a repeat. Only accepted
        // clicks record a time, so 1000 is measured against 0 and accepted.
        if( clickTimeMap.get(viewId)!=null &&  (System.currentTimeMillis() - clickTimeMap.get(viewId)) <= 600){//如果当前的点击距离上一次，在600毫秒内，就直接return掉。
            return true;
        }
        clickTimeMap.put(viewId,System.currentTimeMillis());
        return false;
    }
}
