package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A titled seek bar: the title with the value shown beside it, a subtitle, the bar over min..max
 * in steps, and (when asked) the min and max with their unit under it. The listener hears the
 * value while the bar is dragged (onSeekProgress) and once it is let go (onSeekProgressListener).
 */
public class CameraSeekBarWithTitleLayout extends LinearLayout {

    public interface SeekProgressListener {
        void onSeekProgress(View v, int progress);

        void onSeekProgressListener(View v, int progress);
    }

    private final TextView mTitle;
    private final TextView mProgressText;
    private final TextView mSubTitle;
    private final SeekBar mSeekBar;
    private final TextView mMin;
    private final TextView mMax;
    private final LinearLayout mMaxMinRow;
    private int mLimitMin;
    private int mLimitMax = 100;
    private int mStep = 1;
    private SeekProgressListener mListener;

    public CameraSeekBarWithTitleLayout(Context context) {
        this(context, null);
    }

    public CameraSeekBarWithTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        mTitle = new TextView(context);
        titleRow.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mProgressText = new TextView(context);
        titleRow.addView(mProgressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow);
        mSubTitle = new TextView(context);
        mSubTitle.setVisibility(GONE);
        addView(mSubTitle);
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMaxMinRow = new LinearLayout(context);
        mMaxMinRow.setOrientation(HORIZONTAL);
        mMin = new TextView(context);
        mMaxMinRow.addView(mMin, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMax = new TextView(context);
        mMax.setGravity(Gravity.END);
        mMaxMinRow.addView(mMax, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMaxMinRow.setVisibility(GONE);
        addView(mMaxMinRow);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onSeekProgress(CameraSeekBarWithTitleLayout.this, valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onSeekProgressListener(CameraSeekBarWithTitleLayout.this, valueOf(seekBar.getProgress()));
                }
            }
        });
    }

    private int valueOf(int barProgress) {
        return mLimitMin + barProgress * mStep;
    }

    private void applyRange() {
        mSeekBar.setMax(Math.max(0, (mLimitMax - mLimitMin) / mStep));
    }

    public void setOnSeekProgressListener(SeekProgressListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
    }

    /** Shows these pictures under the bar's low and high ends. */
    public void setIcon(int minIconRes, int maxIconRes) {
        mMin.setCompoundDrawablesWithIntrinsicBounds(minIconRes, 0, 0, 0);
        mMax.setCompoundDrawablesWithIntrinsicBounds(0, 0, maxIconRes, 0);
        mMaxMinRow.setVisibility(VISIBLE);
    }

    public void setIconVisible(boolean minVisible, boolean maxVisible) {
        if (!minVisible) {
            mMin.setCompoundDrawables(null, null, null, null);
        }
        if (!maxVisible) {
            mMax.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setShowProgress(String text) {
        mProgressText.setText(text);
    }

    public void showMaxMin(int min, int max, String unit) {
        setProgressLimit(min, max);
        mMin.setText(min + unit);
        mMax.setText(max + unit);
        mMaxMinRow.setVisibility(VISIBLE);
    }

    public void setProgressLimit(int min, int max) {
        mLimitMin = min;
        mLimitMax = max;
        applyRange();
    }

    public void setProgressStep(int step) {
        mStep = step > 0 ? step : 1;
        applyRange();
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress((progress - mLimitMin) / mStep);
    }
}
