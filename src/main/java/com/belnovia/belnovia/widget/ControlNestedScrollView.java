/*
 * Lets touch scrolling be switched off. When scrollingEnabled is true, onTouchEvent consumes every
 * event without letting NestedScrollView act on it. When it is false (the default), touches scroll
 * as usual.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Desc: 可禁止滑动的ScrollView
 */
public class ControlNestedScrollView extends NestedScrollView {
    public boolean scrollingEnabled = false;

    public ControlNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public ControlNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean state) {
        this.scrollingEnabled = state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true without calling super claims each event, so touches do not scroll this
        // view.
        if (!scrollingEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }
}
