/*
 * JS bridge handler that tells the web page which of three map apps are installed. Each flag comes
 * from isAppInstalled, which queries the package manager of the held activity. The filled MapBean
 * goes back to the page as JSON.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.MapBean;

/**
 * 获取地图信息-JS方法
 *
 */
public class GetMapInfo extends BridgeHandler {

    private BaseActivity baseActivity;

    public GetMapInfo(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        MapBean mapBean = new MapBean();
        // Each package name is checked separately, so any combination of the three flags can be
        // true.
        mapBean.setGaodeMap(isAppInstalled("com.autonavi.minimap"));
        mapBean.setBaiduMap(isAppInstalled("com.baidu.BaiduMap"));
        mapBean.setQqMap(isAppInstalled("com.tencent.map"));

        function.onCallBack(JsonUtil.toJson(mapBean));
    }

    /**
     * 判断手机是否安装某个应用
     *
     * @param packageName 包名
     * @return true:已安装该应用；false:没有安装该应用
     */
    public final boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for no extra package details. An unknown package throws
            // NameNotFoundException, which leaves packageInfo null and makes the result false.
            packageInfo = baseActivity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return packageInfo != null;
    }

}
