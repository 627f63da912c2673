package com.belnovia.belnovia.widget.banner.listener;

/**
 * A tap on a banner page; the position counts the images given to update, from 0.
 */
public interface OnBannerListener {

    void onBannerClick(int position);
}
