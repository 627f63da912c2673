/*
 * Draws a ConstraintLayout over a GradientDrawable background built from XML attributes: a solid
 * or two-color gradient fill, an oval or rectangle shape, per-corner radii and a border stroke.
 * Every constructor runs initAttributes, which reads the attributes into the public fields, then
 * builds a new drawable from them and installs it as the background. The two
 * setShapeBackgroundColor overloads later recolor that same drawable, so they need initAttributes
 * to have run first. Assigning a field directly redraws nothing until initAttributes runs again.
 */
package com.aldetec.hanwei.common.widgets.superbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldetec.hanwei.common.R;

public class ConstraintLayoutShape extends ConstraintLayout {
    //变量区域
    public int colorNormal = 0xFFFFFFFF;       //正常的颜色
    public int shapeType = 2; //形状，矩形还是圆形，默认矩形
    /**
     * -10086 marks an unset gradient color; initAttributes fills solid unless both start and end
     * differ from it.
     */
    public int colorStart = -10086;
    public int colorEnd = -10086;
    /**
     * Gradient direction code from 1 to 8; the default 7 maps to left to right.
     */
    public int colorDirection = 7;
    /**
     * -1 means this corner has no radius of its own, so cornerRadius applies to it.
     */
    public int cornerLeftTop = -1;
    public int cornerLeftBottom = -1;
    public int cornerRightTop = -1;
    public int cornerRightBottom = -1;
    /**
     * Shared radius in pixels for every corner still at -1; 0 when the attribute is absent.
     */
    public int cornerRadius;

    /**
     * Stroke width in pixels and its color; both stay 0 without attributes.
     */
    public int borderWidth;
    public int borderColor;

    /**
     * Created in initAttributes and null until then, so the setters must not run before it.
     */
    public GradientDrawable shapeDrawable;

    public ConstraintLayoutShape(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ConstraintLayoutShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * defStyleAttr goes only to the superclass; initAttributes reads with the two-argument
     * obtainStyledAttributes, so no default style applies to the shape attributes.
     */
    public ConstraintLayoutShape(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * 初始化布局的属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // Only attributes present in attrs are visited, so fields for absent ones keep their
        // current values and a second call does not reset them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayoutShape);
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int indexId = typedArray.getIndex(i);
            if (indexId == R.styleable.ConstraintLayoutShape_shape_color_normal) {
                colorNormal = typedArray.getColor(indexId, 0xFFFFFFFF);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_type) {
                // Compared later with GradientDrawable.OVAL; any other value gives a rectangle.
                shapeType = typedArray.getInt(indexId, 2);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_color_start) {
                // Reached only when the attribute is present; a set color replaces the -10086
                // marker.
                colorStart = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_color_end) {
                colorEnd = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_color_direction) {
                colorDirection = typedArray.getInt(indexId, 7);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_corner) {
                // getDimensionPixelSize converts dp or sp to whole pixels; for example, 4dp at
                // density 2.0 gives 8.
                cornerRadius = typedArray.getDimensionPixelSize(indexId, 0);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_corner_left_top) {
                cornerLeftTop = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_corner_right_top) {
                cornerRightTop = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_corner_left_bottom) {
                cornerLeftBottom = typedArray.getDimensionPixelSize(indexId, -1);
            }
            if (indexId == R.styleable.ConstraintLayoutShape_shape_corner_right_bottom) {
                cornerRightBottom = typedArray.getDimensionPixelSize(indexId, -1);
            }

            if (indexId == R.styleable.ConstraintLayoutShape_shape_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(indexId, 0);
            }

            if (indexId == R.styleable.ConstraintLayoutShape_shape_border_color) {
                borderColor = typedArray.getColor(indexId, 0);
            }
        }
        // Recycle only after the last read; the array must not be used afterwards.
        typedArray.recycle();

        // A fresh drawable on every call; a solid color set through setShapeBackgroundColor(int)
        // is lost, since that method does not store it in colorNormal.
        shapeDrawable = new GradientDrawable();
        // A gradient needs both colors, so with only shape_color_start set the fill is solid
        // colorNormal. This branch also sets the background early; the final setBackground repeats
        // it once shape, corners and stroke are applied.
        if (colorStart == -10086||colorEnd == -10086) { //如果没有设置开始颜色和结束颜色
            setShapeBackgroundColor(colorNormal);
        } else {
            // Codes 1 to 8 step the gradient's starting side clockwise from the top edge; for
            // example, 3 starts at the right.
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

        // With the defaults, the stroke has width 0 and transparent color 0, so no border shows.
        shapeDrawable.setStroke(borderWidth, borderColor);
        setBackground(shapeDrawable);
    }

    /**
     * 设置形状背景色
     *
     * @param normalColor 值
     */
    public void setShapeBackgroundColor(@ColorInt int normalColor) {
        // Sets a solid fill on the existing drawable without storing it in colorNormal; a null
        // shapeDrawable here would throw.
        shapeDrawable.setColor(ColorStateList.valueOf(normalColor));
        setBackground(shapeDrawable);
    }

    /**
     * 设置渐变背景色
     *
     * @param colorStart 渐变开始颜色值
     * @param colorEnd   渐变结束颜色值
     */
    public void setShapeBackgroundColor(GradientDrawable.Orientation orientation, @ColorInt int colorStart, @ColorInt int colorEnd) {
        // Stores the colors so a later initAttributes call keeps this gradient, but the
        // orientation reaches only the drawable and colorDirection keeps its earlier value.
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        shapeDrawable.setOrientation(orientation);
        shapeDrawable.setColors(new int[]{this.colorStart, this.colorEnd});
        setBackground(shapeDrawable);
    }

}
