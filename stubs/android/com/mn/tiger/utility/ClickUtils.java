// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.utility;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {
    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    /** True when the same view id was clicked (and accepted) less than 600 ms ago. */
    public static boolean isReClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(viewId);
        if (last != null && now - last <= 600) {
            return true;
        }
        lastClicks.put(viewId, now);
        return false;
    }
}
