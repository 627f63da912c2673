/*
 * Holds one segment of text with its size, color, style, underline flag, click callback and image
 * resource, for SpannableTextView to turn into spans. The Builder supplies the defaults: size from
 * the static defaultTextSize, opaque black, normal style and no underline.
 */
package com.aldetec.hanwei.common.widgets.spannabletextview;

import android.graphics.Typeface;

import com.aldetec.hanwei.common.widgets.spannabletextview.callback.OnTextClick;

public class Slice {

    /**
     * Static and shared by every Slice; SpannableTextView writes its own text size here when it is
     * initialised.
     */
    public static int defaultTextSize;

    public String text;
    public final boolean underline;
    public final int style;
    public int textColor;
    public final int textSize;
    public final OnTextClick clickListener;
    public final int imageResId;

    public Slice(Builder mBuilder) {
        this.text = mBuilder.text;
        this.textSize = mBuilder.textSize;
        this.textColor = mBuilder.textColor;
        this.style = mBuilder.style;
        this.underline = mBuilder.underline;
        this.clickListener = mBuilder.clickListener;
        // The image comes from the static Builder.sharedImageResId, not from the builder instance,
        // so every Slice built before that value is reset gets the same image.
        this.imageResId = Builder.sharedImageResId;
    }


    public static class Builder {
        public final String text;
        public int textSize;
        public int textColor;
        public int style;
        public boolean underline;
        public OnTextClick clickListener;
        public static int sharedImageResId;

        public Builder(String text) {
            this.textSize = defaultTextSize;
            this.textColor = 0xFF000000;
            this.style = Typeface.NORMAL;
            this.underline = false;

            this.text = text;
        }
    }
}
