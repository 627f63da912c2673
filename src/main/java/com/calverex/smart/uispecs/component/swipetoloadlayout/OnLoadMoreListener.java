package com.calverex.smart.uispecs.component.swipetoloadlayout;

/** Hears the user pull a swipe-to-load list up to load its next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
