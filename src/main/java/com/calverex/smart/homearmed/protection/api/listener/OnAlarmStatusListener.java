package com.calverex.smart.homearmed.protection.api.listener;

/**
 * Answers a home's security alarm state (SecurityApi.checkHomeSecurityAlarm).
 */
public interface OnAlarmStatusListener {
}
