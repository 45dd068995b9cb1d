// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.log;

import android.util.Log;

/** Logs through android.util.Log under the class's simple name; d() only after setGlobalLogLevel(LOG_LEVEL_DEBUG). */
public class Logger {
    private static LogLevel globalLogLevel;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public static void setGlobalLogLevel(LogLevel level) {
        globalLogLevel = level;
    }

    public void d(String message) {
        if (globalLogLevel == LogLevel.LOG_LEVEL_DEBUG) {
            Log.d(tag, message);
        }
    }

    public void i(String message) {
        Log.i(tag, message);
    }
}
