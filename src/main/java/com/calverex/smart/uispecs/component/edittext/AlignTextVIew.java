/*
 * Draws the view's text justified across the content width once it wraps to more than five lines.
 * It leaves the last line unstretched. onDraw reads the line breaks from the view's own Layout and
 * passes each non-final line to drawScaledText, which spreads the spare width evenly between
 * characters. Text that is not a plain String goes to the normal TextView drawing. Shorter text,
 * or any text after setIsOnLeft(false), is redrawn through a centered StaticLayout instead.
 */
package com.calverex.smart.uispecs.component.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlignTextVIew extends AppCompatTextView {

    /**
     * Reassigned on every draw from getPaint(), so it is the view's own paint and not a separate
     * copy.
     */
    private Paint mPaint;
    private boolean isOnLeft = true;

    public AlignTextVIew(Context context) {
        super(context);
    }

    public AlignTextVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint = getPaint();
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(this.getTextSize());
        CharSequence textSequence = getText();
        // A Spanned or other non-String CharSequence cannot be cut up with substring, so it keeps
        // the stock rendering.
        if (!(textSequence instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        String text = (String) textSequence;
        Layout layout = getLayout();
        if (null == layout) {
            return;
        }

        // 如果超过5行，开始做文字拉伸处理
        if (layout.getLineCount() > 5 && isOnLeft) {
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Layout baselines are relative to the text area, so the top padding is added to
                // get canvas coordinates.
                int lineBaseline = layout.getLineBaseline(i) + getPaddingTop();
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                if (layout.getLineCount() == 1) {
                    float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                    String line = text.substring(lineStart, lineEnd);
                    drawScaledText(canvas, line, lineBaseline, width);
                } else if (i == layout.getLineCount() - 1) {
                    //最后一行不执行拉伸操作
                    String line = text.substring(lineStart);
                    canvas.drawText(line, getPaddingLeft(), lineBaseline, getPaint());
                    break;
                } else {
                    float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                    String line = text.substring(lineStart, lineEnd);
                    drawScaledText(canvas, line, lineBaseline, width);
                }
            }
        } else {
            // Uses the full view width and center alignment. Extra line spacing is 0, and no
            // padding is applied here.
            StaticLayout staticLayout = new StaticLayout(getText(), getPaint(), getWidth(), Layout.Alignment.ALIGN_CENTER,
                    getLineSpacingMultiplier(), 0.0f, false);
            staticLayout.draw(canvas);
            return;
        }
    }

    /**
     * The parameter x is used as the baseline y coordinate, and lineWidth is the line's natural
     * measured width.
     */
    private void drawScaledText(Canvas canvas, String line, float x, float lineWidth) {
        if (line.length() < 1) {
            return;
        }

        float x_coo = (float) getPaddingLeft();
        float d = 0;

        // 如果有返回符号（在某种情况下会有）
        boolean b0 = (line.charAt(line.length() - 1) == '\n');
        // 如果只是一个文字
        boolean b1 = ((line.length() - 1) == 0);
        // A trailing newline or a single character is drawn unstretched. For one character this
        // also avoids dividing by zero.
        if (b0 || b1) {
            canvas.drawText(line, x_coo, x, getPaint());
            return;
        }
        // The spare width is split over the gaps between characters. With a measured width of 300,
        // padding of 10 on each side, lineWidth 240 and 5 characters, d = (300 − 240 − 20) / 4 =
        // 10.
        d = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / (line.length() - 1);

        for (int i = 0; i < line.length(); i++) {
            String aLine = String.valueOf(line.charAt(i));
            float aWidth = Layout.getDesiredWidth(aLine, getPaint());
            canvas.drawText(aLine, x_coo, x, getPaint());
            // Each character advances by its own width plus d, so the last glyph ends at the right
            // padding edge.
            x_coo += (aWidth + d);
        }
    }

    /**
     * Passing false sends every draw to the centered StaticLayout branch, whatever the line count.
     */
    public void setIsOnLeft(boolean isOnLeft) {
        this.isOnLeft = isOnLeft;
    }
}
