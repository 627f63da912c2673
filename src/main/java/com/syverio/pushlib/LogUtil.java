/*
 * Writes debug-level logs only when BuildConfig.DEVELOP is true, which it is not in the shown
 * build configuration.
 */
package com.syverio.pushlib;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String info){
        if(BuildConfig.DEVELOP){
            Log.d(tag,info);
        }
    }
}
