/*
 * Shows an optional label with a divider, then a text that is either cut to one line or split
 * across two TextViews. In two-line mode, setTextAndTag first puts the whole text into the first
 * view with no line limit. On the next pre-draw it reads how that view wrapped the text. It then
 * gives the first wrapped line to the first view and the second wrapped line to the second view,
 * and drops the rest.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.belnovia.R;

/**
 * 限制2行的多行文字view
 */
public class TwoLinesTagView extends LinearLayout {

    public TextView labelView, oneLineView, twoLineView;
    public View dividerView;

    public TwoLinesTagView(Context context) {
        super(context);
        initViews(context);
    }

    public TwoLinesTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TwoLinesTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_two_lines_tag, this, true);
        labelView = (TextView) findViewById(R.id.tv_label);
        oneLineView = (TextView) findViewById(R.id.tv_one_line);
        twoLineView = (TextView) findViewById(R.id.tv_two_line);
        dividerView = findViewById(R.id.view_divider);
    }

    /**
     * Both sizes use TextView.setTextSize's default unit, scaled pixels.
     */
    public void setTextSize(int textSize, int tagTextSize) {
        labelView.setTextSize(tagTextSize);
        oneLineView.setTextSize(textSize);
        twoLineView.setTextSize(textSize);
    }

    public void setTextAndTag(final String text, String tag, boolean isOneLine) {
        // A null or empty tag hides both the label and its divider.
        if (TextUtils.isEmpty(tag)) {
            labelView.setVisibility(GONE);
            dividerView.setVisibility(GONE);
        } else {
            labelView.setVisibility(VISIBLE);
            dividerView.setVisibility(VISIBLE);
            labelView.setText(tag);
        }
        oneLineView.setText(text);
        if (isOneLine) {
            oneLineView.setMaxLines(1);
            twoLineView.setVisibility(GONE);
        } else {
            // Removing the limit lets the view wrap the full text, so the pre-draw pass can read
            // where each line ends.
            oneLineView.setMaxLines(Integer.MAX_VALUE);
            twoLineView.setVisibility(VISIBLE);
            oneLineView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            Layout layout = oneLineView.getLayout();
                            int start = 0;
                            int end = 0;
                            String showText = "";
                            String twoLineText = "";
                            // Removed at once so the split runs only once; otherwise the shortened
                            // text set below would be split again on the next draw.
                            oneLineView.getViewTreeObserver().removeOnPreDrawListener(this);
                            //textview实际的行数
                            int lineCount = oneLineView.getLineCount();
                            for (int index = 0; index < lineCount; ++index) {
                                //当前行起始位置
                                start = end;
                                //当前行结束位置
                                end = layout.getLineEnd(index);
                                if (index == 0) {
                                    showText = text.substring(start, end);
                                } else if (index == 1) {
                                    twoLineText = text.substring(start, end);
                                }
                            }
                            oneLineView.setText(showText);
                            twoLineView.setText(twoLineText);
                            // Returning true lets the current frame draw.
                            return true;
                        }
                    }
            );
        }
    }
}
