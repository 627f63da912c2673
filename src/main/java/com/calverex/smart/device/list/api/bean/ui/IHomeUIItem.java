package com.calverex.smart.device.list.api.bean.ui;

/**
 * An item shown in the home device list (device card, empty state, hide tip...).
 */
public interface IHomeUIItem {
}
