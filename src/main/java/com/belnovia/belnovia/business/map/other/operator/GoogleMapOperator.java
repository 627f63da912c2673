/*
 * Launches Google Maps navigation to the destination after converting both route points from
 * GCJ-02 to WGS-84.
 */
package com.belnovia.belnovia.business.map.other.operator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;
import com.belnovia.belnovia.business.map.other.utils.GpsUtil;

public class GoogleMapOperator extends BaseMapOperator {

    @Override
    public final void navigate(Activity activity, StartAndEndInfo startAndEndInfo) {

        // A null info or destination aborts with a RuntimeException before any coordinate is
        // touched.
        if (startAndEndInfo == null || startAndEndInfo.toLocation == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        } else {

            // 转换终点与起点坐标
            double lat = startAndEndInfo.toLocation.latitude;
            double lon = startAndEndInfo.toLocation.longitude;
            // The converted pair comes back as latitude at index 0 and longitude at index 1 and is
            // written into the caller's Location, so the passed-in info holds WGS-84 values
            // afterwards.
            double[] ds = GpsUtil.gcj02ToWgs84(lat, lon);
            startAndEndInfo.toLocation.latitude = ds[0];
            startAndEndInfo.toLocation.longitude = ds[1];

            double lat2 = startAndEndInfo.fromLocation.latitude;
            double lon2 = startAndEndInfo.fromLocation.longitude;
            double[] ds2 = GpsUtil.gcj02ToWgs84(lat2, lon2);
            startAndEndInfo.fromLocation.latitude = ds2[0];
            startAndEndInfo.fromLocation.longitude = ds2[1];

            //以目的地坐标发起导航
            Uri mUri = Uri.parse("google.navigation:q=" + startAndEndInfo.toLocation.latitude + "," + startAndEndInfo.toLocation.longitude);
            // Only the destination reaches the URI; the converted start stays in the info object.
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage("com.google.android.apps.maps");
            activity.startActivity(mIntent);
        }
    }
}
