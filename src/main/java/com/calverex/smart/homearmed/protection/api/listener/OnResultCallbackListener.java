package com.calverex.smart.homearmed.protection.api.listener;

/**
 * Answers whether a home has the home security entrance (SecurityApi.checkHomeSecurityEntrance).
 */
public interface OnResultCallbackListener {
}
