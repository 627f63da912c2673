package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows a cloud list's scrolling by the user: a touch that scrolls it tells the listener 0 (the
 * user is scrolling, the list stops following the playing time), and the list coming to rest after
 * it tells 1 (the list may go back to the playing item later).
 */
public class CloudRecyclerScrollListener extends RecyclerView.OnScrollListener implements View.OnTouchListener {
    private final ScrollStateListener listener;
    private boolean touched;

    public CloudRecyclerScrollListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !touched) {
            touched = true;
            listener.onScrollState(0);
        } else if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && touched && v instanceof RecyclerView
                && ((RecyclerView) v).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            touched = false;
            listener.onScrollState(1);
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !touched) {
            touched = true;
            listener.onScrollState(0);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && touched) {
            touched = false;
            listener.onScrollState(1);
        }
    }

    public interface ScrollStateListener {
        /** 0: the user scrolls the list; above 0: the list came to rest after it. */
        void onScrollState(int scrollState);
    }
}
