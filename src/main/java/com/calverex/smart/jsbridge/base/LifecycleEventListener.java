package com.calverex.smart.jsbridge.base;

/** Told when the screen hosting a hybrid page resumes, pauses, stops or goes away. */
public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostDestroy();

    void onHostStop();
}
