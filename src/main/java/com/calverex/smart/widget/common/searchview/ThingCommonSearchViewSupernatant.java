package com.calverex.smart.widget.common.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The floating search entry laid over a page: a search icon and a hint, not editable itself.
 * Tapping it tells the search click listener, which opens the search.
 */
public class ThingCommonSearchViewSupernatant extends LinearLayout {

    private final TextView hintView;
    private OnClickListener searchClickListener;

    public ThingCommonSearchViewSupernatant(Context context) {
        this(context, null);
    }

    public ThingCommonSearchViewSupernatant(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonSearchViewSupernatant(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_menu_search);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setSingleLine(true);
        addView(hintView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setOnClickListener(v -> onViewClicked(this, v));
    }

    /** The entry was tapped: tells the search click listener set. */
    public static void onViewClicked(ThingCommonSearchViewSupernatant target, View view) {
        if (target.searchClickListener != null) {
            target.searchClickListener.onClick(view);
        }
    }

    public void setSearchHint(CharSequence hint) {
        hintView.setText(hint);
    }

    public void setSearchClickListener(OnClickListener listener) {
        searchClickListener = listener;
    }
}
