package com.calverex.smart.ipc.panel.api.recognition;

import com.calverex.smart.api.service.MicroService;

/**
 * The bird identification module's service: it makes the recognition presenter of a camera for
 * the screen that shows the results (the view may be null when only the capacity is asked).
 */
public abstract class AbsCameraBirdIdentityService extends MicroService {

    public abstract void initPresenter(String devId, IRecognitionView view);

    /** The presenter made by the last initPresenter, or null before it. */
    public abstract IRecognitionPresenter getPresenter();
}
