/*
 * Holds two captured objects and a case index. When invoked with a String, it passes both objects
 * plus that string to one static method. Index 0 casts them to a panel model and a Function2
 * callback; any other index casts them to a presenter and a panel API AudioBean.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DoorBellStringAction implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public DoorBellStringAction(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPanelModel.invokeReplyDataCallback((DoorBellDirectCameraPanelModel) this.first, (Function2) this.second, (String) obj);
            default:
                return DoorBellDirectCameraPresenter.replyWithVoice((DoorBellDirectCameraPresenter) this.first, (AudioBean) this.second, (String) obj);
        }
    }
}
