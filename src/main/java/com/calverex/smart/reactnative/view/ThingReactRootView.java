package com.calverex.smart.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The container a panel's React root view is mounted in. Its listener hears when the root view
 * has been added.
 */
public class ThingReactRootView extends FrameLayout {

    public interface ReactRootViewLoadedListener {
        void onReactRootViewLoaded(View reactRootView);
    }

    private ReactRootViewLoadedListener mLoadedListener;

    public ThingReactRootView(Context context) {
        super(context);
    }

    public ThingReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReactRootViewLoadedListener(ReactRootViewLoadedListener listener) {
        mLoadedListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mLoadedListener != null) {
            mLoadedListener.onReactRootViewLoaded(child);
        }
    }
}
