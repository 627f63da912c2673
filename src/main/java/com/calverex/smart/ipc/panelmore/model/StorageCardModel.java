package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;

/**
 * Model of the storage card screen: the card's state (sd_status), its capacity (sd_storge,
 * "total|used|free" in KB) and formatting (sd_format, whose progress the camera reports in
 * sd_format_state). The camera's reports of these come to the presenter as messages.
 */
public class StorageCardModel extends BasePanelMoreModel {
    public static final String DP_SD_STATUS = "sd_status";
    public static final String DP_SD_STORGE = "sd_storge";
    public static final String DP_SD_FORMAT = "sd_format";
    public static final String DP_SD_FORMAT_STATE = "sd_format_state";
    public static final int MSG_SD_STATUS = 2061;
    public static final int MSG_SD_STORGE = 1678;
    public static final int MSG_SD_FORMAT_PERCENT = 2062;

    public StorageCardModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    /** The card's state code, null when the camera has given none. */
    public Integer getSDStatus() {
        if (!mMQTTCamera.isSupportSDcardStatus()) {
            return null;
        }
        Object status = mMQTTCamera.getSDCardStatusValue();
        return status instanceof Integer ? (Integer) status : null;
    }

    /** Total, used and free space in KB; null when the camera has given none. */
    public String[] getSDStorage() {
        if (!mMQTTCamera.querySupportByDPCode(DP_SD_STORGE)) {
            return null;
        }
        String value = mMQTTCamera.queryValueByDPCode(DP_SD_STORGE, String.class);
        if (value == null) {
            return null;
        }
        String[] parts = value.split("\\|");
        return parts.length < 3 ? null : parts;
    }

    /** Answers the card's state as a MSG_SD_STATUS message (obj the state code, null for none). */
    public void isExistSDCard() {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SD_STATUS, 0, 0, getSDStatus()));
    }

    /** The record mode (record_mode) is offered while the camera records to its card (record_switch on). */
    public boolean isSupportRecordMode() {
        return mMQTTCamera.querySupportByDPCode("record_mode") && mMQTTCamera.querySupportByDPCode("record_switch")
                && mMQTTCamera.isSDCardRecordSwitch();
    }

    public void formatSDCard() {
        mMQTTCamera.publishDP(DP_SD_FORMAT, true, null);
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        if (DP_SD_STATUS.equals(dpCode)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SD_STATUS, 0, 0, getSDStatus()));
        } else if (DP_SD_STORGE.equals(dpCode)) {
            mHandler.sendEmptyMessage(MSG_SD_STORGE);
        } else if (DP_SD_FORMAT_STATE.equals(dpCode)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SD_FORMAT_PERCENT, 0, 0,
                    mMQTTCamera.queryValueByDPCode(DP_SD_FORMAT_STATE, Integer.class)));
        }
    }
}
