package com.tencent.ai.tvs.web.dmsdk;

import com.tencent.ai.tvs.core.common.TVSDevice;

/**
 * Stand-in for the TVS SDK's TSKM bridge (com.tencent.ai.tvs, not served): lets the SDK's web
 * pages start the cloud authorisation of a device (DD auth) from the running screen.
 */
public interface ITskm {

    /**
     * Starts the cloud authorisation of device from the named activity; the result page is
     * redirectUrl.
     */
    void requestCloudDDAuth(TVSDevice device, String activityName, String redirectUrl);
}
