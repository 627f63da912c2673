/*
 * Builds one styled, partly clickable text for a TextView out of segments added in order. Each
 * append call converts the size from dip to pixels and queues a segment. parse joins all segment
 * texts, then walks the same list with a running offset and lays color, white background and
 * absolute-size spans over each segment's range, plus click and underline spans where a listener
 * was given. It finally installs LinkMovementMethod so the clicks arrive. Segments are never
 * removed, so a second parse renders everything appended so far.
 */
package com.calverex.smart.country.select.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.utils.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class TextParser {

    /**
     * Forwards clicks to the given listener; with a null listener the span still exists but does
     * nothing when tapped.
     */
    public static class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // keep the text's own colors instead of the default link style
        }
    }

    /**
     * Append order fixes the character offsets that parse computes, so segments must be added in
     * display order.
     */
    private List<TextBean> textList = new LinkedList<>();

    /**
     * Add text with no-click event.
     *
     * @param text  text
     * @param size  size
     * @param color color
     * @return {@link TextParser}
     */
    public TextParser append(String text, int size, int color) {
        // A null text is skipped silently and this is still returned, so a chain of append calls
        // keeps going.
        if (text == null) {
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        // Stored in pixels because AbsoluteSizeSpan(int) reads its size as pixels.
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), size);
        textBean.color = color;
        textList.add(textBean);
        return this;
    }

    public void parse(TextView textView) {
        StringBuilder stringBuilder = new StringBuilder();
        for (TextBean textBean : textList) {
            stringBuilder.append(textBean.text);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        // Running offset into the joined text: with "Agree " (6 chars) then "Terms" (5), the
        // second segment's spans cover 6 to 11.
        int start = 0;
        for (TextBean textBean : textList) {
            if (textBean.onClickListener != null) {
                ClickableSpan clickableSpan = new MyClickableSpan(textBean.onClickListener);
                spannableStringBuilder.setSpan(clickableSpan, start, start + textBean.text.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, start + textBean.text.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Color, background and size apply to every segment, clickable or not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(textBean.color), start,
                    start + textBean.text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.WHITE), start, start + textBean.text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(textBean.size), start, start + textBean.text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start += textBean.text.length();
        }
        // Without this movement method the TextView does not deliver touches to ClickableSpan, so
        // the listeners would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }

    /**
     * Add text with click event.
     *
     * @param text            text
     * @param size            size
     * @param color           color
     * @param onClickListener onClickListener
     * @return {@link TextParser}
     */
    public TextParser append(String text, int size, int color, View.OnClickListener onClickListener) {
        if (text == null) {
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), size);
        textBean.color = color;
        textBean.onClickListener = onClickListener;
        textList.add(textBean);
        return this;
    }

    /**
     * The constructor is private, so only TextParser itself can create segments, through append.
     */
    public static class TextBean {
        private String text;
        private int size;
        private int color;
        private View.OnClickListener onClickListener;

        private TextBean() {
        }
    }
}
