package com.calverex.smart.appshell.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.R;
import com.calverex.smart.tab.TabUtils;

/**
 * A tab's item in the app shell's nav bar: icon, title and red dot; selected while its tab shows.
 */
public class TabItemView extends LinearLayout implements ITabItemUi {

    private ImageView mIcon;
    private TextView mTitle;
    private View mRedPoint;

    public TabItemView(Context context) {
        super(context);
        init(context);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mIcon = findViewById(R.id.iv_tab_icon);
        mTitle = findViewById(R.id.tv_tab_title);
        mRedPoint = findViewById(R.id.v_tab_red_point);
    }

    public int getLayoutId() {
        return R.layout.thing_tab_item;
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setTitle(int titleResId) {
        mTitle.setText(titleResId);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    @Override
    public void setIconDrawable(int normalResId, int selectedResId) {
        mIcon.setImageDrawable(TabUtils.makeTabDrawable(getContext(), normalResId, selectedResId));
    }

    @Override
    public void setIconColorFilter(int normalColor, int selectedColor) {
        mIcon.setImageTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor}));
    }

    @Override
    public void setRedPointViewVisible(boolean visible) {
        mRedPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
