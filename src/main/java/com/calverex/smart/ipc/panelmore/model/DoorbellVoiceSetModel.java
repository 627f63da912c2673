/*
 * Lets the user pick which doorbell voice recording the device uses and shows the choices. The
 * constructor's refreshData fetches the product's biz code, then the playlist for it, and signals
 * the screen with message 101. chooseAudioId writes the pick as JSON to the voice_message_set
 * value over MQTT and reports 102 or 103. getCheckId reads that same value back, so the pick and
 * the stored setting share one field.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import app.text.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBizCodeBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DoorbellVoiceSetModel extends BaseMqttModel {
    public static final int MSG_UPDATE = 101;
    public static final int MSG_UPDATE_FAIL = 103;
    public static final int MSG_UPDATE_SUCCESS = 102;
    public static final String PACKAGE_NAME = "DoorbellVoice";
    private static final String TAG = "DoorbellVoiceSetModel";
    private String bizCode;
    /**
     * -1 marks "not read from the device yet"; 0 is a real result, see getCheckId.
     */
    private long checkId = -1;
    private AudioBean curAudioBean;
    private List<AudioBean> mAudioBeanList;
    private DeviceBean mDeviceBean;
    private PlayListBusiness mPlayListBusiness;

    public DoorbellVoiceSetModel(Context context, String devId, SafeHandler sf) {
        super(context, devId, sf);
        this.mDeviceBean = ScanHelperUtils.getDeviceBean2(devId);
        refreshData();
    }

    /**
     * The new id is stored before publishing and kept even if the publish fails, so getCheckId
     * then returns the unsent pick. For audioId 7 the payload is the stored bizCode under "code"
     * and 7 under "id".
     */
    public void chooseAudioId(long audioId) {
        this.checkId = audioId;
        JSONObject dataJSON = new JSONObject();
        dataJSON.put("code", this.bizCode);
        dataJSON.put("id", Long.valueOf(audioId));
        L.d(TAG, LogUtils.newBuilderFromString("chooseAudioId: data: ").append(dataJSON.toJSONString()).toString());
        this.mMQTTCamera.publishDP("voice_message_set", dataJSON.toJSONString(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String dps, String msg) {
                // 103 and 102 are MSG_UPDATE_FAIL and MSG_UPDATE_SUCCESS.
                DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(103);
            }

            @Override
            public void onPublishDpsSuccess() {
                DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(102);
            }
        });
    }

    public List<AudioBean> getAudioBeanList() {
        return this.mAudioBeanList;
    }

    public long getCheckId() {
        // Only -1 triggers a read. A stored value without "id" gives 0 from getLongValue, which
        // ends the lazy load, so that value is not read again.
        if (this.checkId == -1) {
            String value = this.mMQTTCamera.queryValueByDPCode("voice_message_set", String.class);
            // Logs the value and tells whether it is empty
            if (!g_2.u("getCheckId: value: ", value, TAG, value)) {
                JSONObject dataJson = JSON.parseObject(value);
                if (dataJson != null) {
                    this.checkId = dataJson.getLongValue("id");
                }
            }
        }
        return this.checkId;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public void onDestroy() {
        // No null check: the constructor's refreshData always creates mPlayListBusiness, so it
        // exists once construction finishes.
        this.mPlayListBusiness.onDestroy();
    }

    /**
     * Unlike the manager model, there is no mDeviceBean check here, so the constructor relies on
     * getDeviceBean2 finding the device.
     */
    public void refreshData() {
        if (this.mPlayListBusiness == null) {
            this.mPlayListBusiness = new PlayListBusiness();
        }
        // The code is looked up once; afterwards each refresh only reloads the playlist.
        if (TextUtils.isEmpty(this.bizCode)) {
            this.mPlayListBusiness.getBizCodeByPid(this.mDeviceBean.getDevId(), this.mDeviceBean.getProductId(), new Business.ResultListener<AudioBizCodeBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, AudioBizCodeBean bizResult, String apiName) {
                    // 101 is MSG_UPDATE; failures also send it so the screen redraws with the list
                    // it already holds.
                    DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(101);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, AudioBizCodeBean bizResult, String apiName) {
                    if (bizResult == null) {
                        DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(101);
                    } else {
                        DoorbellVoiceSetModel.this.bizCode = bizResult.getCode();
                        DoorbellVoiceSetModel.this.getPlaylist(DoorbellVoiceSetModel.this.bizCode);
                    }
                }
            });
        } else {
            getPlaylist(this.bizCode);
        }
    }

    private void getPlaylist(String code) {
        this.mPlayListBusiness.getPlayList(this.mDeviceBean.getDevId(), code, new Business.ResultListener<AudioListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(101);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                // A null result sends no message and leaves the old list in place.
                if (bizResult != null) {
                    List<AudioBean> audioList = bizResult.getAudioInfoVOList();
                    // Only the first non-empty load sets curAudioBean, to its first entry.
                    if (DoorbellVoiceSetModel.this.curAudioBean == null && audioList != null && audioList.size() > 0) {
                        DoorbellVoiceSetModel.this.curAudioBean = audioList.get(0);
                    }
                    DoorbellVoiceSetModel.this.mAudioBeanList = audioList;
                    DoorbellVoiceSetModel.this.mHandler.sendEmptyMessage(101);
                }
            }
        });
    }
}
