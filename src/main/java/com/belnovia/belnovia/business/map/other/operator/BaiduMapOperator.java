package com.belnovia.belnovia.business.map.other.operator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;

/**
 * Navigation in Baidu Maps (com.baidu.BaiduMap): a driving route from the start to the end point;
 * the points are GCJ-02, which Baidu converts itself when told the coordinate type.
 */
public class BaiduMapOperator extends BaseMapOperator {

    @Override
    public final void navigate(Activity activity, StartAndEndInfo startAndEndInfo) {
        if (startAndEndInfo == null || startAndEndInfo.toLocation == null) {
            throw new RuntimeException("参数错误！缺少必要参数,是否传入目标点坐标?");
        }
        StringBuilder url = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (startAndEndInfo.fromLocation != null) {
            url.append("&origin=").append(startAndEndInfo.fromLocation.latitude).append(",").append(startAndEndInfo.fromLocation.longitude);
        }
        url.append("&destination=").append(startAndEndInfo.toLocation.latitude).append(",").append(startAndEndInfo.toLocation.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        activity.startActivity(intent);
    }
}
