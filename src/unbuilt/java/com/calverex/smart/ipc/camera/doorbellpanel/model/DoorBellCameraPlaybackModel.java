/*
 * Drives playback of a doorbell camera's recorded footage through mThingSmartCamera and reports
 * each outcome by posting numbered messages to mHandler. A month query fills a cache of days with
 * recordings, and a day query fills a cache of time pieces. Both caches are keyed by the key the
 * camera returns when the response is parsed. Playback calls then start, pause, resume and stop a
 * chosen piece, and mute toggles audio based on a cached mute value. Every camera call does
 * nothing when mThingSmartCamera is null, and the SD card calls do nothing when mMQTTCamera is
 * null.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.bean.RecordInfoBean;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.utils.MessageUtil;

import app.text.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellCameraPlaybackModel extends BaseCameraModel implements IDoorBellCameraPlaybackModel {
    private static final String TAG = "DoorBellCameraPlaybackModel";
    /**
     * Day key to that day's recorded pieces, stored in reversed response order.
     */
    public Map<String, List<TimePieceBean>> mBackDataDayCache = new HashMap();
    public Map<String, List<String>> mBackDataMonthCache = new HashMap();
    /**
     * Last known playback mute state, where 1 means muted; it stays 0 until getMuteValue or a
     * successful mute() sets it.
     */
    private int muteValue;

    public DoorBellCameraPlaybackModel(Context context, SafeHandler safeHandler, String str) {
        super(context, str, safeHandler);
    }

    /**
     * When count is 0 it posts 2105 and caches nothing; otherwise it caches any non-empty item
     * list and then posts 2045, even when the items were null or empty.
     */
    private void parsePlaybackData(Object obj) {
        RecordInfoBean recordInfoBean = (RecordInfoBean) JSON.parseObject(obj.toString(), RecordInfoBean.class);
        if (recordInfoBean.getCount() == 0) {
            this.mHandler.sendEmptyMessage(2105);
            return;
        }
        List<TimePieceBean> items = recordInfoBean.getItems();
        if (items != null && items.size() != 0 && this.mThingSmartCamera != null) {
            // Reverses the list in place, so a response of [a, b, c] is cached as [c, b, a].
            Collections.reverse(items);
            this.mBackDataDayCache.put(this.mThingSmartCamera.getDayKey(), items);
        }
        this.mHandler.sendEmptyMessage(2045);
    }

    private void parsePlaybackMonthData(String str) {
        MonthDays monthDays = (MonthDays) JSON.parseObject(str, MonthDays.class);
        if (this.mThingSmartCamera != null) {
            // The month's day list is stored under the camera's current month key, and 2035 is
            // posted even when no camera is present.
            this.mBackDataMonthCache.put(this.mThingSmartCamera.getMonthKey(), monthDays.getDataDays());
        }
        this.mHandler.sendEmptyMessage(2035);
    }

    @Override
    public void backDataInquiryByDay(int i, int i2, int i3) {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.queryRecordTimeSliceByDay(i, i2, i3, new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i4, int i5, int i6) {
                    // The three failure codes are dropped and only error 2046 is reported.
                    DoorBellCameraPlaybackModel.this.resultError(2046, "", "play error");
                }

                @Override
                public void onSuccess(int i4, int i5, String str) {
                    DoorBellCameraPlaybackModel.this.parsePlaybackData(str);
                }
            });
        }
    }

    @Override
    public void connect() {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                    // On failure, message 2033 is posted with 1 and the third failure code; on
                    // success it is posted with 0.
                    ScanHelperUtils.sendMessage(i3, 2033, 1, DoorBellCameraPlaybackModel.this.mHandler);
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                }
            });
        }
    }

    @Override
    public void formatSDCard() {
        if (this.mMQTTCamera != null) {
            this.mMQTTCamera.formatSdcard();
        }
    }

    @Override
    public void generateCameraView(Object obj) {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.generateCameraView(obj);
        }
    }

    @Override
    public void getDataDaysMap(int i, int i2) {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.queryRecordDaysByMonth(i, i2, new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i3, int i4, int i5) {
                }

                @Override
                public void onSuccess(int i3, int i4, String str) {
                    DoorBellCameraPlaybackModel.this.parsePlaybackMonthData(str);
                }
            });
        }
    }

    @Override
    public String getDayKey() {
        return this.mThingSmartCamera != null ? this.mThingSmartCamera.getDayKey() : "";
    }

    @Override
    public String getDeviceName() {
        return this.mDeviceBean != null ? this.mDeviceBean.getName() : "";
    }

    @Override
    public void getMuteValue() {
        if (this.mThingSmartCamera != null) {
            // The value is cached here because mute() decides the new state from it, so calling
            // this first keeps the toggle in step with the camera.
            this.muteValue = this.mThingSmartCamera.getMute(ICameraP2P.PLAYMODE.PLAYBACK);
            ScanHelperUtils.sendMessage(this.muteValue, 2024, 0, this.mHandler);
        }
    }

    @Override
    public void mute() {
        // Toggles the state: a cached 1 requests 0, and any other value requests 1.
        int i = 1;
        if (this.muteValue == 1) {
            i = 0;
        }
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, i, new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i2, int i3, int i4) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
                }

                @Override
                public void onSuccess(int i2, int i3, String str) {
                    // The state is taken from the camera's reply rather than the requested value,
                    // so isMuting reflects what the camera reports.
                    DoorBellCameraPlaybackModel.this.muteValue = Integer.parseInt(str);
                    DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageUtil.getMessage(2024, 0, Integer.valueOf(DoorBellCameraPlaybackModel.this.muteValue)));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (this.mThingSmartCamera != null) {
            // Stop is only requested here, and its success message 2040 arrives asynchronously,
            // possibly after super.onDestroy has run.
            this.mThingSmartCamera.stopPlayBack(new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2040);
                }
            });
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d(TAG, LogUtils.newBuilderFromString("CameraNotifyModel ").append(cameraNotifyModel.toString()).toString());
        super.onEventMainThread(cameraNotifyModel);
        // Only FRAME_DATA produces a message (2052); every other action is handled by the base
        // class alone.
        switch (cameraNotifyModel.getAction()) {
            case FRAME_DATA:
                this.mHandler.sendEmptyMessage(2052);
                return;
            default:
                return;
        }
    }

    @Override
    public void pausePlayback() {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.pausePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2026);
                }
            });
        }
    }

    @Override
    public void resumePlayback() {
        if (this.mThingSmartCamera != null) {
            this.mThingSmartCamera.resumePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellCameraPlaybackModel.this.resultError(2039, "", "play error");
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageUtil.getMessage(2025, str));
                }
            });
        }
    }

    @Override
    public void startPlayback(TimePieceBean timePieceBean) {
        if (this.mThingSmartCamera != null) {
            // The first callback reports the start (2025 with the reply string, or error 2039).
            // The second reports when playback finishes with 2040, the same message a successful
            // stop in onDestroy sends.
            this.mThingSmartCamera.startPlayBack(timePieceBean.getStartTime(), timePieceBean.getEndTime(), timePieceBean.getPlayTime(), new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                    DoorBellCameraPlaybackModel.this.resultError(2039, "", "play error");
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendMessage(MessageUtil.getMessage(2025, str));
                }
            }, new OperationDelegateCallBack() {
                @Override
                public void onFailure(int i, int i2, int i3) {
                }

                @Override
                public void onSuccess(int i, int i2, String str) {
                    DoorBellCameraPlaybackModel.this.mHandler.sendEmptyMessage(2040);
                }
            });
        }
    }

    @Override
    public int stateSDCard() {
        // A status is returned only when the device supports it and the stored value is an
        // Integer; in every other case the method returns 5.
        if (this.mMQTTCamera != null && this.mMQTTCamera.isSupportSDcardStatus()) {
            Object sDCardStatusValue = this.mMQTTCamera.getSDCardStatusValue();
            if (sDCardStatusValue instanceof Integer) {
                return ((Integer) sDCardStatusValue).intValue();
            }
        }
        return 5;
    }

    @Override
    public Map<String, List<String>> getDataDaysMapCache() {
        return this.mBackDataMonthCache;
    }

    @Override
    public List<TimePieceBean> getPlaybackDataDayCache(String str) {
        // Returns null when nothing has been cached for that key.
        return this.mBackDataDayCache.get(str);
    }

    @Override
    public String getProductId() {
        // Unlike getDeviceName, this method reads mDeviceBean without a null check, so the device
        // bean must already be set.
        return this.mDeviceBean.getProductId();
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    @Override
    public boolean isMuting() {
        // True only when the cached value is exactly 1.
        return this.muteValue == 1;
    }
}
