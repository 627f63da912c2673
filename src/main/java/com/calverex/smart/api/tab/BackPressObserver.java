package com.calverex.smart.api.tab;

/**
 * A tab page that sees the back press before its activity.
 */
public interface BackPressObserver {

    /**
     * @return true when the page consumed the press
     */
    boolean onBackPressed();
}
