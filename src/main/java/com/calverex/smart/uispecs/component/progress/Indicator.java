/*
 * A floating popup that sits above a SeekBar and follows a horizontal x position. It shows either
 * a tinted circle or a text label, chosen once from the type passed in. show measures the content
 * and opens the popup, move repositions it with the same offsets, and dismiss closes it. setValue,
 * setCircleColor and setTextColor change the views inside while it is open or closed.
 */
package com.calverex.smart.uispecs.component.progress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * 通用的indicator，目前就两种样式，圆圈和带数字
 */
public class Indicator {

    private SeekBar mSeekBar;
    private Context mContext;
    private PopupWindow mIndicatorPopW;
    private View mIndicatorView;
    private TextView progressText;
    private ImageView progressCircle;
    /**
     * Vertical clearance in pixels, converted from 12 dp, that lifts the popup's bottom above the
     * seek bar.
     */
    private int mGap;
    private int mIndicatorType;

    public Indicator(Context context, int mIndicatorType, SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
        mContext = context;
        this.mIndicatorType = mIndicatorType;
        mGap = Utils.convertDpToPixel(mContext, 12.0F);
        initIndicator();
        iniPop();
    }

    private int getWindowWidth() {
        int width = 0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            width = wm.getDefaultDisplay().getWidth();
        }
        return width;
    }

    /**
     * Any type other than the two constants leaves both views as the layout defines them, with
     * only the theme text colour applied.
     */
    private void initIndicator() {
        mIndicatorView = View.inflate(mContext, R.layout.uispecs_layout_indicator, null);
        progressCircle = mIndicatorView.findViewById(R.id.iv_progressCircle);
        progressText = mIndicatorView.findViewById(R.id.tv_progressText);
        progressText.setTextColor(createDefaultTextColor());
        if (mIndicatorType == ColorSeekBar.TYPE_CIRCLE) {
            progressText.setVisibility(View.GONE);
            progressCircle.setVisibility(View.VISIBLE);
        } else if (mIndicatorType == ColorSeekBar.TYPE_ROUND_REC) {
            progressText.setVisibility(View.VISIBLE);
            progressCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the popup only once, sized to wrap its content and not focusable, so repeat calls
     * return early.
     */
    public void iniPop() {
        if (mIndicatorPopW != null) {
            return;
        }
        if (mIndicatorView != null) {
            mIndicatorPopW = new PopupWindow(mIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    /**
     * Uses the same offsets as show; the measured sizes come from the measure call in show, so
     * they stay zero until show has run once. The width is halved with integer division here.
     */
    public void move(float x) {
        if (mIndicatorPopW == null) {
            return;
        }
        mIndicatorPopW.update(mSeekBar, (int) (x - mIndicatorPopW.getContentView().getMeasuredWidth() / 2), -(mSeekBar.getMeasuredHeight() + mIndicatorPopW.getContentView().getMeasuredHeight() - mSeekBar.getPaddingTop() + mGap), -1, -1);
    }

    /**
     * Applies only in the circle style; otherwise the colour is dropped.
     */
    public void setCircleColor(int processColor) {
        if (progressCircle.getVisibility() == View.VISIBLE) {
            progressCircle.setColorFilter(processColor);
        }
    }

    /**
     * Applies only in the text style; otherwise the message is dropped.
     */
    public void setValue(String message) {
        if (progressText.getVisibility() == View.VISIBLE) {
            progressText.setText(message);
        }
    }

    /**
     * Example: thumb x 200, popup 60×30, seek bar height 48, top padding 8, gap 12 gives x offset
     * 200−30=170 and y offset −(48+30−8+12)=−82. Because showAsDropDown starts below the anchor's
     * bottom, the popup's bottom lands 4 px above the seek bar's top.
     */
    public void show(float x) {
        if (mIndicatorPopW == null || mIndicatorPopW.isShowing()) {
            return;
        }
        // Measures unconstrained so the content's natural width and height are known before the
        // offsets are computed.
        mIndicatorPopW.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        mIndicatorPopW.showAsDropDown(mSeekBar,
                (int) (x - mIndicatorPopW.getContentView().
                        getMeasuredWidth() / 2.0F),-
                        (mSeekBar.getMeasuredHeight() + mIndicatorPopW.getContentView().
                                getMeasuredHeight() - mSeekBar.getPaddingTop() + mGap));
    }

    /**
     * Default label colour is taken from the shared theme instance.
     */
    private int createDefaultTextColor() {
        return ThingTheme.INSTANCE.B1().N5().getN1();
    }

    public void dismiss() {
        mIndicatorPopW.dismiss();
    }

    public void setTextColor(int textColor) {
        progressText.setTextColor(textColor);
    }
}
