package com.calverex.smart.widget.common.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;

/**
 * A search bar: a clearable text field and a cancel button beside it. The cancel button shows
 * while the field has focus; tapping it empties the field, takes the focus away and tells the
 * cancel listener.
 */
public class ThingCommonSearchView extends LinearLayout {

    private final ThingCommonClearEditText commonClearEditText;
    private final TextView cancelView;
    private OnClickListener cancelClickListener;
    private OnFocusChangeListener editTextFocusChangeListener;

    public ThingCommonSearchView(Context context) {
        this(context, null);
    }

    public ThingCommonSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        commonClearEditText = new ThingCommonClearEditText(context);
        addView(commonClearEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setVisibility(GONE);
        cancelView.setOnClickListener(v -> {
            commonClearEditText.setEditTextStr("");
            commonClearEditText.clearFocus();
            if (commonClearEditText.getEditText() != null) {
                commonClearEditText.getEditText().clearFocus();
            }
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
        });
        addView(cancelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        commonClearEditText.setEditTextFocusChangeListener((v, hasFocus) -> onSearchViewFocusChange(this, v, hasFocus));
    }

    /** The focus change of the search field: shows the cancel button while focused, then tells the listener set. */
    public static void onSearchViewFocusChange(ThingCommonSearchView target, View view, boolean hasFocus) {
        target.cancelView.setVisibility(hasFocus ? VISIBLE : GONE);
        if (target.editTextFocusChangeListener != null) {
            target.editTextFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    public ThingCommonClearEditText getCommonClearEditText() {
        return commonClearEditText;
    }

    public void setSearchViewBackground(Drawable background) {
        commonClearEditText.setBackground(background);
    }

    public void setCancelClickListener(OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void addEditTextChangedListener(TextWatcher watcher) {
        commonClearEditText.addEditTextChangedListener(watcher);
    }

    public void setEditTextFocusChangeListener(OnFocusChangeListener listener) {
        editTextFocusChangeListener = listener;
    }
}
