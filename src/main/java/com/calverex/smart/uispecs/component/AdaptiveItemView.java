package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/** A settings row: a title on the left (app:title in a layout), a short subtitle on the right and an arrow when it opens something. */
public class AdaptiveItemView extends RelativeLayout {
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final ImageView mArrow;

    public AdaptiveItemView(Context context) {
        this(context, null);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (56 * context.getResources().getDisplayMetrics().density));
        inflate(context, R.layout.uispecs_adaptive_item_view, this);
        mTitle = findViewById(R.id.tv_title);
        mSubtitle = findViewById(R.id.tv_short_subtitle);
        mArrow = findViewById(R.id.iv_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveItemView);
        mTitle.setText(a.getText(R.styleable.AdaptiveItemView_title));
        a.recycle();
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public CharSequence getSubtitle() {
        return mSubtitle.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle.setText(subtitle);
    }

    public void showArrow() {
        mArrow.setVisibility(View.VISIBLE);
    }

    public void hideArrow() {
        mArrow.setVisibility(View.GONE);
    }
}
