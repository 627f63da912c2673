/*
 * A button that keeps its text and its left and/or right compound drawable centred as a group by
 * enlarging the horizontal padding. The constructor optionally tints the compound drawables and
 * records the caller's left and right padding as a minimum. Changes to size, text, drawables or
 * padding re-run adjustPadding with the measured width. adjustPadding measures the widest text
 * line with the paint and turns the leftover width into padding, never below the recorded base
 * padding.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

import com.aldetec.hanwei.common.R;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class CenterIconButton extends AppCompatButton {
    
    /**
     * Tint colour read from XML; 0 means the drawables are left untinted.
     */
    public @ColorInt int drawableTint;
    /**
     * The caller's padding, used as a floor. The setPadding override updates it, but adjustPadding
     * does not, because it calls super.setPadding.
     */
    public int basePaddingLeft;
    public int basePaddingRight;
    public Rect textBounds;
    
    public CenterIconButton(Context context) {
        super(context);
        drawableTint = 0;
        initAttributes(context, null);
    }
    
    public CenterIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawableTint = 0;
        initAttributes(context, attrs);
    }
    
    public CenterIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawableTint = 0;
        initAttributes(context, attrs);
    }
    
    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs nothing is read, so the tint stays 0 and the drawable padding keeps the
        // TextView default.
        TypedArray a = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.CenterIconButton) : null;
        if (a != null) {
            drawableTint = a.getColor(R.styleable.CenterIconButton_drawableTint, 0);
            float defaultDrawablePadding = getResources().getDimension(R.dimen.center_icon_button_default_drawable_padding);
            setCompoundDrawablePadding((int) a.getDimension(R.styleable.CenterIconButton_android_drawablePadding,
                defaultDrawablePadding));
            if (this.drawableTint != 0) {
                Drawable[] drawables = getCompoundDrawables();
                if (drawables.length == 4) {
                    Drawable[] wrappedDrawables = new Drawable[4];
                    
                    for (int i = 0; i < 4; i++) {
                        Drawable origin = drawables[i];
                        
                        if (origin != null) {
                            // mutate gives the wrapped drawable its own state, so the tint does
                            // not leak into other users of the same drawable resource.
                            Drawable wrapped = DrawableCompat.wrap(origin).mutate();
                            DrawableCompat.setTint(wrapped, drawableTint);
                            wrappedDrawables[i] = wrapped;
                        }
                    }
                    setCompoundDrawablesWithIntrinsicBounds(wrappedDrawables[0], wrappedDrawables[1], wrappedDrawables[2], wrappedDrawables[3]);
                }
            }
            a.recycle();
        }
        
        // The padding present after the super constructor has applied XML attributes becomes the
        // floor.
        this.basePaddingLeft = getPaddingLeft();
        this.basePaddingRight = getPaddingRight();
    }
    
    public final void adjustPadding(int width) {
        // A width of 0 means the view has not been measured yet, for example during construction;
        // onSizeChanged runs this again later.
        if (width == 0) {
            return;
        }
        
        Drawable[] drawables = getCompoundDrawables();
        // Only the left (index 0) and right (index 2) drawables take part; top and bottom
        // drawables are ignored.
        if (drawables.length != 0 && drawables.length == 4) {
            Drawable leftCompoundDrawable = drawables[0];
            Drawable rightCompoundDrawable = drawables[2];
            if (leftCompoundDrawable == null && rightCompoundDrawable == null) {
                return;
            }
            
            int textWidth = getTextWidth();
            int drawablePadding = Math.max(getCompoundDrawablePadding(), 1);// TextView default drawablePadding is "0", guard it
            int padding;
            if (leftCompoundDrawable != null && rightCompoundDrawable != null) {
                int remaining = width - leftCompoundDrawable.getIntrinsicWidth() - rightCompoundDrawable.getIntrinsicWidth() - textWidth;
                padding = LogUtils.computeOffset(drawablePadding, 4, remaining, 2);
            } else if (leftCompoundDrawable != null) {
                // With one drawable, the padding is half of the width left after the drawable, the
                // text and twice the drawable padding. For example, (300 - 24 - 2*8 - 100) / 2 =
                // 80.
                padding = (width - leftCompoundDrawable.getIntrinsicWidth() - drawablePadding * 2 - textWidth) / 2;
            } else {
                padding = (width - rightCompoundDrawable.getIntrinsicWidth() - drawablePadding * 2 - textWidth) / 2;
            }
            
            // Calling super.setPadding keeps the base paddings unchanged and avoids re-entering
            // updatePadding through the override.
            super.setPadding(Math.max(basePaddingLeft, padding), getPaddingTop(), Math.max(padding, basePaddingRight), getPaddingBottom());
        }
    }
    
    private int getTextWidth() {
        if (textBounds == null) {
            textBounds = new Rect();
        }
        Paint textPaint = getPaint();
        String text = getText().toString();
        String textLine;
        if (text.isEmpty()) {
            textLine = "";
        } else {
            ArrayList<String> textLines = new ArrayList<>();
            // StringTokenizer skips empty tokens, so text made only of line breaks yields no lines
            // and is measured as "".
            StringTokenizer tokenizer = new StringTokenizer(text, "\n", false);
            
            while (tokenizer.hasMoreTokens()) {
                textLines.add(tokenizer.nextToken());
            }
            
            if (textLines.isEmpty()) {
                textLine = "";
            } else if (textLines.size() == 1) {
                String allText = textLines.get(0);
                if (isAllCaps()) {
                    textLine = allText.toUpperCase();
                } else {
                    textLine = allText;
                }
            } else {
                // The longest line is chosen by character count, not by pixel width.
                String longestText = textLines.get(0);
                int size = textLines.size();
                
                for (int i = 0; i < size - 1; i++) {
                    String next = textLines.get(i + 1);
                    if (next.length() > longestText.length()) {
                        longestText = next;
                    }
                }
                
                // The line is uppercased when all-caps is active, so the measured bounds match the
                // displayed text.
                if (isAllCaps()) {
                    textLine = longestText.toUpperCase();
                } else {
                    textLine = longestText;
                }
            }
        }
        
        // getTextBounds gives the glyphs' tight bounding box, and its width is used as the text
        // width.
        textPaint.getTextBounds(textLine, 0, textLine.length(), textBounds);
        return textBounds.width();
    }
    
    @Override
    public final boolean isAllCaps() {
        TransformationMethod transformationMethod = this.getTransformationMethod();
        
        // All-caps is detected by the transformation method's simple class name, so any class with
        // that name counts as all-caps.
        return transformationMethod == null ? false : transformationMethod.getClass().getSimpleName().equals(
            "AllCapsTransformationMethod");
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.adjustPadding(w);
    }
    
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        // Changing the drawables changes the width left for padding, so the padding is recomputed.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        this.updatePadding();
    }
    
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        this.updatePadding();
    }
    
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Explicit padding becomes the new floor before the centring padding is recomputed.
        this.basePaddingLeft = left;
        this.basePaddingRight = right;
        this.updatePadding();
    }
    
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        this.updatePadding();
    }
    
    public final void updatePadding() {
        // getMeasuredWidth is 0 before the first measure, so this call does nothing until then.
        this.adjustPadding(this.getMeasuredWidth());
    }
}
