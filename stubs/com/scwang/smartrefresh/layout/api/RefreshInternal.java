// Stand-in for SmartRefreshLayout 1.x (not served): a header or footer as the 1.x layout drives it.
// The app's headers override either the plain names or the short names of the app's own build of
// 1.x; each plain name hands on to its short name, so either override is called.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    default void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        b(kernel, height, maxDragHeight);
    }

    /** Set up with the layout's kernel and its own height. */
    default void b(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        s(isDragging, percent, offset, height, maxDragHeight);
    }

    /** Dragged or moving back by offset px. */
    default void s(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** Let go past the trigger point. */
    default void k(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** The refresh or load starts; the animation starts. */
    default void q(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return l(refreshLayout, success);
    }

    /** The refresh or load ended; returns how many ms the layout waits before it closes this. */
    default int l(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        f(percentX, offsetX, offsetMax);
    }

    default void f(float percentX, int offsetX, int offsetMax) {
    }

    default boolean isSupportHorizontalDrag() {
        return h();
    }

    default boolean h() {
        return false;
    }

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        o(refreshLayout, oldState, newState);
    }

    default void o(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
