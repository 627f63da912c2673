package com.aldetec.hanwei.common.widgets.superbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldetec.hanwei.common.R;

/**
 * 自定义形状背景的按钮：背景色或渐变、圆角、边框，属性与 ShapeLayout 相同。
 */
public class SuperButton extends AppCompatTextView {
    public int colorNormal = 0xFFFFFFFF;
    public int shapeType = 2;
    public int colorStart = 0xFFFFFFFF;
    public int colorEnd = 0xFFFFFFFF;
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
    public GradientDrawable shapeDrawable = new GradientDrawable();

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLayout);
        colorNormal = typedArray.getColor(R.styleable.ShapeLayout_shape_color_normal, colorNormal);
        shapeType = typedArray.getInt(R.styleable.ShapeLayout_shape_type, shapeType);
        colorStart = typedArray.getColor(R.styleable.ShapeLayout_shape_color_start, colorStart);
        colorEnd = typedArray.getColor(R.styleable.ShapeLayout_shape_color_end, colorEnd);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeLayout_shape_corner, 0);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeLayout_shape_border_width, 0);
        borderColor = typedArray.getColor(R.styleable.ShapeLayout_shape_border_color, 0);
        boolean hasGradient = typedArray.hasValue(R.styleable.ShapeLayout_shape_color_start)
                && typedArray.hasValue(R.styleable.ShapeLayout_shape_color_end);
        typedArray.recycle();
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        shapeDrawable.setShape(shapeType == GradientDrawable.OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shapeDrawable.setCornerRadius(cornerRadius);
        if (!hasGradient) {
            shapeDrawable.setColor(colorNormal);
        } else {
            shapeDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            shapeDrawable.setColors(new int[]{colorStart, colorEnd});
        }
        shapeDrawable.setStroke(borderWidth, borderColor);
        setBackground(shapeDrawable);
    }

    /** 设置背景色（取代渐变） */
    public void setColorNormal(@ColorInt int normalColor) {
        colorNormal = normalColor;
        shapeDrawable.setColor(normalColor);
        setBackground(shapeDrawable);
    }

    /** 设置渐变背景色 */
    public void setColorStartAndEnd(@ColorInt int colorStart, @ColorInt int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        shapeDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        shapeDrawable.setColors(new int[]{colorStart, colorEnd});
        setBackground(shapeDrawable);
    }

    /** 设置边框颜色，宽度不变 */
    public void setBorderColor(@ColorInt int color) {
        borderColor = color;
        shapeDrawable.setStroke(borderWidth, borderColor);
    }

    /** 设置字体样式，如 Typeface.BOLD */
    public void setTextStyle(int style) {
        setTypeface(Typeface.create(getTypeface(), style));
    }

    /** 可点击时才响应点击，不可点击时置灰 */
    public void setButtonClickable(boolean clickable) {
        setClickable(clickable);
        setEnabled(clickable);
    }
}
