package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * One button of a swipe menu: background, optional icon and text, and its size. Setters return
 * the item so that it can be built in one chain. Width and height are pixels or
 * ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable image;
    private String text;
    private int textColor = 0xFFFFFFFF;
    private int textSize = 16;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private int weight;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        return setBackground(ContextCompat.getDrawable(context, resId));
    }

    public SwipeMenuItem setBackground(Drawable drawable) {
        this.background = drawable;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        return setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setImage(int resId) {
        return setImage(ContextCompat.getDrawable(context, resId));
    }

    public SwipeMenuItem setImage(Drawable drawable) {
        this.image = drawable;
        return this;
    }

    public Drawable getImage() {
        return image;
    }

    public SwipeMenuItem setText(int resId) {
        return setText(context.getString(resId));
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setTextColorResource(int colorRes) {
        return setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text size in sp. */
    public SwipeMenuItem setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getWeight() {
        return weight;
    }
}
