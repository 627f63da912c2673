package com.belnovia.belnovia.business.usercenter.smart.home.service;

import com.iflytek.home.sdk.push.OsPushService;

/**
 * 智能设备推送回调
 *
 */
public abstract class SmartDeviceCallback extends OsPushService.SubscribeCallback {
}
