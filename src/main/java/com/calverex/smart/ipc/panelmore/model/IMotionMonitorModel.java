package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The motion detection page's model: its rows, the camera's detection state and a row's operation. */
public interface IMotionMonitorModel {
    List<IDisplayableItem> getListShowData();

    String getDevId();

    ICameraFunc getFuncById(String id);

    /** Whether a detection area has been set. */
    boolean getScreenNapShot();

    boolean isSupportDetectionPolygonArea();

    boolean isMotionMonitorOpen();

    boolean isMotionScreenOpen();

    boolean isSoundOpen();

    boolean isSupportMotionLinked();

    boolean isSupportMotionMonitor();

    boolean isSupportMotionScreen();

    boolean isSupportSoundCheck();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);

    void switchPackageDetection(boolean isOpen);

    void initBirdIdentity();

    void onDestroy();
}
