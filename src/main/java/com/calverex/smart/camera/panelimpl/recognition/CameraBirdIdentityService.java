/*
 * Holds one recognition presenter at a time: initPresenter replaces any previous one and binds the
 * new presenter to its own model and the given view, while getPresenter returns the current one,
 * or null before the first init.
 */
package com.calverex.smart.camera.panelimpl.recognition;

import com.calverex.smart.camera.panelimpl.recognition.presenter.RecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService")
public class CameraBirdIdentityService extends AbsCameraBirdIdentityService {
    public IRecognitionPresenter recognitionPresenter;

    @Override
    public void initPresenter(String devId, IRecognitionView recognitionView) {
        // Destroying the old presenter first keeps repeated init calls from leaving a second
        // presenter attached.
        if (null != recognitionPresenter) {
            recognitionPresenter.onDestroy();
            recognitionPresenter = null;
        }
        RecognitionPresenter presenter = new RecognitionPresenter(devId);
        recognitionPresenter = presenter;
        presenter.attachMV(presenter.getModel(), recognitionView);
    }

    @Override
    public IRecognitionPresenter getPresenter() {
        return recognitionPresenter;
    }
}
