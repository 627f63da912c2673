package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.api.service.MicroService;

/** The camera's floating picture-in-picture window. */
public abstract class AbsCameraFloatWindowService extends MicroService {
    /** Closes the floating window when one is open. */
    public abstract void closeFloatWindow();

    /** Hears what became of a request to the floating window: whether the panel's task is kept. */
    public interface Callback {
        void onResult(boolean retainTask);
    }
}
