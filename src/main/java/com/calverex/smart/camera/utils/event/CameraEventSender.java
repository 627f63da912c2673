package com.calverex.smart.camera.utils.event;

import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.sdk.ThingSdk;

/** Posts what happened to a camera on the SDK event bus, for the screens showing that camera. */
public class CameraEventSender {
    /** A successful action; obj is its result, hashCode tells which sender posted it. */
    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction,
                                        Object obj, int hashCode) {
        CameraNotifyModel model = new CameraNotifyModel(devId);
        model.setAction(action);
        model.setSubAction(subAction);
        model.setObj(obj);
        model.setHashCode(hashCode);
        model.setStatus(CameraNotifyModel.STATUS_SUCCESS);
        ThingSdk.getEventBus().post(model);
    }

    public static void sendSuccessEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, int hashCode) {
        sendSuccessEvent(devId, action, subAction, null, hashCode);
    }

    /** An action that failed. */
    public static void sendFailEvent(String devId, CameraNotifyModel.ACTION action, CameraNotifyModel.SUB_ACTION subAction, int hashCode) {
        CameraNotifyModel model = new CameraNotifyModel(devId);
        model.setAction(action);
        model.setSubAction(subAction);
        model.setHashCode(hashCode);
        model.setStatus(CameraNotifyModel.STATUS_FAIL);
        ThingSdk.getEventBus().post(model);
    }
}
