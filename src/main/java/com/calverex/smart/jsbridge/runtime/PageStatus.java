package com.calverex.smart.jsbridge.runtime;

/** Where a hybrid page is: loading (not yet shown), shown, or hidden. */
public enum PageStatus {
    ON_LOAD, ON_SHOW, ON_HIDE
}
