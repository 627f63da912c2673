package com.calverex.smart.index.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter index at the side of the list. Touching or sliding over it picks a letter, shows it
 * in the overlay text view and tells the listener; lifting the finger hides the overlay.
 */
public class SideIndexBar extends View {

    /** The entry for the located place, first when location is open. */
    public static final String LOCATION_INDEX = "\u2316";
    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final List<String> indexItems = new ArrayList<>(LETTERS);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = -1;
    private int navigationBarHeight;
    private float itemHeight;
    private float topMargin;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        requestLayout();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        overlayTextView = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        onIndexChangedListener = listener;
        return this;
    }

    /** Puts the located entry first (or takes it away). */
    public SideIndexBar setOpenLocation(boolean openLocation) {
        indexItems.remove(LOCATION_INDEX);
        if (openLocation) {
            indexItems.add(0, LOCATION_INDEX);
        }
        invalidate();
        return this;
    }

    /** Drops the highlighted letter. */
    public void clearIndex() {
        currentIndex = -1;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeItems(h);
    }

    private void computeItems(int h) {
        int available = Math.max(0, h - navigationBarHeight);
        itemHeight = indexItems.isEmpty() ? 0 : Math.min(available / (float) indexItems.size(),
                paint.getTextSize() * 1.6f);
        topMargin = (available - itemHeight * indexItems.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeItems(getHeight());
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexItems.size(); i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#FF5A28") : Color.parseColor("#666666"));
            float centerY = topMargin + itemHeight * i + itemHeight / 2f;
            canvas.drawText(indexItems.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (itemHeight <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - topMargin) / itemHeight);
                if (index < 0 || index >= indexItems.size()) {
                    return true;
                }
                if (index != currentIndex) {
                    currentIndex = index;
                    String letter = indexItems.get(index);
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(letter);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
