package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Mobile number field shown as 3-4-4 groups separated by single spaces, e.g. "13800000000" shows
 * as "138 0000 0000" (13 characters); {@link #getPhoneText()} gives the digits back without spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    public InputFilter[] filters = new InputFilter[]{new PhoneInputFilter()};

    public PhoneEditText(Context context) {
        super(context);
        setFilters(filters);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(filters);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(filters);
    }

    /**
     * The number without the grouping spaces, e.g. "138 0000 0000" gives "13800000000".
     */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ') {
                continue;
            }
            // A space goes before the 4th and the 8th digit: "1380" becomes "138 0".
            if (builder.length() == 3 || builder.length() == 8) {
                builder.append(' ');
            }
            builder.append(c);
        }
        // setText re-enters this method; the second pass builds the same text and stops here.
        if (!builder.toString().equals(s.toString())) {
            setText(builder.toString());
            setSelection(length());
        }
    }

    /**
     * Drops a typed space or newline and anything that would take the text past 13 characters
     * (11 digits and two spaces).
     */
    public class PhoneInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int length = TextUtils.isEmpty(dest) ? 0 : dest.length();
            if (" ".equals(source.toString()) || source.toString().contentEquals("\n") || source.length() + length > 13) {
                return "";
            }
            return null;
        }
    }
}
