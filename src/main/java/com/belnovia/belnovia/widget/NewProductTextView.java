package com.belnovia.belnovia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Goods name that can start with a tag (e.g. "new product") in white on the shop's red.
 */
public class NewProductTextView extends AppCompatTextView {

    private static final int TAG_BACKGROUND = Color.parseColor("#E74D4D");

    public NewProductTextView(Context context) {
        super(context);
    }

    public NewProductTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows tag, a space and then content. */
    public void setContentAndTag(String content, String tag) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(tag);
        text.setSpan(new BackgroundColorSpan(TAG_BACKGROUND), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(' ');
        if (content != null) {
            text.append(content);
        }
        setText(text);
    }
}
