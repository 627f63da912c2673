package com.calverex.smart.plugin.tunigyroscopemanager.bean;

/** Rotation rates around the x, y and z axes, in rad/s. */
public class GyroscopeChangeBean {
    public float x;
    public float y;
    public float z;
}
