package com.calverex.smart.drawable.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a shape drawable: its shape (GradientDrawable.RECTANGLE, OVAL...), corners, fill and border. */
public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private float cornerRadius;
    private Integer solidColor;
    private int strokeColor;
    private int strokeWidth;

    public DrawableBuilder shape(int shape) {
        this.shape = shape;
        return this;
    }

    /** Corner radius in px. */
    public DrawableBuilder cornerRadius(int radiusPx) {
        this.cornerRadius = radiusPx;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /** Border width in px. */
    public DrawableBuilder strokeWidth(int widthPx) {
        this.strokeWidth = widthPx;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        if (solidColor != null) drawable.setColor(solidColor);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
