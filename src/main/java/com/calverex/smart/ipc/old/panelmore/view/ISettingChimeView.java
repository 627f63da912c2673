package com.calverex.smart.ipc.old.panelmore.view;

import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;

/** The older chime page: the chime's kind checked, its ringing time and the buttons that change it. */
public interface ISettingChimeView {
    void addEnable(boolean enable);

    void minusEnable(boolean enable);

    void displayRunTime(boolean display);

    void displayFinish(boolean display);

    void resetCheckBoxAndButton();

    void setMode(ChimeMode mode);

    void setRunTime(int runTime);

    void closePage();
}
