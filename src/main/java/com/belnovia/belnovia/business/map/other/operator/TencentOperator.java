package com.belnovia.belnovia.business.map.other.operator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;

/**
 * Navigation in Tencent Maps (com.tencent.map): a driving route from the start to the end point,
 * both in GCJ-02 coordinates as the app keeps them.
 */
public class TencentOperator extends BaseMapOperator {

    @Override
    public final void navigate(Activity activity, StartAndEndInfo startAndEndInfo) {
        if (startAndEndInfo == null || startAndEndInfo.toLocation == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        StringBuilder url = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (startAndEndInfo.fromLocation != null) {
            url.append("&from=").append(Uri.encode(startAndEndInfo.startName == null ? "" : startAndEndInfo.startName))
                    .append("&fromcoord=").append(startAndEndInfo.fromLocation.latitude).append(",").append(startAndEndInfo.fromLocation.longitude);
        }
        url.append("&to=").append(Uri.encode(startAndEndInfo.endName == null ? "" : startAndEndInfo.endName))
                .append("&tocoord=").append(startAndEndInfo.toLocation.latitude).append(",").append(startAndEndInfo.toLocation.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.setPackage("com.tencent.map");
        activity.startActivity(intent);
    }
}
