/*
 * A TextView that shrinks its own text while it wraps onto more than one line. Each draw lowers
 * the size by a fixed pixel step, never below a minimum, and the resulting relayout draws and
 * checks again.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.android.common.utils.L;

public class AutoSizeTextView extends AppCompatTextView {
    private float density;
    private int minTextSize;//文字最小大小，到达最小值不再减小
    private int textSizeChangedRange;//每次onDraw检测换行后的文字减小大小范围，如textSizeChangedRange = 2 ,那么文本大小每次onDraw 都会减小文本当前大小 -2

    private static final String TAG = "AutoSizeTextView";

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density is used only to derive the default step below.
        density = context.getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView);
        // getLayoutDimension yields pixels, so the default minimum of 10 means 10 px, which is
        // compared directly with getTextSize(), also in px.
        minTextSize = typedArray.getLayoutDimension(R.styleable.AutoSizeTextView_minTextSize, 10);
        // The default step is 1 dp rounded to whole pixels: at density 2.75, (int)(2.75 + 0.5) = 3
        // px.
        textSizeChangedRange = typedArray.getLayoutDimension(R.styleable.AutoSizeTextView_textSizeChangedRange,
                (int) (1 * density + 0.5));
        typedArray.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        L.i(TAG, "onDraw: linecount = " + getLineCount() + " ; textsize = " + getTextSize() + " ; textSizeChanged = " + textSizeChangedRange + " ; minTextSize = " + minTextSize);
        if (getLineCount() > 1 && getTextSize() > minTextSize) {
            // Clamped to the minimum: a size of 12 px with step 3 gives 9, which is below 10, so
            // 10 is used; the next draw sees 10, which is not above the minimum, and stops
            // shrinking even if the text still wraps.
            float smallerTextSize = (getTextSize() - textSizeChangedRange) > minTextSize ? (getTextSize() - textSizeChangedRange) : minTextSize;
            L.i(TAG, "smallerTextSize = " + smallerTextSize);
            // The size is set in px, so it is not rescaled by the font scale. The change
            // triggers a relayout and another onDraw, which repeats the check.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerTextSize);
        }
        super.onDraw(canvas);
    }


}
