package com.belnovia.belnovia.business.map.other.operator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;

/**
 * Navigation in Amap/Gaode (com.autonavi.minimap): a driving route from the start to the end
 * point, both GCJ-02 as Amap uses them.
 */
public class GaodeMapOperator extends BaseMapOperator {

    @Override
    public final void navigate(Activity activity, StartAndEndInfo startAndEndInfo) {
        if (startAndEndInfo == null || startAndEndInfo.toLocation == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        StringBuilder url = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(activity.getPackageName())).append("&dev=0&t=0");
        if (startAndEndInfo.fromLocation != null) {
            url.append("&slat=").append(startAndEndInfo.fromLocation.latitude)
                    .append("&slon=").append(startAndEndInfo.fromLocation.longitude)
                    .append("&sname=").append(Uri.encode(startAndEndInfo.startName == null ? "" : startAndEndInfo.startName));
        }
        url.append("&dlat=").append(startAndEndInfo.toLocation.latitude)
                .append("&dlon=").append(startAndEndInfo.toLocation.longitude)
                .append("&dname=").append(Uri.encode(startAndEndInfo.endName == null ? "" : startAndEndInfo.endName));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }
}
