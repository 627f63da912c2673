package com.calverex.smart.ipc.recognition.view;

import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;

/** The face recognition service's status page. */
public interface IFaceAddedServiceStatueView {
    void updateServiceState(FaceServiceStatueBean faceServiceStatueBean);
}
