/*
 * Progress bar that draws a label followed by a whole-number percentage, centred over the bar.
 * setProgress rebuilds the label from the text set by setText and the new progress before passing
 * the value to ProgressBar. onDraw paints that stored string after the bar itself. Every
 * constructor creates the paint with 16sp black anti-aliased text, and setPaintColor changes its
 * colour later.
 */
package com.calverex.smart.panel.firmware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.calverex.smart.utils.DensityUtil;

public class TextProgressBar extends ProgressBar {
    private Context mContext;
    private Paint mPaint;
    private String text;
    private String downloadingText;

    public TextProgressBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);// 设置画笔颜色
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int textSp = DensityUtil.sp2px(mContext, 16.0F);
        mPaint.setTextSize(textSp);// 设置字体大小
    }

    /**
     * The percentage is truncated, not rounded: with max 200 and progress 101, x is 50.5 and the
     * label ends in 50%. The text field is read at this moment, so setText must come before
     * setProgress for new text to appear.
     */
    private void setProgressText(int progress) {
        float x = progress * 1.0F / getMax() * 100.0F;
        int percentage = (int) x;
        downloadingText = text + " " + String.valueOf(percentage) + "%";
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = new Rect();
        mPaint.getTextBounds(downloadingText, 0, downloadingText.length(), rect);
        int textWidthPx = rect.width();
        // The label is centred horizontally by its measured width. drawText treats y as the
        // baseline, so the baseline sits half the 16sp text size below the vertical middle, which
        // roughly centres the glyphs.
        int x = getWidth() / 2 - textWidthPx / 2;
        int y = getHeight() / 2 + (DensityUtil.sp2px(mContext, 16.0F)) / 2;
        canvas.drawText(downloadingText, x, y, mPaint);
    }

    public void setPaintColor(int paintColor) {
        mPaint.setColor(paintColor);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgressText(progress);
        super.setProgress(progress);
    }
}
