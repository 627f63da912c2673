/*
 * Wraps one location client set up for high-accuracy fixes every minute, and passes each result to
 * the callback given by the latest requestLocation call. The constructor builds the client,
 * applies getLocationOption and registers locationListener. requestLocation then stores the
 * callback and asks the client for a fix.
 */
package com.aldetec.hanwei.common.location.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.aldetec.hanwei.common.location.callback.BdLocationCallback;

public class LocationService {

    public LocationClientOption locationOption;
    public LocationClient client = null;


    public LocationService(Context context) {
        synchronized (lock) {
            if (client == null) {
                try {
                    // If construction fails, the error is only logged: client stays null and the
                    // option and listener setup is skipped.
                    client = new LocationClient(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (client != null) {
                    client.setLocOption(getLocationOption());
                    client.registerLocationListener(locationListener);
                }
            }
        }
    }

    /**
     * 获取定位配置
     */
    public final LocationClientOption getLocationOption() {
        // Built on first use and cached, so later calls return the same option object.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度模式
            locationOption.setCoorType("bd09ll");//默认为gcj02
            // 1000 * 60 = 60000 ms between scans.
            locationOption.setScanSpan(1000 * 60);// 1分钟定位一次
            locationOption.setIsNeedAddress(true);//获取需要显示的地址信息，如果定位失败，这部分信息也不存在，只有三维坐标
            locationOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述。
            locationOption.setNeedDeviceDirect(false);//不需要设备方向
            locationOption.setLocationNotify(false);
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(false);
            locationOption.setIsNeedLocationPoiList(false);
            locationOption.SetIgnoreCacheException(true);
            locationOption.setOpenGps(true);
            locationOption.setIsNeedAltitude(false);
        }
        return locationOption;
    }


    public BdLocationCallback callback;

    public Object lock = new Object();

    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Results that arrive before any callback is set are dropped.
            if (callback != null) {
                callback.onLocationReceived(bdLocation);
            }
        }
    };


    /**
     * 请求定位
     */
    public final void requestLocation(BdLocationCallback callback) {
        // Only one callback is kept, and each call replaces the previous one, so later periodic
        // results go to the newest callback.
        this.callback = callback;
        client.requestLocation();
    }
}
