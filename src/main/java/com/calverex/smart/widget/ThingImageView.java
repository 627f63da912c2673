package com.calverex.smart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

/** The app's imageview, themed like the rest of the smart-home screens. */
public class ThingImageView extends AppCompatImageView {
    public ThingImageView(Context context) {
        super(context);
    }

    public ThingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the drawable tinted with the given colour (a toolbar icon drawn in the page's colour).
     * The drawable is mutated first, so other users of the same drawable keep their colour.
     */
    public void setImageDrawable(Drawable drawable, int tintColor) {
        if (drawable == null) {
            setImageDrawable(null);
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, tintColor);
        setImageDrawable(wrapped);
    }
}
