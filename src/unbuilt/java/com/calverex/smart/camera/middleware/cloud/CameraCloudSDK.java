/*
 * Exposes a deprecated set of cloud storage entry points for camera devices. Each query method
 * fetches the CloudCacheManager singleton and throws a NullPointerException if it is null. It then
 * wraps the caller's ICloudCacheManagerCallback in a request-specific callback and a result
 * adapter, and hands them to cloudBusiness, which performs the request. onDestroy tears that state
 * down, so later calls depend on getInstance supplying a manager again.
 */
package com.calverex.smart.camera.middleware.cloud;

import android.content.Context;

import androidx.annotation.Keep;

import com.calverex.smart.android.camera.sdk.annotation.OpenApi;
import com.calverex.smart.camera.middleware.BuyCloudStorageCallback;
import com.calverex.smart.camera.middleware.CloudCacheManager;
import com.calverex.smart.camera.middleware.CloudCacheRequest;
import com.calverex.smart.camera.middleware.CloudMediaCountCallback;
import com.calverex.smart.camera.middleware.CloudMediaCountResultCallback;
import com.calverex.smart.camera.middleware.CloudServicedCallback;
import com.calverex.smart.camera.middleware.CloudStorageUrlCallback;
import com.calverex.smart.camera.middleware.MotionDetectionCallback;
import com.calverex.smart.camera.middleware.TimeLineCallback;
import com.calverex.smart.camera.middleware.TimeLineResultCallback;
import com.calverex.smart.camera.middleware.TimeRangeResultCallback;
import com.calverex.smart.camera.utils.chaos.TimeZoneUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Objects;

@Deprecated
@Keep
public class CameraCloudSDK {

    @OpenApi
    public void getCameraCloudInfo(DeviceBean deviceBean, ICloudCacheManagerCallback callback) {
        CloudCacheManager cloudCacheManager = CloudCacheManager.getInstance();
        Objects.requireNonNull(cloudCacheManager);
        // With a null device the method returns without making a request, so the callback is never
        // invoked.
        if (deviceBean != null) {
            String uuid = deviceBean.getUuid();
            String productId = deviceBean.getProductId();
            CloudCacheRequest cloudCacheRequest = new CloudCacheRequest(cloudCacheManager, callback, deviceBean);
            cloudCacheManager.cloudBusiness.queryCloudStorageServiced(uuid, productId, new CloudServicedCallback(cloudCacheRequest));
        }
    }

    @OpenApi
    public void getTimeLineInfoByTimeSlice(String devId, String start, String end, ICloudCacheManagerCallback callback) {
        CloudCacheManager cloudCacheManager = CloudCacheManager.getInstance();
        Objects.requireNonNull(cloudCacheManager);

        // TimeLineCallback gets the manager and device ID along with the caller's callback, and
        // TimeLineResultCallback adapts the raw result to it. start and end are passed through as
        // given.
        TimeLineCallback timeLineCallback = new TimeLineCallback(cloudCacheManager, callback, devId);
        cloudCacheManager.cloudBusiness.getCloudTimeLine(devId, start, end, new TimeLineResultCallback(timeLineCallback));
    }

    @OpenApi
    public void getCloudMediaCount(String devId, String timeZoneId, ICloudCacheManagerCallback callback) {
        CloudCacheManager cloudCacheManager = CloudCacheManager.getInstance();
        Objects.requireNonNull(cloudCacheManager);

        // The backend is queried with the converted value returned by
        // TimeZoneUtils.getTimezoneGCMById, not the raw time zone ID.
        String timeZoneGMC = TimeZoneUtils.getTimezoneGCMById(timeZoneId);

        CloudMediaCountCallback mediaCountCallback = new CloudMediaCountCallback(cloudCacheManager, callback, devId);
        cloudCacheManager.cloudBusiness.queryCloudMediaCount(devId, timeZoneGMC, new CloudMediaCountResultCallback(mediaCountCallback));
    }

    @OpenApi
    public void getMotionDetectionByTimeSlice(String devId, String start, String end, int count, int index, ICloudCacheManagerCallback callback) {
        CloudCacheManager cloudCacheManager = CloudCacheManager.getInstance();
        Objects.requireNonNull(cloudCacheManager);

        // Unlike the other queries, this wrapper receives only the caller's callback, not the
        // manager. count and index are forwarded unchanged.
        MotionDetectionCallback motionDetectionCallback = new MotionDetectionCallback(callback);
        cloudCacheManager.cloudBusiness.getTimeRange(devId, start, end, count, index,
                new TimeRangeResultCallback(motionDetectionCallback));
    }

    @OpenApi
    public void onDestroy() {
        // Order matters here. getInstance must run while instance is still set, so cloudBusiness
        // is shut down first. Clearing the three static caches and nulling instance afterwards
        // drops all cached cloud info, media counts and timelines.
        CloudCacheManager.getInstance().cloudBusiness.onDestroy();

        CloudCacheManager.cloudInfoCache.clear();
        CloudCacheManager.mediaCountCache.clear();
        CloudCacheManager.timeLineCache.clear();
        CloudCacheManager.instance = null;
    }

    @Deprecated
    public void buyCloudStorage(Context context, DeviceBean deviceBean, String what, final BuyCloudStorageCallback iCallback) {
        CloudCacheManager cloudCacheManager = CloudCacheManager.getInstance();
        // Only the storage URL is requested. The callback built from the device and the what
        // argument receives the result.
        cloudCacheManager.cloudBusiness.getCloudStorageUrl(new CloudStorageUrlCallback(deviceBean, what));
    }
}
