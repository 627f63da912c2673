/*
 * Builds a selectable bar item from an inflated layout that holds an icon and a title, and keeps
 * both in step with the view's selected state. Callers can set a single icon, or a normal and
 * selected pair of drawables or colors. The pair setters store both values, show the one that
 * matches isSelected() at once, and raise a flag. setSelected later reads those flags to swap the
 * icon's drawable or tint. Title colors go through a ColorStateList, so they follow the selected
 * state without extra code.
 */
package com.calverex.smart.gallery.preview.widget.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;

import com.calverex.smart.gallery.preview.R;

public class FuncItemView extends RelativeLayout implements IFuncItemUi {

    public ImageView iconView;
    public TextView titleView;

    /**
     * Tint pair for the icon; setSelected reads it only once splitColorSet is true.
     */
    public int normalColor;
    public int selectedColor;
    /**
     * Drawable pair for the icon; setSelected reads it only once splitDrawableSet is true.
     */
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    public boolean splitColorSet = false;
    public boolean splitDrawableSet = false;
    public View redPointView;

    public FuncItemView(Context context) {
        super(context);
        init(context);
    }

    public FuncItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FuncItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FuncItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void setContext(Context context) {
    }

    /**
     * Runs inside init during construction. A subclass can return another layout, but it must
     * still hold views with the ids icon and title, or those views stay null and their setters do
     * nothing.
     */
    public int getLayoutId(){
        return R.layout.thing_func_item;
    }

    public void init(Context context) {
        // Attaches the inflated children to this layout, so the lookups below search them.
        View.inflate(context, getLayoutId(), this);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setIconColorFilter(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        if (iconView != null) {
            // Applies at once so the icon is right before the next selection change; for example,
            // an item that is already selected gets selectedColor.
            iconView.setColorFilter(isSelected() ? selectedColor : normalColor);
        }
        splitColorSet = true;
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setIconImageResource(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected){
        // The ViewGroup base passes the selected state down to the children, which lets the
        // title's ColorStateList switch color. The icon swaps below apply only to pairs stored by
        // the setters.
        super.setSelected(selected);
        if (iconView != null) {
            if (splitDrawableSet){
                iconView.setImageDrawable(selected ? selectedDrawable : normalDrawable);
            }
            if (splitColorSet) {
                iconView.setColorFilter(selected ? selectedColor : normalColor);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitleColor(int normalColor, int selectedColor) {
        if (titleView == null) {
            return;
        }
        // The first row matches any state without state_selected and the second matches a selected
        // one; for example, a selected item shows selectedColor in its title.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_selected},
                        new int[]{android.R.attr.state_selected},
                },
                new int[]{
                        normalColor,
                        selectedColor
                }
        );
        titleView.setTextColor(colorStateList);
    }

    @Override
    public void setIconDrawable(Drawable normalDrawable, Drawable selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;

        if (this.iconView != null) {
            this.iconView.setImageDrawable(isSelected() ? this.selectedDrawable : this.normalDrawable);
        }
        splitDrawableSet = true;
    }

    @Override
    public void setIconDrawable(int normalDrawable, int selectedDrawable) {
        // Resolves the ids through AppCompatResources, which also loads vector drawables on older
        // platforms.
        this.normalDrawable = AppCompatResources.getDrawable(getContext(), normalDrawable);
        this.selectedDrawable = AppCompatResources.getDrawable(getContext(), selectedDrawable);

        if (this.iconView != null) {
            this.iconView.setImageDrawable(isSelected() ? this.selectedDrawable : this.normalDrawable);
        }
        splitDrawableSet = true;
    }

    @Override
    public void setTitle(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    @Override
    public void setTitleColor(ColorStateList colorStateList) {
        if (titleView != null) {
            titleView.setTextColor(colorStateList);
        }
    }

}
