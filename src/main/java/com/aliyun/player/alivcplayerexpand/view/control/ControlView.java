package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;

/**
 * The bar under a playing video: play/pause, the progress bar and the full-screen switch.
 */
public class ControlView extends LinearLayout {

    public final ImageView playButton;
    public final SeekBar seekBar;
    public final ImageView screenModeButton;
    private boolean userSeeking;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        screenModeButton = new ImageView(context);
        screenModeButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(screenModeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                userSeeking = false;
                if (onSeekListener != null) {
                    onSeekListener.onSeek(bar.getProgress());
                }
            }
        });
    }

    private OnSeekListener onSeekListener;

    public void setOnSeekListener(OnSeekListener listener) {
        this.onSeekListener = listener;
    }

    /** Shows where the video is; ignored while the user drags the bar. */
    public void setProgress(int position, int duration) {
        if (userSeeking) {
            return;
        }
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
    }

    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    public interface OnSeekListener {
        void onSeek(int position);
    }

    public interface OnVideoProgressListener {
        void onCurrentPosition(int position);
    }

    public interface OnScreenModeClickStatusListener {
        void onClick(AliyunScreenMode aliyunScreenMode);
    }
}
