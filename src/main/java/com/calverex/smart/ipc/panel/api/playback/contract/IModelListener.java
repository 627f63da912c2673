package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

/** What a playback model tells its presenter of its own accord. */
public interface IModelListener {
    void onDevSleep(boolean connect, String id, String errorDpItemName);

    void onSdcardFormat(boolean success, String percent);

    void onSdcardFormatPercent(boolean success, Object progress);

    void onBannerInfoFail(CameraCloudBannerBean bannerBean);

    void onBannerInfoSuccess(CameraCloudBannerBean bannerBean);
}
