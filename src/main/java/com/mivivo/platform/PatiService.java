/*
 * One static flag, false until first set and shared by every caller in the process; the private
 * constructor keeps the class from being instantiated.
 */
package com.mivivo.platform;

/**
 * Holds whether MainActivity is in the foreground; AlarmReceiver skips notifications while it is.
 */
public class PatiService {
    private static boolean sIsMainActivityForeground = false;

    private PatiService() {
    }

    public static boolean getIsMainActivityForeground() {
        return sIsMainActivityForeground;
    }

    public static void setIsMainActivityForeground(boolean isForeground) {
        sIsMainActivityForeground = isForeground;
    }
}
