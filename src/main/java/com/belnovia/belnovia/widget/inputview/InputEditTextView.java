package com.belnovia.belnovia.widget.inputview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One input row of a form (receiver name, phone): an edit field filling the row.
 */
public class InputEditTextView extends LinearLayout {

    public final EditText editText;

    public InputEditTextView(Context context) {
        this(context, null);
    }

    public InputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The edit field. */
    public EditText getInputNum() {
        return editText;
    }

    public void setInputNum(String text) {
        editText.setText(text);
    }

    /** What was typed. */
    public String getEditTextContent() {
        return editText.getText().toString();
    }
}
