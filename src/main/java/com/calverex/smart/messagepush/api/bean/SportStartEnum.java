package com.calverex.smart.messagepush.api.bean;

/** Why a session could not start; its name is what SportStartCallback.onFailure gets. */
public enum SportStartEnum {
    NOT_LOCATION,
    NOT_REQUEST,
    ALREADY_POSITIONING
}
