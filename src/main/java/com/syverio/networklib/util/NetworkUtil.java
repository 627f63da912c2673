/*
 * Reports whether the device has an active, connected network, using the application context's
 * ConnectivityManager; a missing manager or no active network counts as not connected.
 */
package com.syverio.networklib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
    * 判断是否有网络连接
    */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        //获取NetworkInfo对象
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        //判断NetworkInfo对象是否为空
        return networkInfo != null && networkInfo.isConnected();
    }

}
