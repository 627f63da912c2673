/*
 * Draws a rounded horizontal bar in three layers: a background pill, a gradient-filled pill whose
 * length is width × progress / (max − min), and, when animation is enabled, a moving highlight
 * rectangle shaded with a radial gradient. setCurrentProgress animates mProgress toward a new
 * value over 700 ms and requests a redraw on each frame. onDraw reads mProgress, the size recorded
 * by onSizeChanged and the shaders built there. The highlight is driven by one repeating
 * ObjectAnimator, created by setFlowAnim once progress is non-zero and the size is known. Each
 * frame of that animator rebuilds radialGradient around the highlight's centre.
 */
package com.calverex.smart.panel.newota.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.camera2.internal.z;
import androidx.core.content.ContextCompat;

import com.tencent.liteav.beauty.g_2;
import com.calverex.ota.R;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.ota.ui.kit.widget.AnimRectF;
import com.calverex.smart.theme.ThingTheme;

import app.text.LogUtils;

public class DynamicProgressBar extends View {

    private Paint progressPaint;

    private Paint backgroundPaint;

    private int startColor;

    private int leftPadding = 0;

    private int rightPadding = 0;

    private int endColor;

    private int mWidth;

    private int mHeight;

    private int mMax = 100;

    private int mMin = 0;

    /**
     * Written by the progress animator's update callback and read by onDraw and setFlowAnim; holds
     * the value currently shown, not the target passed to setCurrentProgress.
     */
    private volatile int mProgress;

    private Paint flowPaint;

    /**
     * Created in onSizeChanged with zero width and full height; the highlight animator moves it
     * through its setLocation(float) setter, which the property name "location" selects.
     */
    private AnimRectF flowRect;

    private RectF rectF;

    private int animStartColor;

    private int animEndColor;

    /**
     * Replaced on every frame of the highlight animator; while it is still null, the highlight is
     * drawn with the flow paint's own color.
     */
    private RadialGradient radialGradient;

    private RectF currentRect;

    private boolean isSupportAnim = true;


    /**
     * Built without attributes, so max and min keep 100 and 0 and both gradient colors keep their
     * default of zero.
     */
    public DynamicProgressBar(Context context) {
        super(context);
        init();
    }

