package com.calverex.smart.gallery.preview.widget.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** An action of the preview's bottom bar: an icon over a title, each with a normal and a selected look. */
public interface IFuncItemUi {
    void setContext(Context context);

    View getContentView();

    ImageView getIconView();

    TextView getTitleView();

    void setIconColorFilter(int normalColor, int selectedColor);

    void setIconDrawable(Drawable drawable);

    void setIconImageResource(int resId);

    void setSelected(boolean selected);

    void setTitle(String title);

    void setTitleColor(int normalColor, int selectedColor);

    void setIconDrawable(Drawable normalDrawable, Drawable selectedDrawable);

    void setIconDrawable(int normalDrawable, int selectedDrawable);

    void setTitle(int titleRes);

    void setTitleColor(ColorStateList colorStateList);
}
