package com.obvotix.customer.misc;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Data that a screen hands back to the screen that opened it, collected as it finishes.
 */
public class ActivityResultData implements Serializable {
    private final HashMap<String, Serializable> values = new HashMap<>();

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public static class Builder {
        private final ActivityResultData data = new ActivityResultData();

        public void append(ActivityResultData other) {
            data.values.putAll(other.values);
        }

        public ActivityResultData build() {
            return data;
        }
    }
}
