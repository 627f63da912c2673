package com.calverex.smart.widget.common.materialclearedittext;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The material form of the clearable text field: the hint floats above the text once the field
 * has focus or text, and a clear button at its end shows while the field has focus and holds
 * text; tapping it empties the field.
 */
public class ThingCommonMaterialClearEditText extends LinearLayout {

    private final TextInputLayout inputLayout;
    private final TextInputEditText editText;
    private final ImageView clearView;
    private OnFocusChangeListener editTextFocusChangeListener;

    public ThingCommonMaterialClearEditText(Context context) {
        this(context, null);
    }

    public ThingCommonMaterialClearEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingCommonMaterialClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputLayout = new TextInputLayout(context);
        editText = new TextInputEditText(inputLayout.getContext());
        editText.setSingleLine(true);
        inputLayout.addView(editText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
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
        editText.setOnFocusChangeListener((v, hasFocus) -> onMaterialClearEditFocusChange(this, v, hasFocus));
    }

    /** The clear button was tapped: empties the field. */
    public static void onViewClicked(ThingCommonMaterialClearEditText target, View view) {
        target.editText.setText("");
    }

    /** The focus change of the inner field: updates the clear button, then tells the listener set. */
    public static void onMaterialClearEditFocusChange(ThingCommonMaterialClearEditText target, View view, boolean hasFocus) {
        target.updateClearView();
        if (target.editTextFocusChangeListener != null) {
            target.editTextFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    private void updateClearView() {
        boolean show = editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    /** The text typed, never null. */
    public String getEditTextContent() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** The hint, shown in the field while it is empty and above it otherwise. */
    public void setEditHint(CharSequence hint) {
        inputLayout.setHint(hint);
    }

    public void setEditTextFocusChangeListener(OnFocusChangeListener listener) {
        editTextFocusChangeListener = listener;
    }
}
