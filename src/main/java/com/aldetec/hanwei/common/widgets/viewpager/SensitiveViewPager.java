package com.aldetec.hanwei.common.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A ViewPager that tells its own listeners when a scroll starts and ends, besides the page picked.
 * The listener list is public and may be null until the first listener comes.
 */
public class SensitiveViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrollStarted();

        void onPageScrollFinished();

        void onPageSelected(int position);
    }

    public List<OnPageChangeListener> pageChangeListeners;

    public SensitiveViewPager(Context context) {
        this(context, null);
    }

    public SensitiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public int lastState = SCROLL_STATE_IDLE;

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener l : pageChangeListeners) {
                        l.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    if (lastState == SCROLL_STATE_IDLE && state != SCROLL_STATE_IDLE) {
                        for (OnPageChangeListener l : pageChangeListeners) {
                            l.onPageScrollStarted();
                        }
                    } else if (state == SCROLL_STATE_IDLE && lastState != SCROLL_STATE_IDLE) {
                        for (OnPageChangeListener l : pageChangeListeners) {
                            l.onPageScrollFinished();
                        }
                    }
                }
                lastState = state;
            }
        });
    }
}
