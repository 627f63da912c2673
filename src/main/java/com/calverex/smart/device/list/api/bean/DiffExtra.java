package com.calverex.smart.device.list.api.bean;

import android.os.Parcelable;

/**
 * Extra data a business attaches to a home list item; it is compared (and logged) by the string it
 * gives for comparison.
 */
public interface DiffExtra extends Parcelable {
    String toCompareString();
}
