/*
 * Shows the station detection alarm interval as a seek bar. The camera's list of allowed interval
 * strings becomes the bar's stops, and the knob starts on the stop equal to the current interval.
 * No row is built when there is no camera, no current value, no text for that value, or no range,
 * and an exception while building also yields an empty list. onOperate does nothing, so this class
 * sends nothing to the camera when the bar moves.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.ipc.camera.ui.R;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncStationDetectionAlarmInterval extends DpFunc {

    /**
     * Also returned by getId, so it serves as the seek bar row's id.
     */
    public static final String TAG = "FuncStationDetectionAlarmInterval";

    public FuncStationDetectionAlarmInterval(IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(iThingMqttCameraDeviceManager);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_detection_alarm_interval);
    }

    @Override
    public Object getCurrentValue() {
        // Queried afresh on every call. The row builder calls it several times, and each call
        // reads the camera again.
        return mIThingSmartCamera != null ? mIThingSmartCamera.getStationDetectionAlarmInterval() : null;
    }

    @Override
    public void onOperate(String s, ICameraFunc.OPERATE_TYPE operate_type, boolean b, Handler handler) {
        // nothing is done here
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStationDetectionAlarmInterval();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();

        // The third test appends the value to a LogUtils builder and skips the row when the
        // resulting text is empty.
        if (mIThingSmartCamera == null || getCurrentValue() == null || TextUtils.equals("", LogUtils.newBuilderFromString("").append(getCurrentValue()).toString())) {
            return datas;
        }

        try {
            List<String> rangeList = mIThingSmartCamera.getStationDetectionAlarmIntervalRange();
            if (rangeList == null || rangeList.size() <= 0) {
                return datas;
            }

            // Stays 0 when no entry matches, so the knob then starts on the first stop. With range
            // ["30","60","120"] and current "60", the index becomes 1, and the max below becomes
            // 2.
            int defaultIndex = 0;
            for (int i = 0; i < rangeList.size(); i++) {
                // Uses equals, so a current value that is not an identical String never matches a
                // range entry.
                if (getCurrentValue().equals(rangeList.get(i))) {
                    defaultIndex = i;
                    break;
                }
            }
            SeekBarWithTitleItem seekBarWithTitleItem = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), defaultIndex);
            // The max is the last index, so each position from 0 to size-1 maps onto the rangeList
            // entry at the same index.
            seekBarWithTitleItem.setMax(rangeList.size() - 1);
            seekBarWithTitleItem.setValues(rangeList);
            datas.add(seekBarWithTitleItem);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return datas;
    }
}
