package com.calverex.smart.camera.skt.api.msg;

/** Carries out one kind of camera task. */
public interface IPostMan {

    void onHandle(EventMsg msg, HandleEventResultCallback callback);

    /** How long (ms) the task may take before it ends with -4001; Long.MAX_VALUE for no limit. */
    long timeout();
}
