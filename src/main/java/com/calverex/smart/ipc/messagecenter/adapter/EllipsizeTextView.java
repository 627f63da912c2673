/*
 * Makes a text view end with an extra clickable string, set through setClickableSpan, even when
 * maxLines cuts the text. While the workaround is enabled, each draw has onDraw measure the
 * current layout. getSpannable then builds a shortened copy of the text with "..." and the click
 * string appended, and onDraw attaches the span to that tail and sets the copy as the new text.
 * Once the text ends with the click string, getSpannable returns null, so later draws leave the
 * text as it is.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView{

    /**
     * 省略号
     */
    private static final String THREE_DOTS = "...";


    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    /**
     * 是否允许启用这个优化Ellipsize的方案
     */
    private volatile boolean enableEllipsizeWorkaround = true;



    /**
     * Reused across draws: getSpannable clears it instead of creating a new builder once one
     * exists.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private ClickableSpan clickableSpan;
    /**
     * When this is null or empty, getSpannable returns null and the text is never rewritten.
     */
    private String clickStr = null;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *
     * @param inputStr 输入的字符串
     * @param lastLineStart 估算的可容纳文字长度
     * @param lastLineEnd 最后一行可见的结束的位置
     * @param isExcess 最后一行是否有文字，布局不能容纳下
     * @return 拼接后的文本，无需处理时返回null
     */
    private SpannableStringBuilder getSpannable(CharSequence inputStr, int lastLineStart, int lastLineEnd,boolean isExcess) {
        int clickLength = clickStr == null ? 0 : clickStr.length();

        //有点击文字且尚未追加
        if(clickLength != 0 && !inputStr.toString().endsWith(clickStr)){
            if (null == spannableStringBuilder) {
                spannableStringBuilder = new SpannableStringBuilder();
            } else {
                spannableStringBuilder.clear();
            }

            // Shortens only when the last line ends at index 3 or later and the text plus the
            // click string would exceed the estimated capacity. Otherwise the click string is
            // appended to the full text.
            if (lastLineEnd >= THREE_DOTS_LENGTH  &&
                    (inputStr.length() + clickLength) > lastLineStart) {
                if(inputStr instanceof String) {
                    String inputString = (String)inputStr;
                    // If a line break comes before the last visible end, the text is kept up to
                    // that end with no dots added.
                    if (inputString.substring(0, lastLineEnd).contains("\n")) {
                        spannableStringBuilder.append(inputStr.subSequence(0, lastLineEnd));
                    } else if (isExcess) {
                        // Leaves room for the dots and the click string so the result ends where
                        // the last line did. For example, lastLineEnd 60 with a 2-char click
                        // string gives index 55, so 55 chars, then "...", then the click string
                        // make 60.
                        int index = lastLineEnd - THREE_DOTS_LENGTH - clickLength;
                        if (index > 0) {
                            spannableStringBuilder.append(inputStr.subSequence(0, index)).append(THREE_DOTS);
                        } else {
                            // When that room would be zero or less, the first three chars are kept
                            // before the dots instead.
                            spannableStringBuilder.append(inputStr.subSequence(0, THREE_DOTS_LENGTH)).append(THREE_DOTS);
                        }
                    } else {
                        spannableStringBuilder.append(inputStr.subSequence(0, lastLineEnd));
                    }
                    spannableStringBuilder.append(clickStr);
                } else {
                    if (inputStr.toString().substring(0, lastLineEnd).contains("\n")) {
                        spannableStringBuilder.append(inputStr.subSequence(0, lastLineEnd));
                    } else if (isExcess) {
                        int index = lastLineEnd - THREE_DOTS_LENGTH - clickLength;
                        if (index > 0) {
                            spannableStringBuilder.append(inputStr.subSequence(0, index)).append(THREE_DOTS);
                        } else {
                            spannableStringBuilder.append(inputStr.subSequence(0, THREE_DOTS_LENGTH)).append(THREE_DOTS);
                        }
                    } else {
                        // Here, for non-String text, the whole text is kept, while the String
                        // branch keeps only up to lastLineEnd.
                        spannableStringBuilder.append(inputStr);
                    }
                    spannableStringBuilder.append(clickStr);
                }
            } else {
                spannableStringBuilder.append(inputStr).append(clickStr);
            }
            return spannableStringBuilder;
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas){
        // 是否启用该Ellipsize优化方案
        if (enableEllipsizeWorkaround) {
            final Layout layout = getLayout();
            int clickLength = clickStr == null ? 0 : clickStr.length();

            int start;
            // When the layout reaches maxLines, the last allowed line is treated as overflowing,
            // so isExcess is true. Otherwise the actual last line is used and isExcess is false.
            if(layout.getLineCount() >= getMaxLines()) {
                // The capacity estimate assumes every line holds as many chars as the first. A
                // first line ending at 20, maxLines 3 and a 2-char click string give 20*3-2 = 58.
                // With a single line, the estimate is that line's visible end.
                start = getMaxLines() - 1 > 0 ? layout.getLineVisibleEnd(0) * getMaxLines() - clickLength : layout.getLineVisibleEnd(getMaxLines() - 1);
                spannableStringBuilder = getSpannable(getText(), start, layout.getLineVisibleEnd(getMaxLines() - 1), true);
            } else{
                start = layout.getLineCount() - 1 > 0 ? layout.getLineVisibleEnd(0) * getMaxLines() -  clickLength : layout.getLineVisibleEnd(layout.getLineCount() - 1);
                spannableStringBuilder = getSpannable(getText(), start, layout.getLineVisibleEnd(layout.getLineCount() - 1), false);
            }
            if (spannableStringBuilder != null) {
                if(clickableSpan != null) {
                    // clickStr is non-null here, because a builder is returned only when
                    // clickLength is nonzero. The span covers exactly the click string appended at
                    // the end.
                    spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - clickStr.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(spannableStringBuilder);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Takes effect on the next draw, and both arguments may be null. A null span with a click
     * string still appends the string, just without a click handler.
     */
    public void setClickableSpan(@Nullable ClickableSpan span, @Nullable String clickStr) {
        this.clickableSpan = span;
        this.clickStr = clickStr;
    }

    /**
     * 设置是否启用该Ellipsize优化方案
     */
    public void setEnableEllipsizeWorkaround(boolean enabled) {
        enableEllipsizeWorkaround = enabled;
    }
}
