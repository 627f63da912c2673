/*
 * A horizontal row made of a left icon, a single-line text field that takes the remaining width,
 * and a right icon that acts as a clear button. init reads every look-and-feel value from XML
 * attributes and builds the three children in that order. A watcher on the field shows the right
 * icon only while there is text in DELETE mode and forwards every text event to an optional
 * outside watcher. With hasEditBackground set, the normal background is replaced and onDraw draws
 * a bottom line with short ticks at both ends.
 */
package com.aldetec.hanwei.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.R;
import com.syverio.commonutilslib.UiUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint({ "NewApi" })
public class IconEditText extends LinearLayout {

    public Context context;
    public EditText editText;
    public TextWatcher textWatcher;
    public IconFontTextView leftIcon, rightIcon;
    // DELETE is the only mode; both the right icon's visibility change and its clear-on-click
    // check this value.
    public IconEditText.Mode mode = IconEditText.Mode.DELETE;
    public Paint paint;
    public int paintWidth;
    public int paintColor;
    public boolean hasEditBackground = false;
    public static final Paint.Style strokeStyle = Paint.Style.STROKE;

    public IconEditText(Context context) {
        super(context);
        init(context, null);
    }

    // Dimension defaults such as 14 and 5 are raw pixels, not sp or dp, since getDimension returns
    // pixels. maxlength defaults to 0, which means no length filter. The background is read before
    // any change so the XML drawable can be put back in the branch that keeps it.
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconEditView);
        int inputType = typedArray.getInteger(R.styleable.IconEditView_android_inputType, InputType.TYPE_CLASS_TEXT);
        float leftIconSize = typedArray.getDimension(R.styleable.IconEditView_leftIconSize, 14);
        float rightIconSize = typedArray.getDimension(R.styleable.IconEditView_rightIconSize, 14);
        int leftIconColor = typedArray.getColor(R.styleable.IconEditView_leftIconColor, 0xffcccccc);
        int rightIconColor = typedArray.getColor(R.styleable.IconEditView_rightIconColor, 0xffd8d8d8);
        float editTextSize = typedArray.getDimension(R.styleable.IconEditView_editTextSize, 14);
        String editTextContent = typedArray.getString(R.styleable.IconEditView_editText);
        int editTextColor = typedArray.getColor(R.styleable.IconEditView_iconeditTextColor, 0xff333333);
        int hintTextColor = typedArray.getColor(R.styleable.IconEditView_hintTextColor, 0xff999999);
        int paintColor = typedArray.getColor(R.styleable.IconEditView_paintColor, 0xff333333);
        String hintText = typedArray.getString(R.styleable.IconEditView_hintText);
        hasEditBackground = typedArray.getBoolean(R.styleable.IconEditView_hasEditBackground, false);
        float editVerticalSpacing = typedArray.getDimension(R.styleable.IconEditView_editVerticalSpacing, 5);
        String leftText = typedArray.getString(R.styleable.IconEditView_leftText);
        String rightText = typedArray.getString(R.styleable.IconEditView_rightText);
        int maxPutNum = typedArray.getInt(R.styleable.IconEditView_maxlength, 0);
        Drawable background = getBackground();//来自xml注入的图片
        typedArray.recycle();
        // The transparent background and 5 px bottom padding leave room for the line drawn in
        // onDraw.
        if (hasEditBackground) {
            setBackgroundColor(Color.TRANSPARENT);
            setPadding(0, 0, 0, 5);
        } else {//保持输入框不变
            setBackgroundDrawable(background);
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The line width is in dp and is converted to pixels on every draw.
        this.paintWidth = 1;
        this.paintColor = paintColor;
        paint = new Paint();
        paint.setStyle(strokeStyle);
        leftIcon = new IconFontTextView(context);
        leftIcon.setTextColor(leftIconColor);
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);
        leftIcon.setPadding(5, 0, 10, 0);
        leftIcon.setText(leftText);
        leftIcon.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(leftIcon, layoutParams);
        editText = new EditText(context);
        if (maxPutNum != 0) {
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxPutNum) });
        }
        editText.setInputType(inputType);
        editText.setHint(hintText);
        editText.setHintTextColor(hintTextColor);
        editText.setTextColor(editTextColor);
        editText.setSingleLine();
        // The starting text is set before the watcher is added, so it does not trigger the
        // watcher, which reads rightIcon before that icon is created.
        editText.setText(editTextContent);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding((int) editVerticalSpacing, 0, 0, 0);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        //编辑框输入监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Outside DELETE mode the right icon's visibility is left alone.
                if (mode == IconEditText.Mode.DELETE) {
                    if (TextUtils.isEmpty(s.toString())) {
                        rightIcon.setVisibility(View.GONE);
                    } else {
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                }
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }
        });
        // Zero width with weight 1 lets the field take whatever width the two icons leave.
        LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(editText, lp);
        rightIcon = new IconFontTextView(context);
        rightIcon.setTextColor(rightIconColor);
        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightIconSize);
        rightIcon.setText(rightText);
        rightIcon.setPadding(5, 0, 5, 0);
        rightIcon.setVisibility(View.INVISIBLE);
        rightIcon.setGravity(Gravity.CENTER_VERTICAL);
        // The second visibility call wins, so the icon starts hidden and takes no space until text
        // is entered.
        rightIcon.setVisibility(View.GONE);
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing the text fires the watcher, which then hides this icon again.
                if (mode == IconEditText.Mode.DELETE) {
                    editText.setText("");
                }
                // The click is reported to the analytics tracking helper after it is handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(rightIcon, layoutParams);
    }

    public enum Mode { DELETE }

    // Does nothing unless hasEditBackground was set in XML, so the line is drawn only in that
    // style.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEditBackground) {
            return;
        }
        paint.setColor(paintColor);
        paint.setStrokeWidth(UiUtil.dp2px(context, paintWidth));
        int endX = getWidth();
        int endY = getHeight();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // A positive scroll offset moves the end points so the line keeps lining up with the
        // visible edge.
        if (scrollX > 0) {
            endX += scrollX;
        }
        if (scrollY > 0) {
            endY += scrollY;
        }

        //画底线
        int diff = (int)Math.ceil(Math.ceil(UiUtil.dp2px(context, paintWidth) / 2) / 1);
        canvas.drawLine(0, endY - diff, endX, endY - diff, paint);
        // The 10 px end ticks are drawn only when the view is at least that tall.
        if (endY >= 10) {
            canvas.drawLine(endX - diff, endY - 10, endX - diff, endY, paint);
            canvas.drawLine(0, endY - 10, 0, endY, paint);
        }
    }

    /**
     *
     * Description:设置左边的图标大小 单位为sp
     *
     * @param size
     */
    public void setLeftIconSize(float size) {
        leftIcon.setTextSize(size);
    }
    /**
     *
     * Description:设置右边的图标大小 单位为sp
     *
     * @param size
     */
    public void setRightIconSize(float size) {
        rightIcon.setTextSize(size);
    }

    /**
     *
     * Description:设置输入框文字大小 单位为sp
     *
     * @param size
     */
    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

    // Sets the left icon size in the unit given by unit, such as TypedValue.COMPLEX_UNIT_PX.
    public void setLeftIconSize(int unit, float size) {
        leftIcon.setTextSize(unit, size);
    }
    /**
     *
     * Description:设置右边的图标大小 单位由unit指定
     */
    public void setRightIconSize(int unit, float size) {
        rightIcon.setTextSize(unit, size);
    }

    /**
     *
     * Description:设置输入框文字大小 单位由unit指定
     */
    public void setTextSize(int unit, float size) {
        editText.setTextSize(unit, size);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EditText getEditext() {
        return editText;
    }

    public IconFontTextView getLeftIcon() {
        return leftIcon;
    }

    public IconFontTextView getRightIcon() {
        return rightIcon;
    }

    // Returns the field's current text as a plain String.
    public String getText() {
        return editText.getText().toString();
    }

    public void setError(CharSequence error) {
        editText.setError(error);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setLeftIconColor(int iconColor) {
        leftIcon.setTextColor(iconColor);
    }

    public void setLeftIconPadding(int left, int top, int right, int bottom) {
        leftIcon.setPadding(left, top, right, bottom);
    }

    public void setLeftText(CharSequence iconId) {
        leftIcon.setText(iconId);
    }

    public void setMode(IconEditText.Mode mode) {
        this.mode = mode;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        editText.setOnEditorActionListener(editorActionListener);
    }

    // Replaces the built-in click listener, so the right icon no longer clears the text after this
    // call.
    public void setOnRightIconClickListener(OnClickListener clickListener) {
        rightIcon.setOnClickListener(clickListener);
    }

    public void setRequestFocus(boolean isFocus) {
        // false does nothing; it never clears focus.
        if (isFocus) {
            editText.requestFocus();
        }
    }

    public void setRightIconColor(int iconColor) {
        rightIcon.setTextColor(iconColor);
    }

    public void setRightIconPadding(int left, int top, int right, int bottom) {
        rightIcon.setPadding(left, top, right, bottom);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    // Only one outside watcher is kept; a new one replaces the last, and null stops forwarding.
    public void setTextWatcher(TextWatcher tw) {
        this.textWatcher = tw;
    }

    // Neither this nor setPaintColor redraws the view; the new value is used at the next draw.
    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setPaintStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }
}
