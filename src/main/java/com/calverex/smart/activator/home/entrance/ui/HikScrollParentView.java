package com.calverex.smart.activator.home.entrance.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The add-device home's sticky parent: a vertical layout whose first child (the auto-scan area) sits
 * on top of the category lists. The top view is shown or folded away (setTopViewVisable, or a
 * height animation through a(..)), and the listener hears the top view's visibility and whether
 * the content is scrolling.
 */
public class HikScrollParentView extends LinearLayout {

    public interface OnViewStatusListener {
        void onVisiableChanged(boolean isTopViewVisible);

        void onScrollStatusChanged(boolean isScrolling);
    }

    private OnViewStatusListener mOnViewStatusListener;
    private boolean mTopViewVisible = true;

    public HikScrollParentView(Context context) {
        this(context, null);
    }

    public HikScrollParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnViewStatusListener(OnViewStatusListener listener) {
        this.mOnViewStatusListener = listener;
    }

    public boolean isTopViewVisible() {
        return mTopViewVisible;
    }

    public void setTopViewVisable(boolean visible) {
        View top = getChildCount() > 0 ? getChildAt(0) : null;
        if (top != null) {
            top.setVisibility(visible ? VISIBLE : GONE);
        }
        if (mTopViewVisible != visible) {
            mTopViewVisible = visible;
            if (mOnViewStatusListener != null) {
                mOnViewStatusListener.onVisiableChanged(visible);
            }
        }
    }

    /** A frame of the top view's fold animation: the animated value is the top view's height. */
    public static void a(HikScrollParentView view, ValueAnimator animation) {
        View top = view.getChildCount() > 0 ? view.getChildAt(0) : null;
        if (top == null) {
            return;
        }
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = top.getLayoutParams();
        params.height = height;
        top.setLayoutParams(params);
        view.setTopViewVisable(height > 0);
    }
}
