/*
 * Bank card number input that groups characters in blocks of four, separated by spaces, while the
 * user types. CardInputFilter rejects a typed lone space or newline and caps the whole text at 23
 * characters. onTextChanged rebuilds the text so that spaces sit only at indexes 4, 9, 14 and 19.
 * getPhoneText strips all whitespace back out for use as a plain number.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankCardEditText extends AppCompatEditText {
    
    /**
     * The first alternative \s* can match an empty run, so find() succeeds on any input, including
     * an empty string.
     */
    public static Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
    
    public InputFilter[] filters = new InputFilter[]{new CardInputFilter()};
    
    public BankCardEditText(Context context) {
        super(context);
        applyFilters();
    }
    
    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFilters();
    }
    
    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFilters();
    }
    
    
    public final void applyFilters() {
        setFilters(filters);
    }
    
    /**
     * Returns the text with every space, tab and line break removed; for example "6222 0212 3456"
     * becomes "622202123456".
     */
    public String getPhoneText() {
        String str = getText().toString();
        String originStr = "";
        if (str != null) {
            Matcher m = WHITESPACE_PATTERN.matcher(str);
            originStr = m.find() ? m.replaceAll("") : "";
        }
        return originStr;
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A space survives only at index 4, 9, 14 or 19, the separator slots; a space anywhere
            // else is dropped.
            if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                continue;
            } else {
                builder.append(s.charAt(i));
                // When the builder reaches length 5, 10, 15 or 20 and its last character is not a
                // space, a space is inserted before that character. For example, typing "12345"
                // becomes "1234 5".
                if ((builder.length() == 5 || builder.length() == 10 || builder.length() == 15 || builder.length() == 20) &&
                        builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }
            }
        }
        
        // The text is only rewritten when formatting changed it. setText fires onTextChanged
        // again, and that second pass finds the text already formatted, which ends the recursion.
        if (!builder.toString().equals(s.toString())) {
            char ch = start < builder.length() ? builder.charAt(start) : ' ';
            
            setText(builder.toString());
            // After a reformat the cursor always moves to the end of the text, even if the edit
            // was made in the middle.
            setSelection(length());// 新光标位置
        }
    }
    
    public class CardInputFilter implements InputFilter {
        
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The limit of 23 is 19 characters plus four separators. For example, with 22
            // characters already present, a paste of 2 is rejected whole, while a single character
            // is accepted.
            int length = TextUtils.isEmpty(dest) ? 0 : dest.length();
            if (" ".equals(source.toString()) ||
                    source.toString().contentEquals("\n") ||
                    !(source.length() + length <= 23)) {
                // Returning "" discards the inserted text; returning null accepts the source
                // unchanged.
                return "";
            }
            return null;
        }
    }
}
