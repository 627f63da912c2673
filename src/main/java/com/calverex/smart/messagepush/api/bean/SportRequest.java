package com.calverex.smart.messagepush.api.bean;

/**
 * How a sport session is to be run: the device it belongs to (empty for a phone-only session), the
 * exercise (ExerciseType's panel name), the user's height (cm) and weight (kg) for the step and
 * calorie estimates, the limits below which the session is not recorded (mileage in km, time in
 * ms; 0 means the default), who started it (1: the device) and the notification texts the
 * foreground service shows.
 */
public class SportRequest {
    public String devId;
    public String exerciseType;
    public int height;
    public int weight;
    public double mileageLimit;
    public long timeLimit;
    public int sportInitiator;
    public boolean keepSportWhenBleDisconnect;
    public String exerciseString;
    public String locationString;
}
