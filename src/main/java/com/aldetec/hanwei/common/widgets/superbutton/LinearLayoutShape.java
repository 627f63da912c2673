/*
 * Draws a LinearLayout over a GradientDrawable background configured from ShapeLayout XML
 * attributes: a solid or two-color gradient fill, an oval or rectangle shape, per-corner radii and
 * a border stroke. The two shorter constructors chain into the three-argument one, which reads the
 * attributes into public fields, builds the drawable once and sets it as the background. The
 * public setters then change that same drawable along with the matching fields.
 */
package com.aldetec.hanwei.common.widgets.superbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.R;

/***
 * 自定义形状背景色的布局
 */
public class LinearLayoutShape extends LinearLayout {
    //变量区域
    public int colorNormal = 0xFFFFFFFF;       //正常的颜色
    public int shapeType = 2; //形状，矩形还是圆形，默认矩形
    /**
     * The initial white is a placeholder; the gradient is used only when both the start and end
     * attributes are present.
     */
    public int colorStart = 0xFFFFFFFF;
    public int colorEnd = 0xFFFFFFFF;
    /**
     * Direction code 1 to 8, mapped to a gradient orientation; other values act as 7, left to
     * right.
     */
    public int colorDirection = 7;
    /**
     * -1 marks a corner without its own radius, so cornerRadius is used for it.
     */
    public int cornerLeftTop = -1;
    public int cornerLeftBottom = -1;
    public int cornerRightTop = -1;
    public int cornerRightBottom = -1;
    /**
     * Fallback radius in pixels; 0 when shape_corner is absent.
     */
    public int cornerRadius;

    public int borderWidth;
    public int borderColor;

    /**
     * Built in the constructor and used by every setter; each setter edits this one object.
     */
    public GradientDrawable shapeDrawable;

    public LinearLayoutShape(Context context) {
        this(context, null);
    }

    public LinearLayoutShape(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr reaches only the superclass; the shape attributes are read without any default
     * style.
     */
    public LinearLayoutShape(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLayout);
        // Visits only attributes set in XML, so absent ones keep the field initializers.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int indexId = typedArray.getIndex(i);
            if (indexId == R.styleable.ShapeLayout_shape_color_normal) {
                colorNormal = typedArray.getColor(indexId, 0xFFFFFFFF);
            }
            if (indexId == R.styleable.ShapeLayout_shape_type) {
                shapeType = typedArray.getInt(indexId, 2);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_start) {
                // A start color on its own does not make a gradient; presence of both colors is
                // checked after the loop.
                colorStart = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_end) {
                colorEnd = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_direction) {
                colorDirection = typedArray.getInt(indexId, 7);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner) {
                // Pixel size rounded from the dimension; for example, 6dp at density 1.5 gives 9.
                cornerRadius = typedArray.getDimensionPixelSize(indexId, 0);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner_left_top) {
                cornerLeftTop = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner_right_top) {
                cornerRightTop = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner_left_bottom) {
                cornerLeftBottom = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner_right_bottom) {
                cornerRightBottom = typedArray.getDimensionPixelSize(indexId, -1);
            }

            if (indexId == R.styleable.ShapeLayout_shape_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(indexId, 0);
            }

            if (indexId == R.styleable.ShapeLayout_shape_border_color) {
                borderColor = typedArray.getColor(indexId, 0);
            }
        }
        // Presence is tested with hasValue rather than a marker value, so any color, including 0,
        // counts as set. This must run before recycle, after which the array cannot be read.
        boolean hasGradient = typedArray.hasValue(R.styleable.ShapeLayout_shape_color_start)
                && typedArray.hasValue(R.styleable.ShapeLayout_shape_color_end);
        typedArray.recycle();

        shapeDrawable = new GradientDrawable();
        // Without both a start and an end color, colorNormal fills solid.
        if (!hasGradient) { //如果没有设置开始颜色和结束颜色
            // Sets a solid fill and the background early; the final setBackground runs again after
            // shape, corners and stroke.
            setShapeBackgroundColor(colorNormal);
        } else {
            // Codes 1 to 8 move the gradient's starting side clockwise from the top; for example,
            // 5 runs bottom to top.
            if (colorDirection == 1) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else if (colorDirection == 2) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
            } else if (colorDirection == 3) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            } else if (colorDirection == 4) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
            } else if (colorDirection == 5) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            } else if (colorDirection == 6) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            } else if (colorDirection == 7) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else if (colorDirection == 8) {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            } else {
                shapeDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }

            shapeDrawable.setColors(new int[]{colorStart, colorEnd});
        }
        //设置形状
        if (shapeType == GradientDrawable.OVAL) {
            shapeDrawable.setShape(GradientDrawable.OVAL);
        } else {
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        }

        //设置圆角
        shapeDrawable.setCornerRadii(new float[]{
                (cornerLeftTop == -1) ? cornerRadius : cornerLeftTop, (cornerLeftTop == -1) ? cornerRadius : cornerLeftTop,
                (cornerRightTop == -1) ? cornerRadius : cornerRightTop, (cornerRightTop == -1) ? cornerRadius : cornerRightTop,
                (cornerRightBottom == -1) ? cornerRadius : cornerRightBottom, (cornerRightBottom == -1) ? cornerRadius : cornerRightBottom,
                (cornerLeftBottom == -1) ? cornerRadius : cornerLeftBottom, (cornerLeftBottom == -1) ? cornerRadius : cornerLeftBottom
        });

        // The defaults of width 0 and transparent color 0 leave no visible border.
        shapeDrawable.setStroke(borderWidth, borderColor);
        setBackground(shapeDrawable);
    }

    /**
     * 设置形状背景色
     *
     * @param normalColor 值
     */
    private void setShapeBackgroundColor(@ColorInt int normalColor) {
        // Does not store the color in colorNormal; setColorNormal does that before calling here.
        shapeDrawable.setColor(ColorStateList.valueOf(normalColor));
        setBackground(shapeDrawable);
    }

    /**
     * 设置边框的颜色和宽度
     *
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    public void setBorderColorWidth(int borderWidth, @ColorInt int borderColor) {
        // Both fields are stored before the stroke is updated, so they match what was last
        // applied; setBackground is not called again because the drawable is already the
        // background.
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        shapeDrawable.setStroke(this.borderWidth, this.borderColor);
    }

    /**
     * 设置背景色
     *
     * @param normalColor 颜色
     */
    public void setColorNormal(@ColorInt int normalColor) {
        // The field is set first, then the drawable, so colorNormal reflects the solid fill now
        // shown.
        this.colorNormal = normalColor;
        setShapeBackgroundColor(normalColor);
    }

    /**
     * 设置渐变背景色
     *
     * @param colorStart 渐变开始颜色值
     * @param colorEnd   渐变结束颜色值
     */
    public void setColorStartAndEnd(@ColorInt int colorStart, @ColorInt int colorEnd) {
        // The orientation is not set here: a view built with a gradient keeps its colorDirection
        // orientation, while one built solid keeps the drawable's default of top to bottom.
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        shapeDrawable.setColors(new int[]{this.colorStart, this.colorEnd});
    }

}
