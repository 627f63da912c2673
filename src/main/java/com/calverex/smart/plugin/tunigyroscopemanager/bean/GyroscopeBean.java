package com.calverex.smart.plugin.tunigyroscopemanager.bean;

/** How often the gyroscope reports: game (fastest), ui, or normal. */
public class GyroscopeBean {

    public enum Interval {
        game, ui, normal
    }

    public Interval interval = Interval.normal;
}
