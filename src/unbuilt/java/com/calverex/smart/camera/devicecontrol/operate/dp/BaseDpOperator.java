/*
 * Base for operators bound to one device data point (DP). The constructor looks up the subclass's
 * DP code in the device's schema map and the current value in the device's dps. init then wraps
 * both in a bean chosen by schema type. Value and dps methods delegate to that bean and return
 * fixed fallbacks when none was built. notifySuccess and notifyFail report results through
 * CameraEventSender using the subclass's action.
 */
package com.calverex.smart.camera.devicecontrol.operate.dp;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.devicecontrol.operate.IDpOperator;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.BoolDpOperateBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.CameraDeviceBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.DpOperateBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumDpOperateBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.RawDpOperateBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.StringDpOperateBean;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.ValueDpOperateBean;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import java.util.Map;

public abstract class BaseDpOperator implements IDpOperator {

    private String mDevId;
    private boolean mIsSupport = false;
    public DpOperateBean dpOperateBean;

    /**
     * Each early return leaves mIsSupport false and dpOperateBean null, which is what makes the
     * getters fall back. getDpCode runs here, before the subclass constructor body, so it must not
     * depend on subclass instance fields.
     */
    public BaseDpOperator(CameraDeviceBean cameraDeviceBean) {
        if (cameraDeviceBean == null) {
            mIsSupport = false;
            return;
        }
        mDevId = cameraDeviceBean.getDevId();

        String dpCode = getDpCode();

        Map<String, SchemaBean> schemaMap = cameraDeviceBean.getSchemaMap();
        if (schemaMap == null) {
            mIsSupport = false;
            return;
        }
        SchemaBean schemaBean = schemaMap.get(dpCode);
        if (schemaBean == null) {
            mIsSupport = false;
            return;
        }

        // 门铃图片除外，需要检查 DP 值是否为空
        Object curDpValue = null;
        if (!(this instanceof DpDoorBellPicture)) {
            // The map is keyed by DP code, but the schema's own code must also match; otherwise
            // the DP counts as unsupported.
            if (schemaBean.code.equals(dpCode)) {
                Map<String, Object> dps = cameraDeviceBean.getDeviceBean().getDps();
                if (dps == null) {
                    mIsSupport = false;
                    return;
                }
                curDpValue = dps.get(schemaBean.id);
                if (curDpValue == null) {
                    mIsSupport = false;
                    return;
                }
            } else {
                mIsSupport = false;
                return;
            }
        } else {
            // The doorbell picture DP is accepted even when there is no current value; curDpValue
            // then stays null and init still builds a bean.
            Map<String, Object> dps = cameraDeviceBean.getDeviceBean().getDps();
            if (dps != null) {
                curDpValue = dps.get(schemaBean.id);
            }
        }

        init(mDevId, schemaBean, dpCode, curDpValue);

    }

    private void init(String devId, SchemaBean schema, String dpCode, Object curDpValue) {
        String id = schema.id;
        // A raw DP is recognised by getType before the schema type is checked, so raw always gets
        // RawDpOperateBean.
        if ("raw".equals(schema.getType())) {
            dpOperateBean = new RawDpOperateBean(devId, id, dpCode, curDpValue, schema);
            mIsSupport = true;
            return;
        }
        switch (schema.getSchemaType()) {
            case "enum":
                dpOperateBean = new EnumDpOperateBean(devId, id, dpCode, curDpValue, schema);
                break;
            case "bool":
                dpOperateBean = new BoolDpOperateBean(devId, id, dpCode, curDpValue, schema);
                break;
            case "string":
                dpOperateBean = new StringDpOperateBean(devId, id, dpCode, curDpValue, schema);
                break;
            case "value":
                dpOperateBean = new ValueDpOperateBean(devId, id, dpCode, curDpValue, schema);
                break;
            // An unrecognised schema type leaves dpOperateBean null and mIsSupport false, so the
            // operator behaves as if the DP were absent.
            default:
                return;
        }
        mIsSupport = true;
    }

    @Override
    public String generateDps(Object inputValue) {
        // The fallbacks differ by method: an empty string here, null for the map, -1 for max, min
        // and step, 0 for multiple and an empty unit.
        if (dpOperateBean == null) {
            return "";
        }

        return dpOperateBean.getDps(inputValue);
    }

    @Override
    public Map<String, Object> generateDpsByName(Object inputValue) {

        if (dpOperateBean == null) {
            return null;
        }
        return dpOperateBean.getDpsMap(inputValue);
    }

    @Override
    public Object getCurValue() {
        if (dpOperateBean == null) {
            return null;
        }

        return dpOperateBean.getCurDpValue();
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    public abstract String getDpCode();

    public abstract String getDpId();

    @Override
    public String getID() {
        // Returns the id from the schema found at construction, not getDpId, and null when no bean
        // was built.
        return dpOperateBean != null ? dpOperateBean.getDpId() : null;
    }

    @Override
    public int getMax() {
        if (dpOperateBean == null) {
            return -1;
        }

        return dpOperateBean.getMax();
    }

    @Override
    public int getMin() {
        if (dpOperateBean == null) {
            return -1;
        }

        return dpOperateBean.getMin();
    }

    @Override
    public int getMultiple() {
        return dpOperateBean != null ? dpOperateBean.getMultiple() : 0;
    }

    @Override
    public String getName() {
        return getDpCode();
    }

    public abstract CameraNotifyModel.ACTION getNotifyAction();

    /**
     * Default sub-action for every notification; subclasses override it to report something other
     * than a status set.
     */
    public CameraNotifyModel.SUB_ACTION getNotifySubAction() {
        return CameraNotifyModel.SUB_ACTION.SET_STATUS;
    }

    @Override
    public int getStep() {
        return dpOperateBean == null ? -1 : dpOperateBean.getStep();
    }

    @Override
    public String getUnit() {
        return dpOperateBean == null ? "" : dpOperateBean.getUnit();
    }

    @Override
    public boolean isSupport() {
        return this.mIsSupport;
    }

    @Override
    public void notifyFail(String dpId, String errorCode, int seqNo) {
        CameraEventSender.sendFailEvent(getDevId(), getNotifyAction(), getNotifySubAction(), dpId, errorCode, seqNo);
    }

    @Override
    public void notifySuccess(int seqNo) {
        // Reports whatever getCurValue holds at call time, so a value stored through
        // updateCurValue beforehand is the one listeners receive.
        CameraEventSender.sendSuccessEvent(getDevId(), getNotifyAction(), getNotifySubAction(), getCurValue(), seqNo);
    }

    @Override
    public void updateCurValue(Object obj) {
        // Updates are ignored for an unsupported DP, so getCurValue keeps returning null.
        if (dpOperateBean == null) {
            return;
        }

        dpOperateBean.setCurDpValue(obj);
    }
}
