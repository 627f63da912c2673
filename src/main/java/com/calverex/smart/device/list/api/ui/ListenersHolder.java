package com.calverex.smart.device.list.api.ui;

/**
 * The listeners a home device list's panel adapter hands to the list service when the list is
 * created; the service keeps them with the style holder.
 */
public class ListenersHolder {
}
