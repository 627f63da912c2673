/*
 * TextView that renders text in an icon font loaded from the app assets, with a helper that
 * applies an optional colour and sp size to the whole icon string. Each constructor runs
 * initTypeface, which loads the font once into a static holder shared by all instances and stores
 * the context that setIcon later uses for display metrics.
 */
package com.syverio.sharelib.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用 assets 中 fonts/iconfont.ttf 字体显示图标的 TextView
 */
public class IconFontTextView extends AppCompatTextView {

    public Context context;

    public IconFontTextView(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    public final void initTypeface(Context context, AttributeSet attrs) {
        this.context = context;
        Typeface typeface;
        // 字体只加载一次，全局共用
        synchronized (IconFontTypeFace.class) {
            if (IconFontTypeFace.typeface == null) {
                try {
                    IconFontTypeFace.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            typeface = IconFontTypeFace.typeface;
        }
        setTypeface(typeface);
    }

    /**
     * 设置图标内容
     *
     * @param icon          图标文字
     * @param iconColor     图标颜色值，传0时不设置颜色
     * @param iconTextSize  图标大小（sp），不大于0时不设置大小
     */
    public void setIcon(String icon, int iconColor, float iconTextSize) {
        SpannableString spannableString = new SpannableString(icon);
        if (iconColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(iconColor),
                    0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (iconTextSize > 0) {
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts sp to pixels and rounds half up: 13sp at scaledDensity 2.75 is 35.75, plus
            // 0.5 is 36.25, truncated to 36.
            int size = (int) (iconTextSize * density + 0.5f);
            spannableString.setSpan(new AbsoluteSizeSpan(size),
                    0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
    }

    /**
     * 字体只需要加载一次
     */
    public static class IconFontTypeFace {

        public static Typeface typeface;
    }
}
