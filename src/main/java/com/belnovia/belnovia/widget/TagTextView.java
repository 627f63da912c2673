/*
 * A TextView that draws a tag label as an image at the start of its text. The constructor reads
 * the tag background, tag text color, two style flags and a text size from XML attributes.
 * setContentAndTag then inflates a small tag layout and styles it from those fields. It measures
 * and lays that layout out off screen, copies it into a bitmap, and places the bitmap over the
 * tag's characters with a CenterAlignImageSpan. Style fields are read once per call, so change
 * them before calling setContentAndTag.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;

/**
 * desc   : 在TextView开头添加标签
 */
public class TagTextView extends AppCompatTextView {

    public TextView tagView;
    /**
     * Tag text followed by content, rebuilt on each setContentAndTag call.
     */
    public StringBuffer textBuffer;
    /**
     * When false, the tag uses the hollow outlined style instead of the layout's own look.
     */
    public boolean filled = true;
    /**
     * When true, the tag becomes plain red 14sp text with no background or end margin, unless
     * tagBackground is set, because that is applied afterwards.
     */
    public boolean suitCombination = false;

    /**
     * Pixel size for the tag text; 0 keeps the size from the tag layout.
     */
    public int textSize;
    public Drawable tagBackground;
    //10086 表示未设置标签文字颜色
    public int tagTextColor = 10086;
    public Context context;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);

    }

    public TagTextView(Context context, AttributeSet attributeSet, int deStyle) {
        super(context, attributeSet, deStyle);
        this.context = context;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TagTextView, deStyle, 0);
        int n = ta.getIndexCount();
        // Attributes are matched by their index in the styleable array; any index other than the
        // four listed cases is read as the tag text size, with 16sp as the default.
        for (int i = 0; i < n; i++) {

            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    tagBackground = ta.getDrawable(attr);
                    break;
                case 3:
                    tagTextColor = ta.getColor(attr, 0xe74d4d);
                    break;
                case 2:
                    suitCombination = ta.getBoolean(attr, false);
                    break;
                case 1:
                    filled = ta.getBoolean(attr, true);
                    break;
                default:
                    textSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // After recycling, the TypedArray must not be read again.
        ta.recycle();
    }

    public void setContentAndTag(String content, String tag) {
        // The tag goes first so the image span can cover characters 0 to tag.length().
        textBuffer = new StringBuffer();
        textBuffer.append(tag);
        textBuffer.append(content);
        SpannableString spannableString = new SpannableString(textBuffer);
        // Inflated with no parent, so it is sized to its content by the UNSPECIFIED measure below.
        View linearLayout = LayoutInflater.from(context).inflate(R.layout.app_view_textview_tag, null);
        tagView = (TextView) linearLayout.findViewById(R.id.tv_app_widget_text_tag);
        tagView.setText(tag);
        if (textSize > 0) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        //如果是空心标签
        if (!filled) {
            tagView.setTextColor(ContextCompat.getColor(context, R.color.color_f19600));
            tagView.setBackgroundResource(R.drawable.common_shape_f19600_hollow_radius_2dp_bg);
        }
        // Applied after the hollow style, so its text color wins over that style.
        if (suitCombination) {
            tagView.setTextColor(ContextCompat.getColor(context, R.color.color_dc0000));
            tagView.setBackground(null);
            tagView.setPadding(0,0,0,2);
            ((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMarginEnd(0);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        // A custom background overrides both styles above; its text color is applied only when
        // that attribute was given.
        if (tagBackground != null) {
            tagView.setBackground(tagBackground);
            if (tagTextColor != 10086)
                tagView.setTextColor(tagTextColor);
        }
        // The layout never joins a window, so it has to be measured and laid out by hand before
        // its drawing cache holds a bitmap.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(),
                linearLayout.getMeasuredHeight());
        linearLayout.buildDrawingCache();
        Bitmap bitmap = linearLayout.getDrawingCache();

        BitmapDrawable drawable = new BitmapDrawable(bitmap);//转换成BitmapDrawable
        //图片位置
        drawable.setBounds(0, -8, tagView.getWidth(), tagView.getHeight() - 8);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The span stands in for the tag characters, so the tag text is not drawn a second time as
        // plain text.
        spannableString.setSpan(imageSpan, 0, tag.length(), 0);

        this.setText(spannableString);
    }

    public TextView getTagTv() {
        return tagView;
    }

    /**
     * Takes effect only on the next setContentAndTag call.
     */
    public void setSuitCombination(boolean suitCombination) {
        this.suitCombination = suitCombination;
    }
}
