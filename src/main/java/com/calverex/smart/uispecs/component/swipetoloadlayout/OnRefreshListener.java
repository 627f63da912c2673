package com.calverex.smart.uispecs.component.swipetoloadlayout;

/** Hears the user pull a swipe-to-load list down to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
