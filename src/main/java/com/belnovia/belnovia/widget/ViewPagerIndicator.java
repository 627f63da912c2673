package com.belnovia.belnovia.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the selected dot is drawn wider and darker and
 * follows the pager while it scrolls. A pager that loops (more pages than dots) maps its position
 * to a dot with {@link #getRealPosition}.
 */
public class ViewPagerIndicator extends View {

    public int count;
    public int position;
    public float offset;
    public int normalColor = 0x33000000;
    public int selectedColor = 0xFFE53935;
    public boolean startPositionOne;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float dotSize;
    private final float selectedWidth;
    private final float gap;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = dp(4);
        selectedWidth = dp(10);
        gap = dp(4);
    }

    /** Takes the dot count from the pager's adapter and follows its pages. */
    public void bindViewPager(ViewPager viewPager) {
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        updatePosition(0f, getRealPosition(viewPager.getCurrentItem()), false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                updatePosition(positionOffset, getRealPosition(pagePosition), true);
            }

            @Override
            public void onPageSelected(int pagePosition) {
                updatePosition(0f, getRealPosition(pagePosition), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        requestLayout();
    }

    /**
     * Follows a pager that shows dotCount real pages: a looping banner has more pager pages than
     * dots, so the count is given rather than read from the adapter.
     */
    public void setupWithViewPager(ViewPager viewPager, int dotCount) {
        bindViewPager(viewPager);
        count = dotCount;
        updatePosition(0f, getRealPosition(viewPager.getCurrentItem()), true);
        requestLayout();
    }

    /**
     * Pager position 1 is the first dot, as in banners that put a copy of the last page in front
     * of the first.
     */
    public void setStartPositionOne(boolean startPositionOne) {
        this.startPositionOne = startPositionOne;
    }

    /** The dot of a pager position, for pagers that repeat their pages. */
    public int getRealPosition(int pagerPosition) {
        if (count <= 0) {
            return 0;
        }
        int position = startPositionOne ? pagerPosition - 1 : pagerPosition;
        return ((position % count) + count) % count;
    }

    /**
     * @param offset  how far the pager has moved towards the next page, 0 to 1
     * @param redraw  redraw at once (false when the caller invalidates itself)
     */
    public void updatePosition(float offset, int position, boolean redraw) {
        this.offset = offset;
        this.position = position;
        if (redraw) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (Math.max(0, count - 1) * (dotSize + gap) + selectedWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float total = (count - 1) * (dotSize + gap) + selectedWidth;
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        int next = (position + 1) % count;
        for (int i = 0; i < count; i++) {
            float weight = (i == position ? 1f - offset : 0f) + (i == next ? offset : 0f);
            float width = dotSize + (selectedWidth - dotSize) * weight;
            paint.setColor((Integer) argbEvaluator.evaluate(weight, normalColor, selectedColor));
            canvas.drawRoundRect(x, top, x + width, top + dotSize, dotSize / 2f, dotSize / 2f, paint);
            x += width + gap;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