    public DynamicProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DynamicProgressBar, 0, 0);
        this.init(typedArray);
    }

    public DynamicProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DynamicProgressBar, defStyleAttr, 0);
        this.init(typedArray);
    }

    private void init(TypedArray typedArray) {
        if (typedArray != null) {
            // Missing attributes fall back to 100 and 0, matching the field defaults.
            mMax = typedArray.getInt(R.styleable.DynamicProgressBar_max,100);
            mMin = typedArray.getInt(R.styleable.DynamicProgressBar_min,0);

            // Gradient colors fall back to the OTA progress color resources when the layout sets
            // none.
            startColor = typedArray.getColor(R.styleable.DynamicProgressBar_gradientFromColor, ContextCompat.getColor(getContext(), R.color.ota_progress_start_color));
            endColor = typedArray.getColor(R.styleable.DynamicProgressBar_gradientEndColor,ContextCompat.getColor(getContext(),R.color.ota_progress_end_color));
            // Recycled once read, so the array must not be touched after this.
            typedArray.recycle();
        }
        init();
    }

    private void init() {
        animStartColor = Color.parseColor("#D0FFFFFF");
        animEndColor = Color.parseColor("#40FFFFFF");
        initBackgroundPaint();
        initProgressPaint();
        initFlowPaint();
    }

    private void initBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ThingTheme.INSTANCE.B1().getN7());
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(1);
    }

    private void initFlowPaint(){
        flowPaint = new Paint();
        flowPaint.setStyle(Paint.Style.FILL);
        flowPaint.setColor(Color.parseColor("#FFFFFF"));
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 更新亮条长度
     * @param mProgress 当前进度
     */
    private void updateAnimLen(int mProgress){
        // Pixels per unit are width over range. For example, width 300 with max 100 and min 0
        // gives 3 px per unit, so progress 40 gives 120 px.
        int timeProgress = (int) ((float) mWidth * mProgress / (mMax - mMin));
        // Sets the sweep to end at the target progress's width rather than the current one; does
        // nothing until setFlowAnim has built the animator.
        if (objectAnimator != null) {
            objectAnimator.setFloatValues(0,timeProgress);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the infinitely repeating highlight animator, whose update listener would otherwise
        // keep posting invalidations for a detached view.
        if (objectAnimator != null) {
            objectAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rectF == null)
        {
            rectF = new RectF(0, 0, mWidth, mHeight );
        }
        // A radius of half the integer height gives fully round ends: height 20 gives radius 10.
        canvas.drawRoundRect(rectF, mHeight / 2 , mHeight / 2  , backgroundPaint);

        if (currentRect == null) {
            // Filled length is width times progress over the range: width 300, progress 40 and
            // range 100 give a right edge of 120.
            currentRect = new RectF(0,0, (int) ((float) mWidth * mProgress / (mMax - mMin)), mHeight);
        } else {
            // Reused across frames; only the right edge follows the animated progress.
            currentRect.right = (float) mWidth * mProgress / (mMax - mMin);
        }

        canvas.drawRoundRect(currentRect, mHeight / 2 , mHeight / 2  , progressPaint);
        if (isSupportAnim) {
            // Set here because the highlight animator replaces radialGradient on each frame.
            flowPaint.setShader(radialGradient);
            canvas.drawRect(flowRect, flowPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.mWidth = w;
        this.mHeight = h;
        // Horizontal gradient at mid-height across the width less both paddings, which are zero
        // here, running from startColor on the left to endColor on the right.
        LinearGradient progressGradient = new LinearGradient(leftPadding, mHeight / 2  , (mWidth - rightPadding), mHeight / 2,
                startColor, endColor, Shader.TileMode.REPEAT);
        progressPaint.setShader(progressGradient);
        if (flowRect == null) {
            flowRect = new AnimRectF(0,0,0,mHeight);
        } else {
            flowRect.bottom = mHeight;
        }
    }

    private ValueAnimator progressAnimator;


    public void setCurrentProgress(final int progress) {
        if (isSupportAnim) {
            // Returns at once while mProgress is zero; the update listener below calls it again on
            // every frame, so the highlight starts on the first frame with non-zero progress.
            setFlowAnim();
        }
        if (progressAnimator != null) {
            // Cancelled first so two animators never write mProgress at once; the new animation
            // starts from wherever the old one stopped.
            progressAnimator.cancel();
        }
        // Animates from the value now shown: for example, 30 to 80 over 700 ms.
        progressAnimator = ValueAnimator.ofInt(mProgress,progress);
        progressAnimator.setDuration(700);
        progressAnimator.setTarget(mProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                if (isSupportAnim) {
                    setFlowAnim();
                    // Passes the final target rather than this frame's value, so the sweep ends
                    // where the bar will end.
                    updateAnimLen(progress);
                }
                postInvalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * 流光动画
     */
    public ObjectAnimator objectAnimator;


    public void setFlowAnim() {
        if (mProgress == 0) {
            return;
        }

        // At most one highlight animator is ever created; later calls return here, and
        // updateAnimLen adjusts its range instead.
        if (objectAnimator != null) {
            return;
        }

        if (flowRect == null) return;
        int timeProgress = (int) ((float) mWidth * mProgress / (mMax - mMin));
        g_2.n(z.a("maxAnimLen:", timeProgress, " width:"), mWidth, "rect");
        if (objectAnimator == null) {
            // Sweeps flowRect's location from 0 to the filled length: width 300 with progress 50
            // out of 100 sweeps from 0 to 150.
            objectAnimator = ObjectAnimator.ofFloat(flowRect, "location", 0, timeProgress);
        }
        L.d("rect",LogUtils.newBuilderFromString("flowRect left:").append(flowRect.left).append("  right:").append(flowRect.right).toString());
        // Repeats forever, restarting from 0 each second, until stopAnim or detachment ends it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Centred on the highlight's horizontal midpoint and the bar's vertical midpoint
                // with a 100 px radius; the anim colors are read here, so setAnimStartColor and
                // setAnimEndColor apply from the next frame.
                radialGradient =new RadialGradient((flowRect.left + flowRect.right) / 2f, mHeight / 2f, 100, animStartColor,
                        animEndColor, Shader.TileMode.MIRROR);
                postInvalidate();
            }
        });
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setGradientColor(int startColor, int endColor) {
        // Only the paint's shader changes; the startColor and endColor fields keep their values,
        // and onSizeChanged builds its gradient from those fields.
        LinearGradient progressGradient = new LinearGradient(leftPadding, mHeight / 2, (mWidth - rightPadding), mHeight / 2,
                startColor, endColor, Shader.TileMode.REPEAT);
        progressPaint.setShader(progressGradient);
    }

    public void setAnimStartColor(int startColor) {
        this.animStartColor = startColor;
    }

    public void setAnimEndColor(int endColor) {
        this.animEndColor = endColor;
    }

    /**
     * Affects later starts and drawing only; an animator that is already running keeps going.
     */
    public void setSupportAnim(boolean isSupport) {
        this.isSupportAnim = isSupport;
    }

    public void stopAnim(){
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.end();
        }
    }

    /**
     * No redraw is requested; the new range applies from the next draw.
     */
    public void setMax(int mMax) {
        this.mMax = mMax;
    }

    public void setMin(int mMin) {
        this.mMin = mMin;
    }

}
