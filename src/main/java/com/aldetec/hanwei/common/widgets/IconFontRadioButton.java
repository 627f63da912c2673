/*
 * A radio button that uses an icon font loaded from the app's assets, so its text can show icon
 * glyphs. The asset path comes from the iconFontPath attribute, or a default path when the
 * attribute is absent or empty.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.aldetec.hanwei.common.R;

public class IconFontRadioButton extends AppCompatRadioButton {

    public IconFontRadioButton(Context context) {
        // Both shorter constructors pass through to the three-argument one, so the font is loaded
        // in every case.
        this(context, null);
    }

    public IconFontRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconFont);
        if (typedArray != null) {
            String fontPath = typedArray.getString(R.styleable.IconFont_iconFontPath);
            if (TextUtils.isEmpty(fontPath)) {
                fontPath = "iconfont/iconfont.ttf";
            }
            // A new Typeface is made from assets each time a button is built; a path with no
            // matching asset makes this call throw rather than return null.
            Typeface iconfont = Typeface.createFromAsset(context.getAssets(), fontPath);
            if (iconfont != null) {
                setTypeface(iconfont);
            }
            typedArray.recycle();
        }
    }
}
