/*
 * Draws a pill-shaped track, then a gradient-filled bar whose right edge sits at width / (max -
 * min) * progress, and, when animation is enabled, a looping translucent radial highlight over the
 * filled part. setCurrentProgress animates the stored progress toward a target over 700 ms; each
 * frame redraws and lazily starts or stretches the highlight animator. That animator moves
 * flowRect's location from 0 to the filled width and rebuilds the radial gradient around
 * flowRect's centre on every frame. Width, height and flowRect are set only in onSizeChanged, so
 * geometry is meaningful only after layout has reported a size.
 */
package com.calverex.smart.ota.ui.kit.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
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
import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.ota.ui.kit.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.config.util.ColorUtil;

/**
 * 动态变化进度条
 */
public class DynamicProgressBar extends View {
    /**
     * Bar gradient colours; only the attribute constructors read them, so the one-argument
     * constructor leaves both at 0.
     */
    private int endColor;
    private int startColor;

    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint flowPaint;

    private int mWidth;
    private int mHeight;
    /**
     * Horizontal insets for the bar gradient; nothing here assigns them, so the gradient spans the
     * full width.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;
    //当前进度节点
    private volatile int mProgress;
    //最小值
    private int mMin = 0;
    //结束点位置
    private int mMax = 100;

    private ValueAnimator progressAnimator;
    /**
     * Created at most once by setFlowAnim and never set back to null; later range changes go
     * through updateAnimLen instead.
     */
    public ObjectAnimator objectAnimator;

    private boolean isSupportAnim = true;
    private RadialGradient radialGradient;
    /**
     * Target of the highlight animator's location property; kept as one instance so the running
     * animator keeps moving the rect that onDraw paints.
     */
    private AnimRectF flowRect;
    /**
     * 背景矩形
     */
    private RectF rectF;
    /**
     * 当前进度矩形
     */
    private RectF currentRect;
    private int animStartColor;
    private int animEndColor;

    public DynamicProgressBar(Context context) {
        super(context);
        init();
    }

