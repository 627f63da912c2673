package com.calverex.smart.camera.uiview.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A seek bar over progressMin..progressMax that tells its listener the progress while it is
 * dragged (onProgress) and once it is let go (onProgressChanged).
 */
public class TouchSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgress(View v, int progress);

        void onProgressChanged(View v, int progress);
    }

    private OnProgressChangedListener mListener;

    public TouchSeekBar(Context context) {
        this(context, null);
    }

    public TouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mListener != null) {
                    mListener.onProgress(TouchSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onProgressChanged(TouchSeekBar.this, getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setProgressMax(int max) {
        setMax(max);
    }

    public void setProgressMin(int min) {
        setMin(min);
    }
}
