/*
 * Takes a fixed-length numeric code from the soft keyboard and draws it as a row of bordered
 * cells, with a dot for each entered digit. Touch or focus brings up the keyboard, and
 * MyInputConnection turns typed digits and single deletions into key events for MyKeyListener. The
 * listener edits the digits list and redraws. Once the list reaches passwordLength, it passes the
 * joined digits to InputCallBack.onInputComplete and, with continuous input, clears the row 300 ms
 * later. onMeasure sets cellSize, which onDraw uses to place dividers and dots.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.belnovia.belnovia.R;

import java.util.ArrayList;

public class PswInputView extends View {

    public int borderColor;
    public int dotColor;
    /**
     * 密码位数
     */
    public int passwordLength;
    /**
     * Pixel width of one cell. It starts at 30dp, and onMeasure replaces it unless both dimensions
     * are AT_MOST.
     */
    public int cellSize;
    public Paint borderPaint;
    public Paint dotPaint;
    /**
     * 已输入的数字
     */
    public ArrayList<Integer> digits;
    /**
     * 圆角矩形
     */
    public RectF boundsRect;
    public int cornerRadius;
    public InputCallBack inputCallBack;
    public InputMethodManager inputMethodManager;
    /**
     * 连续输入
     */
    public boolean continuousInput;

    public PswInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PswInputView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * Empties the digits and redraws; it calls no callback and leaves focus and the keyboard as
     * they are.
     */
    public final void clearInput() {
        digits.clear();
        invalidate();
    }

    public final void initAttributes(AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        // Focusable in touch mode, so requestFocus in onTouchEvent succeeds and onFocusChanged can
        // show the keyboard.
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        digits = new ArrayList<>();

        /* Set the defaults: */
        borderColor = 0xFFCCCCCC;
        dotColor = 0xFF888888;
        passwordLength = 6;

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PswInputView);
            // Values are read by index in the PswInputView styleable array: 2 for the border
            // colour, 1 for the dot colour and 0 for the length. A missing attribute keeps the
            // default set just above.
            borderColor = ta.getColor(2, borderColor);
            dotColor = ta.getColor(1, dotColor);
            passwordLength = ta.getInt(0, passwordLength);
            ta.recycle();
        }

        // Example: at density 3.0, cellSize starts at 90 px and cornerRadius at 6 px.
        cellSize = (int) (30 * density);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(2);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        boundsRect = new RectF();
        cornerRadius = (int) (2 * density);

        setOnKeyListener(new MyKeyListener());
    }

    private void setFocusLine(float value) {
        invalidate();
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new MyInputConnection(this);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The border is drawn 2 px short of the right and bottom edges, matching the 2 px stroke
        // width.
        int width = getWidth() - 2;
        int height = getHeight() - 2;

        /* Draw border */
        boundsRect.set(0, 0, width, height);
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, borderPaint);

        /* Draw lines */
        for (int i = 1; i < passwordLength; i++) {
            // Draws passwordLength - 1 dividers at multiples of cellSize; with 6 cells of 90 px
            // they fall at x = 90, 180, 270, 360 and 450.
            canvas.drawLine(i * cellSize, 0, i * cellSize, height, borderPaint);
        }

        /* Draw digits */
        int radius = cellSize / 6;
        for (int i = 0; i < digits.size(); i++) {
            // Dot i is centred at x = (i + 0.5) * cellSize, y = cellSize / 2, with radius cellSize
            // / 6. With 90 px cells, the third dot sits at (225, 45) with radius 15. The digits
            // themselves are never drawn.
            canvas.drawCircle((float) ((i + 0.5) * cellSize), cellSize / 2, radius, dotPaint);
        }
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // ACTION_DOWN takes focus, forces the keyboard up and returns true, so the rest of the
        // gesture is delivered here and falls to the default handling.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);//强制显示输入法
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);//强制显示输入法
        } else {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST (wrap_content) is replaced by MATCH_PARENT, -1, which marks a size that is not
        // fixed below. EXACTLY and UNSPECIFIED keep their spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST) widthSpecSize = ViewGroup.LayoutParams.MATCH_PARENT;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == MeasureSpec.AT_MOST) heightSpecSize = ViewGroup.LayoutParams.MATCH_PARENT;

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

       /* Measure Width */
        if (widthSpecSize == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Width open, height fixed: square cells at the height. Example: a height of 120 with
            // 6 cells gives width 720 and cellSize 120, before the clamp below.
            if (heightSpecSize != ViewGroup.LayoutParams.MATCH_PARENT) {
                /* 宽度未定：按高度计算格子大小 */
                viewHeight = heightSpecSize;
                viewWidth = heightSpecSize * passwordLength;
                cellSize = heightSpecSize;
            } else {
                // Both open: the height is the current cellSize and the width is passwordLength
                // cells; cellSize is left unchanged.
                viewHeight = cellSize;
                viewWidth = passwordLength * viewHeight;
            }
        } else if (heightSpecSize == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Width fixed, height open: square cells from the width, for example 540 / 6 = 90 for
            // both height and cellSize.
            viewHeight = viewWidth / passwordLength;
            cellSize = viewHeight;
        } else {
            // Both fixed: cellSize is width / passwordLength and the height stays as given, so
            // cells need not be square.
            cellSize = viewWidth / passwordLength;
        }
        // The measured size never exceeds the spec sizes, so a computed 720 px width in a 600 px
        // spec becomes 600.
        viewWidth = Math.min(viewWidth, MeasureSpec.getSize(widthMeasureSpec));
        viewHeight = Math.min(viewHeight, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * With fullEditor false, BaseInputConnection sends committed text as key events instead of
     * keeping it in an editable buffer. That is how IME digits reach MyKeyListener as KEYCODE_0 to
     * KEYCODE_9.
     */
    public class MyInputConnection extends BaseInputConnection {

        public MyInputConnection(View targetView) {
            super(targetView, false);
        }

        @Override
        public final boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // 删除单个字符时转为发送删除键事件
            if (beforeLength == 1 && afterLength == 0) {
                // A one-character backspace becomes a DEL key down and up, so MyKeyListener
                // removes the last digit. Other deletions get the default handling.
                boolean result = super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return result;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * 按键盘监听
     */
    public class MyKeyListener implements OnKeyListener {

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only key-down events act; with Shift held, the key is left unhandled.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.isShiftPressed()) {
                    return false;
                }
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    // Digits beyond passwordLength are dropped but still consumed. Example:
                    // KEYCODE_7 minus KEYCODE_0 stores 7.
                    if (digits.size() < passwordLength) {
                        digits.add(keyCode - KeyEvent.KEYCODE_0);
                        invalidate();
                        // notifyComplete runs after every digit but reports only a full row. It
                        // runs before onInputStarted, so with a length of 1 the complete callback
                        // comes first.
                        notifyComplete();
                        if (digits.size() == 1 && inputCallBack != null) {
                            inputCallBack.onInputStarted();
                        }
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {    //点击删除回调
                    if (!digits.isEmpty()) {
                        digits.remove(digits.size() - 1);
                        invalidate();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter on a full row reports the same string to the callback again; on a
                    // partial row it does nothing.
                    notifyComplete();
                    return true;
                }
            }

            return false;
        }

        /**
         * Joins the digits in order, so [1, 2, 3, 4, 5, 6] becomes "123456". With continuous
         * input, clearInput runs on the main thread 300 ms after the report.
         */
        public final void notifyComplete() {
            if (digits.size() == passwordLength && inputCallBack != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (Integer integer : digits) {
                    stringBuffer.append(integer);
                }
                inputCallBack.onInputComplete(stringBuffer.toString());
                if (continuousInput) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearInput();
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * 设置连续输入
     */
    public void setContinuousInput(boolean continuousInput) {
        this.continuousInput = continuousInput;
    }


    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * onInputStarted fires when the first digit of an entry is added. onInputComplete receives the
     * full digit string each time a full row is reported.
     */
    public interface InputCallBack {
        void onInputStarted();

        void onInputComplete(String content);
    }
}
