package com.aldetec.hanwei.common.widgets.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading cover of the base screens: a spinner in the middle of a view that takes the touches
 * meant for the content below while it shows. The screens show and hide it with setVisibility.
 */
public class CommonLoading extends FrameLayout {

    public CommonLoading(Context context) {
        this(context, null);
    }

    public CommonLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
