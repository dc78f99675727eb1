/*
 * Sends debug messages to the Android log under one fixed tag. logDebug is the only public entry
 * and always passes Log.DEBUG to printLog. printLog picks the Log method for the level, uses the
 * overload taking a Throwable when one is given, and returns the byte count that Log reports.
 */
package com.dordelia.torch.flashlight.easy.util;

import android.os.Build;
import android.util.Log;

public class Logger {
    private static String TAG="TEST";
    public static int logDebug(String msg){
        return printLog(Log.DEBUG, TAG, msg, null);
    }

    private static int printLog(int level, String tag, String msg, Throwable th) {
        int result = 0;
        switch (level) {
            case Log.VERBOSE:
                result = th == null ? Log.v(tag, msg) : Log.v(tag, msg, th);
                break;
            case Log.DEBUG:
                result = th == null ? Log.d(tag, msg) : Log.d(tag, msg, th);
                break;
            case Log.INFO:
                result = th == null ? Log.i(tag, msg) : Log.i(tag, msg, th);
                break;
            case Log.WARN:
                result = th == null ? Log.w(tag, msg) : Log.w(tag, msg, th);
                break;
            case Log.ERROR:
                result = th == null ? Log.e(tag, msg) : Log.e(tag, msg, th);
                break;
            case Log.ASSERT:
                // Log.wtf exists only from API level 8 (FROYO); older systems get Log.e instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    result = th == null ? Log.wtf(tag, msg) : Log.wtf(tag, msg, th);
                } else {
                    result = th == null ? Log.e(tag, msg) : Log.e(tag, msg, th);
                }
                break;
            default:
                // Any level other than the six Log constants throws; logDebug never reaches this.
                throw new IllegalArgumentException("Invalid log level: " + level);
        }
        return result;
    }

}
