/*
 * Edit text whose right compound drawable acts as a button. The drawable is captured once at
 * construction, and showRight hides or restores it. onTouchEvent reports an ACTION_UP inside the
 * drawable's horizontal strip to the registered RightDrawableListener.
 */
package com.calverex.smart.uispecs.component.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A EditText with clean button
 */

public class CleanEditText extends AppCompatEditText {

    private Drawable rightDrawable;
    private RightDrawableListener mRightListener;

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = this.getCompoundDrawables();
        // 获取右边的 DrawableRight
        rightDrawable = drawables[2];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isInnerWidth;
                // 判断抬起位置是否落在右侧图标区域内
                if (mRightListener != null) {
                    // getTotalPaddingRight includes the drawable width and its padding, so this
                    // interval is the drawable's strip. When the drawable is hidden, the two
                    // bounds are equal and the exclusive test never passes.
                    isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                            (event.getX() < ((getWidth() - getPaddingRight())));
                    if (rightDrawable != null && isInnerWidth) {
                        mRightListener.onRightDrawableClick(this);
                    }
                }
                break;
        }

        // Always forwarded, so focus and cursor handling still happen after a drawable click.
        return super.onTouchEvent(event);
    }

    public void showRight(boolean isShowRightDrawable) {
        if (isShowRightDrawable) {
            // setCompoundDrawables keeps the drawable's existing bounds. The hide branch clears
            // all four sides, not just the right one.
            setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public interface RightDrawableListener {
        /**
         * right drawable click
         *
         * @param cleanEditText owner of this clean edittext
         */
        void onRightDrawableClick(View cleanEditText);
    }

    /**
     * set right drawable click listener
     *
     * @param rightListener
     */
    public void setOnRightListener(RightDrawableListener rightListener) {
        mRightListener = rightListener;
    }
}
