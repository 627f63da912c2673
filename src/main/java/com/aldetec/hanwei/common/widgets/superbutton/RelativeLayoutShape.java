/*
 * Draws a RelativeLayout over a GradientDrawable background configured from ShapeLayout XML
 * attributes: a solid or two-color gradient fill, an oval or rectangle shape, per-corner radii and
 * a border stroke. The three-argument constructor, reached by the other two, reads the attributes
 * into public fields, builds the drawable once and sets it as the background. After the radii are
 * applied, cornerRadius is replaced by the top-left radius when one is set.
 * setShapeBackgroundCornerRadius later uses that value for any corner passed as -1.
 */
package com.aldetec.hanwei.common.widgets.superbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.R;

public class RelativeLayoutShape extends RelativeLayout {
    //变量区域
    public int colorNormal = 0xFFFFFFFF;       //正常的颜色
    public int shapeType = 2; //形状，矩形还是圆形，默认矩形
    /**
     * A white placeholder; the gradient applies only when XML sets both the start and end colors.
     */
    public int colorStart = 0xFFFFFFFF;
    public int colorEnd = 0xFFFFFFFF;
    /**
     * Code 1 to 8 for the gradient orientation; unknown values act as 7, left to right.
     */
    public int colorDirection = 7;
    /**
     * -1 means the corner uses cornerRadius.
     */
    public int cornerLeftTop = -1;
    public int cornerLeftBottom = -1;
    public int cornerRightTop = -1;
    public int cornerRightBottom = -1;
    /**
     * Fallback radius in pixels; after construction it may hold the top-left radius instead.
     */
    public int cornerRadius;

    public int borderWidth;
    public int borderColor;

    /**
     * Built once in the constructor; every setter edits this object.
     */
    public GradientDrawable shapeDrawable;

    public RelativeLayoutShape(Context context) {
        this(context, null);
    }

    public RelativeLayoutShape(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr goes only to the superclass; the shape attributes are read with no default
     * style.
     */
    public RelativeLayoutShape(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLayout);
        // Only attributes present in XML are visited; the others keep their initializers.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int indexId = typedArray.getIndex(i);
            if (indexId == R.styleable.ShapeLayout_shape_color_normal) {
                colorNormal = typedArray.getColor(indexId, 0xFFFFFFFF);
            }
            if (indexId == R.styleable.ShapeLayout_shape_type) {
                shapeType = typedArray.getInt(indexId, 2);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_start) {
                colorStart = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_end) {
                colorEnd = typedArray.getColor(indexId, 0);
            }
            if (indexId == R.styleable.ShapeLayout_shape_color_direction) {
                colorDirection = typedArray.getInt(indexId, 7);
            }
            if (indexId == R.styleable.ShapeLayout_shape_corner) {
                // Rounded pixel size; for example, 12dp at density 3.0 gives 36.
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
        // hasValue counts any set color, even 0, and must be read before recycle releases the
        // array.
        boolean hasGradient = typedArray.hasValue(R.styleable.ShapeLayout_shape_color_start)
                && typedArray.hasValue(R.styleable.ShapeLayout_shape_color_end);
        typedArray.recycle();

        shapeDrawable = new GradientDrawable();
        // Without both a start and an end color, colorNormal fills solid.
        if (!hasGradient) { //如果没有设置开始颜色和结束颜色
            // Sets the solid fill and the background early; the background is set again at the end
            // once shape, corners and stroke are in place.
            setShapeBackgroundColor(colorNormal);
        } else {
            // Codes 1 to 8 move the gradient's start clockwise from the top, so 2 starts at the
            // top-right; other values fall back to left to right.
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

        // Runs after the radii are applied, so it changes only later fallbacks. For example,
        // shape_corner 8px with left_top 4px draws {4,4,8,8,8,8,8,8}, then cornerRadius becomes 4,
        // so setShapeBackgroundCornerRadius(-1, -1, -1, -1) would round every corner to 4.
        if (cornerLeftTop != -1) {
            cornerRadius = cornerLeftTop;
        }

        // The defaults of width 0 and transparent color 0 show no border.
        shapeDrawable.setStroke(borderWidth, borderColor);
        setBackground(shapeDrawable);
    }

    /**
     * 设置形状背景色
     *
     * @param normalColor 值
     */
    private void setShapeBackgroundColor(@ColorInt int normalColor) {
        // Sets a solid fill without storing it in colorNormal.
        shapeDrawable.setColor(ColorStateList.valueOf(normalColor));
        setBackground(shapeDrawable);
    }

    /**
     * 设置圆角半径
     *
     * @param leftTop     左上角
     * @param leftBottom  左下角
     * @param rightTop    右上角
     * @param rightBottom 右下角
     */
    public void setShapeBackgroundCornerRadius(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // The parameters come in top-left, top-right, bottom-left, bottom-right order, but the
        // array needs top-left, top-right, bottom-right, bottom-left, so the last two pairs swap
        // them. Each -1 argument falls back to cornerRadius, and the per-corner fields are not
        // updated.
        shapeDrawable.setCornerRadii(new float[]{
                (leftTop != -1) ? leftTop : cornerRadius, (leftTop == -1) ? cornerRadius : leftTop,
                (rightTop != -1) ? rightTop : cornerRadius, (rightTop == -1) ? cornerRadius : rightTop,
                (rightBottom != -1) ? rightBottom : cornerRadius, (rightBottom != -1) ? rightBottom : cornerRadius,
                (leftBottom != -1) ? leftBottom : cornerRadius, (leftBottom != -1) ? leftBottom : cornerRadius
        });
        setBackground(shapeDrawable);
    }

    /**
     * 设置渐变背景的开始和结束颜色
     *
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public void setShapeBorderColor(@ColorInt @Nullable int startColor, @ColorInt @Nullable int endColor) {
        // Replaces the drawable's colors with a two-color gradient in its current orientation,
        // leaving the colorStart and colorEnd fields unchanged. If the view was built solid, that
        // orientation is the drawable's default of top to bottom.
        shapeDrawable.setColors(new int[]{startColor, endColor});
        setBackground(shapeDrawable);
    }
}
