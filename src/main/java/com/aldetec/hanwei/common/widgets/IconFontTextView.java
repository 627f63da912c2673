/*
 * A text view that shows its text in an icon font loaded from the app's assets, from the
 * iconFontPath attribute path or a default path when none is given. IconEditText builds its two
 * icons from this class in code, which passes no attributes and so always takes the default font.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.R;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconFont);
        if (ta != null) {
            String fontPath = ta.getString(R.styleable.IconFont_iconFontPath);
            if (TextUtils.isEmpty(fontPath)) {
                fontPath = "iconfont/iconfont.ttf";
            }
            // Loads a fresh Typeface for each view; a missing asset makes this call throw instead
            // of returning null.
            Typeface iconfont = Typeface.createFromAsset(context.getAssets(), fontPath);
            if (iconfont != null) {
                setTypeface(iconfont);
            }
            ta.recycle();
        }
    }
}
