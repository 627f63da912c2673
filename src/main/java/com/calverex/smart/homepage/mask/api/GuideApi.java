package com.calverex.smart.homepage.mask.api;

/**
 * The guide mask of one home page fragment, as the guide service hands it out: asks for the
 * guide layers to be shown over the fragment, and takes them down when the page goes away.
 */
public interface GuideApi {
    void requestShowGuideMaskLayer();

    void onDestroy();
}
