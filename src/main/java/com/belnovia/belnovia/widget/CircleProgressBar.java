/*
 * Draws a square ring progress indicator with the integer percentage centered inside it in bold
 * text. A full track circle is drawn in firstColor. Over it goes a gradient arc starting at twelve
 * o'clock whose sweep is progress/maxProgress of 360 degrees. Colors and ring width come from XML
 * attributes in the constructor. The setters only store state and call invalidate, so onDraw
 * repaints from the fields. setProgress takes a percentage, converts it to the 0..maxProgress
 * scale, and either applies it at once or animates up to it.
 */
package com.belnovia.belnovia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.belnovia.belnovia.R;

/**
 * 带进度的圆形进度条
 */
public class CircleProgressBar extends View {
    public Context context;
    /**
     * 第一颜色的圆环的颜色
     */
    public int firstColor;
    /**
     * 第二颜色的圆环的颜色
     */
    public int secondColor;
    /**
     * 圆环的宽度
     */
    public int circleWidth;
    /**
     * 圆环进度画笔
     */
    public Paint progressPaint;

    /**
     * 字体进度画笔
     */
    public Paint textPaint;

    /**
     * 当前进度
     */
    public int progress = 0;

    /**
     * 最大进度
     */
    public int maxProgress = 100;


    /**
     * 圆弧颜色数组
     */
    public int[] colorArray = new int[]{Color.parseColor("#09B4F9"), Color.parseColor("#047DF2")};

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The loop visits only attributes present in attrs, so a field whose attribute is absent
        // keeps its Java default of 0. The cases compare styleable indices, not attribute ids.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 2:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case 3:
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
                case 1:
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension
                            (TypedValue.COMPLEX_UNIT_DIP, 6,
                                    getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(circleWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides get the smaller of the two offered sizes, whatever the measure modes, so the
        // view is square. For example, 300 by 200 gives 200 by 200.
        int viewH = MeasureSpec.getSize(widthMeasureSpec);
        int viewV = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(Math.min(viewH, viewV), Math.min(viewH, viewV));
    }

    public void setCircleWidth(int circleWidth) {
        // The argument is in dp and is converted to pixels; for example, 4 on a density of 2.0
        // gives 8px.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth,
                getResources().getDisplayMetrics());
        progressPaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        // These colors are handed to a new LinearGradient on every onDraw, spread evenly since no
        // positions are given. LinearGradient needs at least two colors.
        this.colorArray = colorArray;
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // The paint color set here is overwritten in onDraw, so only the stored field takes
        // effect.
        progressPaint.setColor(firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        progressPaint.setColor(secondColor);
        invalidate();
    }

    public void setProgress(int progress) {
        // The input is scaled by maxProgress/100 and then clamped to 0..maxProgress. With maxProgress 100,
        // an input of 150 gives 100.
        progress = maxProgress * progress / 100;
        if (progress < 0) {
            progress = 0;
        }

        if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度
     *
     * @param progress
     * @param animation 是否开启动画
     */
    public void setProgress(int progress, boolean animation) {
        int value = maxProgress * progress / 100;

        if (value < 0) {
            value = 0;
        }
        if (value > maxProgress) {
            value = maxProgress;
        }
        if (animation) {
            // The animation always starts from 0, not from the current progress, and runs for one
            // second. The overshoot interpolator lets the animated value pass the target briefly
            // before it settles on it.
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgressBar.this.progress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            // Passes the raw percentage, which setProgress(int) scales and clamps itself.
            setProgress(progress);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        // The radius is pulled in by half the stroke so the ring fits inside the view. For
        // example, width 200 and circleWidth 20 give center 100 and radius 90, with the stroke
        // spanning 80 to 100 from the center.
        int radius = center - circleWidth / 2;

        //画一个环绕度界面上View的圆形外框
        progressPaint.setShader(null);
        // The shader left over from the previous draw is cleared first because a shader overrides
        // the paint color. The track is then stroked in firstColor.
        progressPaint.setColor(firstColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center, center, radius, progressPaint);


        RectF rectF = new RectF(center - radius, center - radius, center + radius,
                center + radius);

        // A diagonal gradient runs from (circleWidth, circleWidth) to the opposite corner, inset
        // by the same amount, and is mirrored beyond those points.
        LinearGradient shader = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth,
                getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
        progressPaint.setShader(shader);
        progressPaint.setColor(secondColor);
        // Round caps extend each arc end by half the stroke. The sweep starts at -90 (twelve
        // o'clock) and covers progress*360/maxProgress degrees, so 25 of 100 gives 90.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        //第四个参数是否显示半径
        canvas.drawArc(rectF, -90, progress * 360.0f / maxProgress * 1.0f, false, progressPaint);

        // Integer percent of maxProgress; for example, 33 of 200 gives 16%.
        String text = progress * 100 / maxProgress + "%";

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        // 37 scaled pixels, so the size follows the user's font scale.
        textPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 37);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setStrokeWidth(0);
        Rect bound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bound);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int top = fontMetrics.bottom - fontMetrics.top;
        // The baseline is placed so the font's top-to-bottom box is centered. For example, top -40
        // and bottom 10 give height 50 and a baseline of center+25-10 = center+15.
        canvas.drawText(text, center, center + top / 2 - fontMetrics.bottom, textPaint);
    }
}
