package com.calverex.smart.activitypush.api;

/** The home tabs that can carry an activity advertisement push. */
public enum AdTabEnum {
    HOME,
    SMART_SCENE,
    MALL,
    PERSONAL_CENTER
}
