package com.calverex.smart.uispecs.component.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs for a ViewPager: one tab per page, titled with the adapter's page
 * title. Tapping a tab turns the pager to it (and tells the OnItemTabClickListener); the selected
 * tab's text is highlighted and an indicator line runs under it.
 * Indicator modes: INDICATOR_MODE_TAB (as wide as the tab), INDICATOR_MODE_TEXT (as wide as its
 * text), INDICATOR_MODE_NONE (no line).
 */
public class PagerTab extends HorizontalScrollView {

    public static final int INDICATOR_MODE_TAB = 0;
    public static final int INDICATOR_MODE_TEXT = 1;
    public static final int INDICATOR_MODE_NONE = 2;

    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private Typeface typeface;
    private OnItemTabClickListener onItemTabClickListener;
    private boolean hasIndicator = true;
    private int indicatorMode = INDICATOR_MODE_TAB;
    private int indicatorHeight;
    private int selectedColor = 0xFF333333;
    private int normalColor = 0xFF999999;
    private int textSizeSp = 15;
    private int currentPosition;
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0f;
            updateTabStyles();
            scrollToTab(position);
            invalidate();
        }
    };

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, null);
    }

    public void setViewPager(ViewPager pager, Typeface typeface) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = pager;
        this.typeface = typeface;
        if (pager == null) {
            tabsContainer.removeAllViews();
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter (after its pages changed). */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                if (onItemTabClickListener != null) {
                    onItemTabClickListener.onItemTabClick(position);
                }
                viewPager.setCurrentItem(position);
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? selectedColor : normalColor);
                child.setSelected(i == selected);
            }
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorMode(int mode) {
        this.indicatorMode = mode;
        invalidate();
    }

    /** Redraws the indicator and the tab styles for the pager's current page. */
    public void updateIndicator() {
        if (viewPager != null) {
            currentPosition = viewPager.getCurrentItem();
            currentOffset = 0f;
        }
        updateTabStyles();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        updateTabStyles();
    }

    /** Names the tab of this page, for adapters that give no page title (their tabs are images). */
    public void setTabTitle(int position, CharSequence title) {
        View tab = tabsContainer.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(title == null ? "" : title);
        }
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.onItemTabClickListener = listener;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!hasIndicator || indicatorMode == INDICATOR_MODE_NONE || tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = indicatorLeft(current);
        float right = indicatorRight(current);
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            left += (indicatorLeft(next) - left) * currentOffset;
            right += (indicatorRight(next) - right) * currentOffset;
        }
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private float indicatorLeft(View tab) {
        if (indicatorMode == INDICATOR_MODE_TEXT && tab instanceof TextView) {
            float textWidth = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            return tab.getLeft() + (tab.getWidth() - textWidth) / 2f;
        }
        return tab.getLeft();
    }

    private float indicatorRight(View tab) {
        if (indicatorMode == INDICATOR_MODE_TEXT && tab instanceof TextView) {
            float textWidth = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            return tab.getLeft() + (tab.getWidth() + textWidth) / 2f;
        }
        return tab.getRight();
    }
}
