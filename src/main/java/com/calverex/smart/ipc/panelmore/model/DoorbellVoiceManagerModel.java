/*
 * Keeps the list of doorbell voice recordings for one device and carries out add, rename and
 * delete on it, reporting each outcome to the screen through mHandler messages. refreshData runs
 * from the constructor: it fetches a biz code for the device's product once, then the playlist for
 * that code, and caches the result in mAudioBeanList. Upload, update and delete all pass the
 * stored bizCode, so they expect refreshData's code lookup to have succeeded first. getCheckId
 * reads the currently chosen recording id from the device's voice_message_set value instead of
 * from the server list.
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
import com.calverex.smart.camera.audiomanager.network.UploadHelper;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBizCodeBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.List;

import kotlin.Unit;

public class DoorbellVoiceManagerModel extends BaseMqttModel {
    public static final int MSG_ADD_FAIL = 105;
    public static final int MSG_ADD_SUCCESS = 104;
    public static final int MSG_DELETE_FAIL = 103;
    public static final int MSG_DELETE_SUCCESS = 102;
    public static final int MSG_UPDATE = 101;
    private static final String TAG = "DoorbellVoiceManagerModel";
    private String bizCode;
    private long checkId;
    private AudioBean curAudioBean;
    private List<AudioBean> mAudioBeanList;
    private DeviceBean mDeviceBean;
    private PlayListBusiness mPlayListBusiness;
    private UploadHelper mUploadHelper;

    /**
     * Loads the device bean before refreshData, because refreshData does nothing while mDeviceBean
     * is null; with no device the list stays null and no MSG_UPDATE is ever sent.
     */
    public DoorbellVoiceManagerModel(Context context, String devId, SafeHandler sf) {
        super(context, devId, sf);
        this.mDeviceBean = ScanHelperUtils.getDeviceBean2(devId);
        refreshData();
    }

    /**
     * Returns silently with no message when the device is unknown; otherwise the result arrives
     * later in handleAudioUpload, and the cached list is not reloaded by this path.
     */
    public void addAudioBean(String audioPath, String audioName) {
        if (this.mDeviceBean == null) {
            return;
        }
        // Created on first use and then reused by later uploads.
        if (this.mUploadHelper == null) {
            this.mUploadHelper = new UploadHelper(this.mContext);
        }
        File file = new File(audioPath);
        UploadHelper.AudioUploadParams uploadParams = new UploadHelper.AudioUploadParams(file, this.mDeviceBean.getDevId(), this.bizCode, audioName);
        this.mUploadHelper.upload(uploadParams, DoorbellVoiceManagerModel::ignoreUploadProgress, this::handleAudioUpload);
    }

    /**
     * Does nothing and sends no message unless both the device and PlayListBusiness exist, which
     * needs refreshData to have run with a known device.
     */
    public void deleteAudio(final AudioBean audioBean) {
        if (this.mDeviceBean == null || this.mPlayListBusiness == null) {
            return;
        }
        this.mPlayListBusiness.deleteAudio(audioBean.getId(), this.mDeviceBean.getDevId(), this.bizCode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                g_2.w(new StringBuilder().append("deleteAudio onFailure: bizResponse: ").append(bizResponse).append(" bizResult: ").append(bizResult).append(" apiName: "), apiName, DoorbellVoiceManagerModel.TAG);
                DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_DELETE_FAIL);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.d(DoorbellVoiceManagerModel.TAG, "deleteAudio onSuccess: bizResponse: " + bizResponse + " bizResult: " + bizResult + " apiName: " + apiName);
                // The local copy is trimmed only when the response itself reports success;
                // remove(Object) drops the first element equal to audioBean, so callers should
                // pass a bean taken from getAudioBeanList.
                if (bizResponse.isSuccess() && DoorbellVoiceManagerModel.this.mAudioBeanList != null) {
                    DoorbellVoiceManagerModel.this.mAudioBeanList.remove(audioBean);
                }
                // MSG_DELETE_SUCCESS is sent from onSuccess even when isSuccess() is false and the
                // list was left unchanged.
                DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_DELETE_SUCCESS);
            }
        });
    }

    public List<AudioBean> getAudioBeanList() {
        return this.mAudioBeanList;
    }

    public long getCheckId() {
        // Zero means not loaded yet. If the stored JSON has no "id", getLongValue yields 0, so the
        // device value is read again on the next call.
        if (this.checkId == 0) {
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
        if (this.mPlayListBusiness != null) {
            this.mPlayListBusiness.onDestroy();
        }
    }

    /**
     * Each call refetches the playlist; the biz code lookup only happens while bizCode is still
     * empty, so after one successful lookup later calls go straight to getPlaylist.
     */
    public void refreshData() {
        if (this.mDeviceBean == null) {
            return;
        }
        if (this.mPlayListBusiness == null) {
            this.mPlayListBusiness = new PlayListBusiness();
        }
        if (TextUtils.isEmpty(this.bizCode)) {
            this.mPlayListBusiness.getBizCodeByPid(this.mDeviceBean.getDevId(), this.mDeviceBean.getProductId(), new Business.ResultListener<AudioBizCodeBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, AudioBizCodeBean bizResult, String apiName) {
                    // A failed code lookup still sends MSG_UPDATE, so the screen redraws with
                    // whatever list it already has.
                    DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, AudioBizCodeBean bizResult, String apiName) {
                    if (bizResult == null) {
                        DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
                    } else {
                        DoorbellVoiceManagerModel.this.bizCode = bizResult.getCode();
                        DoorbellVoiceManagerModel.this.getPlaylist(DoorbellVoiceManagerModel.this.bizCode);
                    }
                }
            });
        } else {
            getPlaylist(this.bizCode);
        }
    }

    /**
     * Same precondition as deleteAudio: no device or no PlayListBusiness means no request and no
     * message.
     */
    public void updateAudioBean(final AudioBean audioBean, final String audioName) {
        if (this.mDeviceBean == null || this.mPlayListBusiness == null) {
            return;
        }
        this.mPlayListBusiness.updateAudio(audioBean.getId(), this.mDeviceBean.getDevId(), this.bizCode, audioName, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                g_2.w(new StringBuilder().append("updateAudioBean onFailure: bizResponse: ").append(bizResponse).append(" bizResult: ").append(bizResult).append(" apiName: "), apiName, DoorbellVoiceManagerModel.TAG);
                DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                g_2.w(new StringBuilder().append("updateAudioBean onSuccess: bizResponse: ").append(bizResponse).append(" bizResult: ").append(bizResult).append(" apiName: "), apiName, DoorbellVoiceManagerModel.TAG);
                // Renames the passed bean in place instead of refetching, so a bean taken from
                // mAudioBeanList shows the new name as soon as MSG_UPDATE arrives.
                audioBean.setName(audioName);
                DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
            }
        });
    }

    /**
     * Maps the upload outcome to MSG_ADD_SUCCESS or MSG_ADD_FAIL; the null return satisfies the
     * Unit result type of the callback.
     */
    private Unit handleAudioUpload(UploadHelper.AudioUploadData uploadData) {
        boolean success = uploadData.isSuccess();
        LogUtils.logDebugBool("addAudioBean: success: ", success, TAG);
        if (success) {
            this.mHandler.sendEmptyMessage(MSG_ADD_SUCCESS);
            return null;
        }
        this.mHandler.sendEmptyMessage(MSG_ADD_FAIL);
        return null;
    }

    // Upload progress is not shown
    public static Unit ignoreUploadProgress(Float progress) {
        return null;
    }

    /**
     * Uses mDeviceBean and mPlayListBusiness without checks, so it is reached only from
     * refreshData after its guards.
     */
    private void getPlaylist(String code) {
        this.mPlayListBusiness.getPlayList(this.mDeviceBean.getDevId(), code, new Business.ResultListener<AudioListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                g_2.w(new StringBuilder().append("refreshData onFailure: bizResponse: ").append(bizResponse).append(" bizResult: ").append(bizResult).append(" apiName: "), apiName, DoorbellVoiceManagerModel.TAG);
                DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                g_2.w(new StringBuilder().append("refreshData onSuccess: bizResponse: ").append(bizResponse).append(" bizResult: ").append(bizResult).append(" apiName: "), apiName, DoorbellVoiceManagerModel.TAG);
                // A successful call with a null result sends no message, so the screen is not told
                // to redraw in that case.
                if (bizResult != null) {
                    List<AudioBean> audioList = bizResult.getAudioInfoVOList();
                    // curAudioBean is filled only once, with the first entry of the first
                    // non-empty list; later refreshes keep it even if that recording was deleted.
                    if (DoorbellVoiceManagerModel.this.curAudioBean == null && audioList != null && audioList.size() > 0) {
                        DoorbellVoiceManagerModel.this.curAudioBean = audioList.get(0);
                    }
                    // The whole cached list is replaced, possibly with null when the result holds
                    // no list.
                    DoorbellVoiceManagerModel.this.mAudioBeanList = audioList;
                    DoorbellVoiceManagerModel.this.mHandler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        });
    }
}
