/*
 * Draws a rounded dark panel with a circular progress ring and an optional caption below it, and
 * replaces the ring with a completion icon once progress reaches 100. Callers either set progress
 * directly or start an ObjectAnimator, which drives the "progress" property through setProgress.
 * Every setter writes into shared Paint objects that onDraw reads on the next redraw. init must
 * run from each constructor before any setter, because the setters write into the paints it
 * creates. Detaching cancels any running animation.
 */
package com.calverex.smart.camera.panelimpl.dialog.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.panelimpl.base.util.DensityUtil;

public class CircularProgressBar extends View {

    //设置进度
    private float progress = 0f;
    //描边宽度
    private float strokeWidth = DensityUtil.dip2px(2.0f);
    //背景圆角
    private int backgroundCorner = DensityUtil.dip2px(8.0f);

    //画笔
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint foregroundPaint;
    private Paint textPaint;

    /**
     * onDraw reuses this rectangle, first for the full-view background and then for the circle
     * bounds, so after each draw it holds the circle rectangle.
     */
    private RectF rectF;
    private ObjectAnimator objectAnimator;
    //进度条颜色
    private int progressColor = Color.WHITE;
    //进度转圈底色
    private int progressBgColor = Color.argb(255,83,83,83);
    //Dialog背景色
    private int backgroundColor = Color.argb(225,30,30,30);

    private int radius = DensityUtil.dip2px(20.0f);
    private float textSize;
    private int textColor = Color.WHITE;
    private boolean hideText;

    /**
     * Arc start in Canvas degrees, where 0 points right and angles grow clockwise, so -90 starts
     * the ring at the top.
     */
    private int startAngle = -90;
    private String textStr;

    //Check image
    private Bitmap temp;
    private Rect mSrcRect;

    //初始化
    private void init(Context context, AttributeSet attrs) {
        // The paints take their colours and widths from the field defaults, so later changes must
        // go through the setters to reach them.
        rectF = new RectF();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(progressBgColor);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);

        // The size is converted from sp so it follows the user's font scale. onDraw also uses it
        // as the amount the ring is lifted above the caption.
        textSize = DensityUtil.sp2px(context,14.0f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the animator from calling setProgress on a view that is no longer
        // attached. The field is nulled so the next animation creates a fresh animator.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        super.onDetachedFromWindow();
        temp = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //根据画布的大小更新矩形
        rectF.set(0, 0, getWidth(), getHeight());

        //绘制背景
        canvas.drawRoundRect(rectF, backgroundCorner, backgroundCorner, backgroundPaint);

        // When text is shown, the ring moves up by one text height. For example, a 300x300 view
        // with radius 60 and textSize 42 gives a ring centred at y=108, with bounds from 90 to 210
        // across and 48 to 168 down.
        float textOffsetY = hideText ? 0 : textSize;

        rectF.set(
                (float)getWidth()/2.0f-radius ,
                (float)getHeight()/2.0f-textOffsetY-radius,
                (float)getWidth()/2.0f+radius ,
                (float)getHeight()/2.0f-textOffsetY+radius);

        // setProgress clamps its input, so any value above 100 also lands in the icon branch.
        if (progress < 100) {
            //绘制前景圆形
            canvas.drawOval(rectF,foregroundPaint);

            // The sweep grows linearly with progress: 25 gives 90 degrees, drawn clockwise from
            // the top to the right-hand side.
            float progressAngle = 360*progress/100f;
            //绘制进度
            canvas.drawArc(rectF,startAngle,progressAngle,false,progressPaint);
        } else {
            // The icon is decoded on every draw at 100 and, on a software canvas, recycled right
            // after. A null decode result throws here, and the catch skips the icon for that frame.
            try{
                //绘制勾选的完成icon
                temp = BitmapFactory.decodeResource(getResources(),R.drawable.progress_complete_icon);
                mSrcRect = new Rect(0, 0, temp.getWidth(), temp.getHeight());
                canvas.drawBitmap(temp, mSrcRect, rectF, progressPaint);
                //回收垃圾
                if (!canvas.isHardwareAccelerated()) {
                    temp.recycle();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (hideText) return;

        // Without custom text, show the current percentage
        String text = textStr;
        if (TextUtils.isEmpty(text)) {
            // progress is a float, so the caption reads like "25.0%".
            text = progress + "%";
        }
        int textSpace = (int)textPaint.measureText(text, 0, text.length());
        // The text is centred using integer halves. Its baseline sits textSize below the point
        // radius under the view centre, two text heights below the lifted ring: with the numbers
        // above, that is y=252.
        canvas.drawText(text, (getWidth() / 2) - (textSpace / 2), (getHeight() / 2)+radius+textSize, textPaint);
    }

    public CircularProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //1 设置 dialog 背景色
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Both the stored value and the paint are updated, because onDraw reads only the paint.
        backgroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    //2 获取 dialog 背景色
    public int getBackgroundColor() {
        return backgroundColor;
    }

    //4 设置颜色
    public void setColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
        requestLayout();
    }

    //5 获取进度条颜色
    public int getColor() {
        return progressColor;
    }

    //6 设置进度
    public void setProgress(float progress) {
        // Clamps the value to 0..100, so -5 stores 0 and 150 stores 100. ObjectAnimator calls this
        // setter on every frame of the "progress" property, and invalidate triggers the redraw.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    //7 获取进度
    public float getProgress() {
        return progress;
    }

    //8 设置进度条宽度
    public void setProgressBarWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Applied to both the track and the progress arc so they keep the same thickness.
        foregroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        requestLayout();
        invalidate();
    }

    //9 获取进度条宽度
    public float getProgressBarWidth() {
        return strokeWidth;
    }

    //10 设置百分比文本
    public void setText(String text) {
        // This only stores the text. It appears at the next redraw triggered by another setter.
        this.textStr = text;
    }

    //11 设置动画，进度
    public void setProgressWithAnimation(float progress) {
        setProgressWithAnimation(progress, 1500); //默认1.5秒
    }

    //12 设置动画，进度，时间
    public void setProgressWithAnimation(float progress, int duration) {
        // A running animation is cancelled first so that two animators never write progress at
        // once.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Given a single value, ObjectAnimator reads the start from getProgress. The ring
        // therefore animates from its current value to the target and slows toward the end, and
        // setProgress clamps each frame.
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    //13 控制百分比文本显示与隐藏
    public void hideProgressText(boolean hide) {
        // Takes effect at the next redraw, when the ring also returns to the vertical centre.
        hideText = hide;
    }
}
