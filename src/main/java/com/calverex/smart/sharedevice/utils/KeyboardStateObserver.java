package com.calverex.smart.sharedevice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the content
 * shrinks by more than a fifth of the screen the keyboard counts as shown, else as hidden.
 */
public class KeyboardStateObserver {
    private final View mContentView;
    private OnKeyboardVisibilityListener mListener;
    private boolean mShown;

    /** Told when the soft keyboard comes up or goes away. */
    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboard);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        mListener = listener;
    }

    private void checkKeyboard() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContentView.getRootView().getHeight();
        boolean shown = screenHeight - rect.bottom > screenHeight / 5;
        if (shown == mShown) {
            return;
        }
        mShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShow();
            } else {
                mListener.onKeyboardHide();
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
