/*
 * Carries the four strings that AddDeviceUtil hands to ConfigListener.onSuccess, a device id, a
 * key, a random value and a model, and prints all four in toString for logging.
 */
package com.garrevan.util;

public class AddDeviceMessage {

    @Override
    public final String toString() {
        return "AddDeviceMessage{" +
                "did='" + did + '\'' +
                ", key='" + key + '\'' +
                ", random='" + random + '\'' +
                ", model='" + model + '\'' +
                '}';
    }

    public String did;
    public String key;
    public String random;
    public String model;

    public AddDeviceMessage(String did, String key, String random, String model) {

        this.did = did;
        this.key = key;
        this.random = random;
        this.model = model;
    }
}
