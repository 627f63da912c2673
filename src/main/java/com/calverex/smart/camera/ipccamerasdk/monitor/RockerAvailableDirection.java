package com.calverex.smart.camera.ipccamerasdk.monitor;

/**
 * Which ways the pan/tilt rocker may move the camera: none, all four, only left-right (LR) or
 * only up-down (TB).
 */
public enum RockerAvailableDirection {
    NONE,
    ALL,
    LR,
    TB
}
