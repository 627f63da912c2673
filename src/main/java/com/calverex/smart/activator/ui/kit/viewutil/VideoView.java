/*
 * A VideoView whose measured size is always the full size given by the parent's measure specs, so
 * it fills its bounds instead of keeping the video's aspect ratio.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

public final class VideoView extends android.widget.VideoView {

    public VideoView(@Nullable Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure still runs first, then its result is replaced with the raw spec sizes;
        // with an AT_MOST spec the view therefore takes the whole maximum offered.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    public VideoView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
