/*
 * Callback that receives each location result passed on by the location service.
 */
package com.aldetec.hanwei.common.location.callback;

import com.baidu.location.BDLocation;

public interface BdLocationCallback {

    /**
     * 定位结果
     */
    void onLocationReceived(BDLocation bdLocation);
}
