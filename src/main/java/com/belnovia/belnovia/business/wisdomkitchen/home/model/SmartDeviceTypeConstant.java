package com.belnovia.belnovia.business.wisdomkitchen.home.model;

/**
 * @描述： 智能设备类型
 */

public class SmartDeviceTypeConstant {
}
