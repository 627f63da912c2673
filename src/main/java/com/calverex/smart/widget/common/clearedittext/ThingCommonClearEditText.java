package com.calverex.smart.widget.common.clearedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A one-line text field with a clear button at its end. The button shows while the field has
 * focus and holds text; tapping it empties the field.
 */
public class ThingCommonClearEditText extends LinearLayout {

    private final EditText editText;
    private final ImageView clearView;
    private OnFocusChangeListener editTextFocusChangeListener;
    private boolean editTextInput = true;

    public ThingCommonClearEditText(Context context) {
        this(context, null);
    }

    public ThingCommonClearEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(v -> onViewClicked(this, v));
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearView();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> onClearEditFocusChange(this, v, hasFocus));
    }

    /** The clear button was tapped: empties the field. */
    public static void onViewClicked(ThingCommonClearEditText target, View view) {
        target.editText.setText("");
    }

    /** The focus change of the inner field: updates the clear button, then tells the listener set. */
    public static void onClearEditFocusChange(ThingCommonClearEditText target, View view, boolean hasFocus) {
        target.updateClearView();
        if (target.editTextFocusChangeListener != null) {
            target.editTextFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    private void updateClearView() {
        boolean show = editText.hasFocus() && editTextInput && !TextUtils.isEmpty(editText.getText());
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    /** The text typed, never null. */
    public String getEditTextContent() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** Puts the text in the field with the cursor at its end. */
    public void setEditTextStr(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    public boolean getEditTextInput() {
        return editTextInput;
    }

    /** Whether the field takes input; when it doesn't, it can't be focused or cleared. */
    public void setEditTextInput(boolean enable) {
        editTextInput = enable;
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setEnabled(enable);
        updateClearView();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    public void selectAll() {
        editText.selectAll();
    }

    public void addEditTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setEditTextFocusChangeListener(OnFocusChangeListener listener) {
        editTextFocusChangeListener = listener;
    }
}
