package com.calverex.smart.messagepush.api.bean;

/** The user's health profile as the cloud keeps it: height in cm (as text) and weight in kg. */
public class HealthUserInfo {
    public String height;
    public double weight;
}
