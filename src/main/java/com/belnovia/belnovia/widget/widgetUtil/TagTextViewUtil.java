/*
 * Sets the text of a TagTextView and turns null or empty input into an empty string, so the view
 * never receives null.
 */
package com.belnovia.belnovia.widget.widgetUtil;

import android.content.Context;
import android.text.TextUtils;

import com.belnovia.belnovia.widget.TagTextView;

/**
 * 标签TagTextView工具类
 */
public class TagTextViewUtil {


    /**
     * 设置带标签文字
     */
    public static void setTagText(Context context, String str, TagTextView tagTextView) {
        if (!TextUtils.isEmpty(str)) {
            tagTextView.setText(str);
        } else {
            tagTextView.setText("");
        }
    }


}
