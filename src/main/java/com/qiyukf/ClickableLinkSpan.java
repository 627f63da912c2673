/*
 * A clickable text span that forwards a tap to an optional listener, passing along its context,
 * the full link list and its own index. It draws in the paint's link color without an underline.
 */
package com.qiyukf;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

public class ClickableLinkSpan extends ClickableSpan {
    /* 含有链接的TextView 上下文 */
    private Context context;
    /* 链接信息 */
    private List<String> values;
    /* 被点击的第几个链接 */
    private int position;

    /* 监听器 */
    private LinkClickListener listener;

    public ClickableLinkSpan(Context context, List<String> urls, int position) {
        this.context = context;
        this.values = urls;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing, so setListener must be called for the span to
        // react.
        if (listener != null) {
            listener.onLinkClick(context, values, position);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Takes the theme link color from the paint itself, and turns off the underline that
        // ClickableSpan would draw by default.
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }

    public void setListener(LinkClickListener listener) {
        this.listener = listener;
    }

}
