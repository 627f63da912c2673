package com.calverex.smart.widget.exposure.api;

import android.view.View;

import java.util.List;

/** Hears which items of a watched list came into view: their positions and their views. */
public interface OnExposeCallback {
    void onExpose(List<Integer> exposePosition, List<View> exposeView);
}
