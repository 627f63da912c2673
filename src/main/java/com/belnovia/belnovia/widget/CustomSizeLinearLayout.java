/*
 * LinearLayout whose height is forced from its measured width and the aspectRatio attribute; with
 * a ratio of 0 it measures like a plain LinearLayout.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belnovia.belnovia.R;

/**
 * Desc: 自定义宽高比例LinearLayout
 */
public class CustomSizeLinearLayout extends LinearLayout {

    /**
     * Width divided by height. Stays 0 when the view is built with the one-argument constructor or
     * the attribute is absent.
     */
    public float aspectRatio;

    public CustomSizeLinearLayout(Context context) {
        super(context);
    }

    public CustomSizeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomSizeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSizeLinearLayout);
        aspectRatio = a.getFloat(0, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio != 0) { //xml文件中用wrap_content的写法
            // Height is set exactly to width / aspectRatio, truncated; for example, width 300 and
            // ratio 1.5 give 200. The width spec's size is used whatever its mode.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (measureWidth / aspectRatio), View.MeasureSpec.EXACTLY);
        }//else 使用用户指定height的时候, 以用户的为准
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
