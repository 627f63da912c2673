/*
 * A ScrollView that reports scroll position changes, signals when scrolling runs and when it
 * stops, and can block touch scrolling. Every onScrollChanged restarts a 200 ms delayed message on
 * an internal Handler, and onScrollStop fires only when no further scroll arrives within that
 * time. The two flags set by setScrollingEnabled decide touch handling. scrollToPositionAnim
 * animates to a position and then clears both flags, leaving touch scrolling off.
 */
package com.calverex.smart.activator.ui.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CollapseScrollView extends ScrollView {


    public interface ScrollViewListener {
        void onScrollChanged(CollapseScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }

    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }

    public OnScrollStatusListener onScrollStatusListener;

    private ScrollViewListener scrollViewListener = null;

    private boolean mScrollable = true;
    /**
     * Read only while mScrollable is false: true makes the view consume every touch, false lets
     * touches pass through to children or the parent.
     */
    public boolean isGotopping = false;

    public CollapseScrollView(Context context) {
        super(context);
    }

    public CollapseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    public void setScrollStateListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int x, int y,
                                   int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Removing pending messages first debounces the stop signal: scrolls at 0, 16 and 32 ms
        // give one onScrollStop near 232 ms, not three.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, 200);
        if (null != onScrollStatusListener) {
            onScrollStatusListener.onScrolling();
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled with isGotopping true, intercepting every event keeps touches away from
        // the children; with both flags false the children still get events but the view does not
        // scroll.
        if (mScrollable){
            return super.onInterceptTouchEvent(ev);
        } else if (isGotopping) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled declines the gesture, so it goes back to the parent;
        // returning true swallows it without scrolling.
        if (mScrollable){
            return super.onTouchEvent(ev);
        }else if (isGotopping) {
            return true;
        }else {
            return false;
        }
    }

    public void setScrollingEnabled(boolean enabled,boolean top) {
        this.mScrollable = enabled;
        this.isGotopping = top;
    }

    public void scrollToPositionAnim(int x,int y) {
        // The animators drive the scrollX and scrollY properties through setScrollX and
        // setScrollY, both running together for 800 ms.
        ObjectAnimator smoothScrollDown_x = ObjectAnimator.ofInt(this, "scrollX", x);
        ObjectAnimator smoothScrollDown_y = ObjectAnimator.ofInt(this, "scrollY", y);
        AnimatorSet smoothScrollDownSet = new AnimatorSet();
        // 这里设定动画速度
        smoothScrollDownSet.setDuration(800);

        smoothScrollDownSet.playTogether(smoothScrollDown_x, smoothScrollDown_y);
        smoothScrollDownSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the set ends both flags become false, so touch scrolling stays disabled
                // until a caller turns it back on.
                setScrollingEnabled(false,false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        smoothScrollDownSet.start();
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, normally the main thread,
     * so onScrollStop runs there. Only message 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (null != onScrollStatusListener) {
                    onScrollStatusListener.onScrollStop();
                }
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending stop message so it cannot reach a listener after the view has left the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }
}
