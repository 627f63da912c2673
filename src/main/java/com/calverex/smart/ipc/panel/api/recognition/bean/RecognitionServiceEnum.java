package com.calverex.smart.ipc.panel.api.recognition.bean;

/**
 * The state of a camera's recognition (bird identification) service: not asked yet (DEFAULT),
 * never bought, bought and running, or expired.
 */
public enum RecognitionServiceEnum {
    DEFAULT,
    NEVER,
    RUNNING,
    EXPIRE
}