    public DynamicProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(
                attrs, R.styleable.DynamicProgressBar, 0, 0);
        init(a);
    }

    public DynamicProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(
                attrs, R.styleable.DynamicProgressBar, defStyleAttr, 0);
        init(a);
    }

    /**
     * Falls back to a 0..100 range and the library's progress colours; a null array skips this but
     * still builds the paints.
     */
    private void init(TypedArray a) {
        if (a != null) {
            mMax = a.getInt(R.styleable.DynamicProgressBar_max, 100);
            mMin = a.getInt(R.styleable.DynamicProgressBar_min, 0);
            startColor = a.getColor(R.styleable.DynamicProgressBar_gradientFromColor, ContextCompat.getColor(getContext(), R.color.ota_progress_start_color));
            endColor = a.getColor(R.styleable.DynamicProgressBar_gradientEndColor, ContextCompat.getColor(getContext(), R.color.ota_progress_end_color));
            a.recycle();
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

    private void initFlowPaint() {
        flowPaint = new Paint();
        flowPaint.setStyle(Paint.Style.FILL);
        flowPaint.setColor(Color.parseColor("#FFFFFF"));
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    private void updateAnimLen(int progress) {
        // Scales a progress value to pixels: width 300, range 0..100, progress 50 gives 300 / 100
        // * 50 = 150. Before setFlowAnim has created the animator this changes nothing.
        final int progressWidth = (int) ((float) mWidth / (mMax - mMin) * progress);
        if (objectAnimator != null) {
            //在进度变化时修改动画终点位置
            objectAnimator.setFloatValues(0f, progressWidth);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (objectAnimator != null) {
            objectAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        if (rectF == null) {
            rectF = new RectF(0, 0, mWidth, mHeight);
        }
        // A radius of half the height rounds both ends into semicircles; integer division drops
        // the half pixel of an odd height.
        canvas.drawRoundRect(rectF, mHeight / 2, mHeight / 2, backgroundPaint);
        //画当前进度
        if (currentRect == null) {
            // Width 400, range 0..100 and progress 25 put the right edge at 400 / 100 * 25 = 100.
            currentRect = new RectF(0, 0, (float) mWidth / (mMax - mMin) * mProgress, mHeight);
        } else {
            //更新位置
            currentRect.right = ((float) mWidth / (float) (mMax - mMin)) * mProgress;
        }
        canvas.drawRoundRect(currentRect, mHeight / 2, mHeight / 2,
                progressPaint);
        //设置流光动画
        if (isSupportAnim) {
            // radialGradient stays null until the highlight animator's first frame, and
            // setShader(null) leaves flowPaint drawing its plain white.
            flowPaint.setShader(radialGradient);
            canvas.drawRect(flowRect, flowPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        //进度条条渐变色
        LinearGradient linearGradient = new LinearGradient(leftPadding, mHeight / 2,
                mWidth - rightPadding, mHeight / 2, startColor, endColor, Shader.TileMode.REPEAT);
        // Rebuilt on every size change from startColor and endColor, replacing any shader set
        // earlier by setGradientColor.
        progressPaint.setShader(linearGradient);
        //流光rect初始化
        if (flowRect == null) {
            flowRect = new AnimRectF(0, 0, 0, mHeight);
        } else {
            flowRect.bottom = mHeight;
        }
    }

    /**
     * 得到进度
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置进度
     */
    public void setCurrentProgress(final int progress) {
        // When progress is still 0 this returns without starting anything, which is why the update
        // listener calls it again on each frame.
        if (isSupportAnim){
            // 调整流光
            setFlowAnim();
        }
        // Cancelling first stops two animators from writing mProgress at once.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starts from the current value, e.g. 30 to 80 over 700 ms, so repeated calls continue
        // from wherever the bar has reached.
        progressAnimator = ValueAnimator.ofInt(mProgress, progress);
        progressAnimator.setDuration(700);
        progressAnimator.setTarget(mProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                if (isSupportAnim){
                    setFlowAnim();
                    // Passes the final target rather than this frame's value, so the highlight
                    // sweep reaches the bar's destination width.
                    updateAnimLen(progress);
                }
                postInvalidate();

            }
        });
        progressAnimator.start();
    }

    public void setDefaultBackgroundPaint() {
        backgroundPaint.setColor(ThingTheme.INSTANCE.B1().getN7());
        invalidate();
    }

    public void setErrorBackground() {
        int errorBackgroundColor = ColorUtil.INSTANCE.colorWithAlpha(ThingTheme.INSTANCE.getM2(), 0.1f);
        backgroundPaint.setColor(errorBackgroundColor);
        invalidate();
    }

    /**
     * 设置流光动画
     */
    public void setFlowAnim() {

        // Nothing starts while progress is 0, once an animator exists, or before onSizeChanged has
        // created flowRect.
        if (mProgress == 0) {
            return;
        }
        if (objectAnimator != null) {
            return;
        }
        if (flowRect == null) {
            return;
        }
        int progress = (int) ((float) mWidth / (mMax - mMin) * mProgress);
        L.d("rect", "maxAnimLen:" + progress + " width:" + mWidth);
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(flowRect, "location", 0, progress);
        }
        L.d("rect", "flowRect left:" + flowRect.left + "  right:" + flowRect.right);

        // Restarts from 0 after each one-second sweep, indefinitely, until end() is called.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setDuration(1000L);
        objectAnimator.start();
        // Each frame rebuilds the highlight as a radius-100 gradient centred on flowRect's
        // horizontal midpoint at half the height, then redraws.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radialGradient = new RadialGradient((flowRect.left + flowRect.right) / 2, mHeight / 2f,
                        100, animStartColor, animEndColor, Shader.TileMode.MIRROR);
                postInvalidate();

            }
        });
    }


    /**
     * 停止流光动画
     */
    public void stopAnim(){
        // Ends the highlight but keeps the animator object, so a later setFlowAnim call returns
        // early instead of starting a new one.
        if (objectAnimator != null && objectAnimator.isRunning()){
            objectAnimator.end();
        }
    }

    /**
     * 获取最小进度值
     */
    public int getMin() {
        return mMin;
    }

    /**
     * 获取最大值
     */
    public int getMax() {
        return mMax;
    }

    /**
     * 设置最大值
     */
    public void setMax(int max) {
        // No redraw is requested; the new range applies at the next draw or progress update.
        mMax = max;
    }

    /**
     * 设置渐变色
     */
    public void setGradientColor(int fromColor, int endColor) {
        // Uses the current width, so before layout the gradient spans zero pixels, and the next
        // onSizeChanged replaces it with startColor and endColor.
        LinearGradient linearGradient = new LinearGradient(leftPadding, mHeight / 2,
                mWidth - rightPadding, mHeight / 2, fromColor, endColor, Shader.TileMode.REPEAT);
        progressPaint.setShader(linearGradient);
    }

    public void setMin(int min) {
        mMin = min;
    }

    public void setSupportAnim(boolean supportAnim) {
        // Read at draw time and on progress changes; turning it off hides the highlight but does
        // not end an animator already running.
        isSupportAnim = supportAnim;
    }

    public void setAnimStartColor(int animStartColor) {
        this.animStartColor = animStartColor;
    }

    public void setAnimEndColor(int animEndColor) {
        this.animEndColor = animEndColor;
    }
}
