/*
 * An edit text that splits input into groups of eachLength characters joined by a delimiter, with
 * an input filter limiting the total length. Only the two-argument constructor reads the XML
 * attributes, normalises them and installs the filter and text watcher; the other constructors
 * leave every boxed field null. On each user edit the watcher reformats the whole text through
 * formatText and recomputes the cursor. It uses textChangeCount to skip the change event caused by
 * its own setText.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.aldetec.hanwei.common.R;

public class CardEditText extends AppCompatEditText {
    /**
     * 输入字符串的总的字符串的长度(不包括分隔符)
     */
    public Integer totalLength;
    /**
     * 每段字符串的长度(不包括分隔符)
     */
    public Integer eachLength;
    /**
     * 文本的总长度(包括分隔符)
     */
    public Integer length;
    /**
     * 分隔符
     */
    public String delimiter;
    /**
     * 没有输入时的占位符
     */
    public String placeHolder;
    
    /**
     * Parity counter: an even value marks a user edit, an odd value the echo of the watcher's own
     * setText.
     */
    public int textChangeCount = 0;
    
    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable
                    .CardEditText);
            totalLength = ta.getInteger(R.styleable.CardEditText_totalLength, 0);
            eachLength = ta.getInteger(R.styleable.CardEditText_eachLength, 0);
            delimiter = ta.getString(R.styleable.CardEditText_delimiter);
            placeHolder = ta.getString(R.styleable.CardEditText_placeHolder);
            ta.recycle();
            // 如果总长度和每份长度有错误
            if (totalLength <= 0) {
                totalLength = Integer.MAX_VALUE;
            }
            if (eachLength <= 0) {
                eachLength = totalLength;
            }
            if (delimiter == null || delimiter.length() == 0) {
                delimiter = " ";
            }
            if (placeHolder == null || placeHolder.length() == 0) {
                placeHolder = " ";
            }
            // 初始化长度限制
            init();
            
            
            addTextChangedListener(new DivisionTextWatcher());
            setOnFocusChangeListener(new DivisionFocusChangeListener());
            
        } catch (Exception e) {
            // Any failure here is only printed, leaving the view with whatever fields were set
            // before the exception.
            e.printStackTrace();
        }
    }
    
    public CardEditText(Context context) {
        super(context);
    }
    
    
    //输入框内容变更监听
    
    public class DivisionTextWatcher implements TextWatcher {
        
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count,
                                            int after) {
        }
        
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println("onTextChanged====" + String.format("%s, %s, %s, %s", s,
                start, before, count));
            // For example, a user edit arrives with the count at 0, so the text is reformatted and
            // the count becomes 1. The resulting setText calls this method again at 1, which is
            // odd and skipped, and the count becomes 2. This relies on setText producing exactly
            // one callback.
            if (textChangeCount++ % 2 == 0) {
                // 下面是防止死循环，只处理双数的情况
                setText(formatText(CardEditText.this, s.toString()));
                // The cursor is placed at the formatted length of the prefix that ends after the
                // inserted text. For example, with eachLength 4 and a space delimiter, typing "5"
                // after "1234" formats "12345" as "1234 5", giving a cursor at 6.
                int selection = start + count;
                selection = formatText(CardEditText.this, s.subSequence(0,
                    selection).toString()).length();
                System.out.println(String.format("selection=%s,%s", start + count, selection));
                // 如果光标在文本之外了，则把光标移动到最后
                if (selection > length) {
                    selection = length;
                }
                setSelection(selection);
            }
        }
        
        @Override
        public final void afterTextChanged(Editable s) {
        }
    }
    
    /**
     * Removes every delimiter occurrence and then trims surrounding whitespace.
     */
    public String getOriginText() {
        return getText().toString().replace(delimiter, "").trim();
    }
    
    /**
     * 给入源字符串进行format
     */
    public static String formatText(CardEditText view, String input) {
        String result = "";
        if (!TextUtils.isEmpty(input)) {
            // Existing delimiters are stripped first, so formatting already formatted text is
            // stable; for example "1234 5678 9" becomes "123456789" and then "1234 5678 9" again.
            // Empty or null input returns "".
            input = input.replace(view.delimiter, "");
            StringBuilder outText = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                // A delimiter goes before every index that is a non-zero multiple of eachLength.
                if (i > 0 && i % view.eachLength == 0) {
                    outText.append(view.delimiter);
                }
                outText.append(input.charAt(i));
            }
            result = outText.toString();
        }
        return result;
    }
    
    public final void init() {
        // length is the character count plus one per delimiter: totalLength/eachLength delimiters,
        // minus one when the groups divide evenly, since there is no trailing delimiter. For
        // example, 16 with groups of 4 gives 16+4-1=19, and 18 with groups of 4 gives 18+4-0=22.
        // Each delimiter is counted as a single character.
        length = totalLength + totalLength / eachLength - (totalLength % eachLength ==
            0 ? 1 : 0);
        // With totalLength at Integer.MAX_VALUE and a smaller eachLength, the sum overflows to a
        // negative value, so length falls back to totalLength.
        if (length < totalLength) {
            // 此时是溢出了，只能是用总共的字符
            length = totalLength;
        }
        //设置输入长度限制
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
    
    public class DivisionFocusChangeListener implements OnFocusChangeListener {
        
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
        }
    }
    
    public Integer getLength() {
        return length;
    }
    
    /**
     * Only stores the value; the length filter installed by init keeps its old limit.
     */
    public void setLength(Integer length) {
        this.length = length;
    }
    
    public Integer getTotalLength() {
        return totalLength;
    }
    
    /**
     * Only stores the value; length and the input filter are not recomputed.
     */
    public void setTotalLength(Integer totalLength) {
        this.totalLength = totalLength;
    }
    
    public Integer getEachLength() {
        return eachLength;
    }
    
    public void setEachLength(Integer eachLength) {
        this.eachLength = eachLength;
    }
    
    public String getDelimiter() {
        return delimiter;
    }
    
    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }
    
    public String getPlaceHolder() {
        return placeHolder;
    }
    
    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }
}
