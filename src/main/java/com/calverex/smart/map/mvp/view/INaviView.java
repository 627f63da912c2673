/*
 * Callback contract a navigation view implements to hear of the init result, route-calculation
 * failure, arrival, location and guidance updates, and cancellation.
 */
package com.calverex.smart.map.mvp.view;

import com.calverex.smart.map.inter.ThingNaviInfo;
import com.calverex.smart.map.inter.ThingNaviLocation;

public interface INaviView {

    void onNaviInited(boolean success);

    /**
     * 计算路线失败时回调
     */
    void onCalculateRouteFailure();


    void onArriveDestination();

    void onLocationChange(ThingNaviLocation location);

    void onNaviInfoUpdate(ThingNaviInfo naviinfo);

    void onNaviCancel();
}
