package com.calverex.sensor.dataCenter.cloud.business;

/** The cloud business the data centre asks for sensor history. */
public class SensorCloudDataBusinessFactory {
    public static ISensorCloudDataBusiness create() {
        return new SensorCloudDataBusiness();
    }
}
