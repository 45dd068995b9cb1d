// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.log;

public enum LogLevel {
    /** Debug messages are logged too. */
    LOG_LEVEL_DEBUG
}
