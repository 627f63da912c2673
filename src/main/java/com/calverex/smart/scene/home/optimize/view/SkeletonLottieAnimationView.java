/*
 * A Lottie view that, once it holds a drawable, fills the width it is offered and takes its height
 * from the drawable's aspect ratio. Without a drawable it measures like a normal Lottie view.
 */
package com.calverex.smart.scene.home.optimize.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public class SkeletonLottieAnimationView extends LottieAnimationView {
    public SkeletonLottieAnimationView(Context context) {
        super(context);
    }

    public SkeletonLottieAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height rounds up: a 200x150 drawable at 360 px wide gives 150/200x360 = 270, and a
            // 100x33 drawable at 250 gives 82.5, so 83.
            this.setMeasuredDimension(width, (int) Math.ceil(drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth() * width));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
