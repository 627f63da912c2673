/*
 * Seek-bar strip with elapsed and total time labels that reports user seeking to a
 * MediaPlayerControlImpl and takes playback position from its owner through setProgressMax,
 * setProgressBar and setPlayProgressTxt. The SeekBar listener methods record a VideoProgressState
 * and forward it with a position. The shared mState links the two directions: while it is SLIDING,
 * playback updates are dropped, and releasing the bar sets END to let them through again.
 * Callbacks are skipped until setMediaControl supplies a listener.
 */
package com.calverex.smart.ipc.messagecenter.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.a_2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VideoPlayerController extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "VideoPlayerController";
    private TextView mEndTimeTxt;
    private MediaPlayerControlImpl mMediaControl;
    private SeekBar mProgressSeekBar;
    private TextView mStartTimeTxt;
    /**
     * Null until the first touch; START and END let setProgressBar update the bar, SLIDING blocks
     * it.
     */
    private VideoProgressState mState;
    private LinearLayout videoOperaLl;

    /**
     * Only onProgress is invoked within this class.
     */
    public interface MediaPlayerControlImpl {
        void onPageChange();

        void onPlay();

        void onProgress(VideoProgressState videoProgressState, int progress);
    }

    public enum VideoPlayState {
        PLAY,
        PAUSE,
        RESUME
    }

    public enum VideoProgressState {
        START,
        SLIDING,
        END
    }

    public VideoPlayerController(Context context) {
        super(context);
        initView(context);
    }

    // Rounds down to whole seconds before formatting as mm:ss.
    @SuppressLint("SimpleDateFormat")
    private String formatPlayTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // UTC keeps the formatter from adding a local time-zone offset, so the millisecond count
        // reads as elapsed minutes and seconds.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Float division then floor drops the sub-second part: 65,900 ms becomes 65.9, then 65,
        // then 65,000 ms.
        return a_2.g((long) (Math.floor(millis / 1000.0f) * 1000.0d), format);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout's children here, which the
        // findViewById lookups below depend on.
        View.inflate(context, R.layout.camera_video_player_controller, this);
        this.videoOperaLl = (LinearLayout) findViewById(R.id.video_opera_ll);
        this.mStartTimeTxt = (TextView) findViewById(R.id.start_time);
        this.mProgressSeekBar = (SeekBar) findViewById(R.id.media_controller_progress);
        this.mEndTimeTxt = (TextView) findViewById(R.id.end_time);
        initData();
    }

    private void initData() {
        this.mProgressSeekBar.setOnSeekBarChangeListener(this);
    }

    public void playFinish() {
        // Resets the elapsed label to 00:00 and shows the seek bar maximum as the total, so that
        // maximum is read as milliseconds.
        setPlayProgressTxt(0, this.mProgressSeekBar.getMax());
    }

    public void setBackground(int color) {
        this.videoOperaLl.setBackgroundColor(color);
    }

    public void setMediaControl(MediaPlayerControlImpl mediaPlayerControlImpl) {
        this.mMediaControl = mediaPlayerControlImpl;
    }

    public void setPlayProgressTxt(int current, int total) {
        String str;
        TextView textView = this.mStartTimeTxt;
        // Zero or negative values skip formatting and show 00:00; the same rule applies to the
        // total below.
        if (current > 0) {
            str = formatPlayTime(current);
        } else {
            str = "00:00";
        }
        textView.setText(str);
        TextView textView2 = this.mEndTimeTxt;
        if (total > 0) {
            str = formatPlayTime(total);
        } else {
            str = "00:00";
        }
        textView2.setText(str);
    }

    public void setProgressBar(int progress, int secondaryProgress) {
        VideoProgressState videoProgressState = this.mState;
        VideoProgressState videoProgressState2 = VideoProgressState.SLIDING;
        // Playback updates are ignored mid-drag so they cannot pull the thumb away from where the
        // user holds it.
        if (videoProgressState == videoProgressState2) {
            return;
        }
        int max = this.mProgressSeekBar.getMax();
        // Both values are clamped to [0, max]: with max 100, progress 130 becomes 100 and
        // secondary progress -5 becomes 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (secondaryProgress < 0) {
            secondaryProgress = 0;
        }
        if (secondaryProgress > max) {
            secondaryProgress = max;
        }
        this.mProgressSeekBar.setProgress(progress);
        this.mProgressSeekBar.setSecondaryProgress(secondaryProgress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        L.d("VideoPlayerController", "onProgressChanged progress " + progress);
        // setProgress calls from setProgressBar also reach this method with fromUser false, so
        // only real drags are forwarded and set SLIDING.
        if (fromUser && this.mMediaControl != null) {
            VideoProgressState videoProgressState = VideoProgressState.SLIDING;
            this.mState = videoProgressState;
            this.mMediaControl.onProgress(videoProgressState, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        L.d("VideoPlayerController", "onStartTrackingTouch on");
        // START is reported with a fixed position of 0, not the thumb position.
        VideoProgressState videoProgressState = VideoProgressState.START;
        this.mState = videoProgressState;
        if (this.mMediaControl != null) {
            this.mMediaControl.onProgress(videoProgressState, 0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        L.d("VideoPlayerController", "onStopTrackingTouch on");
        VideoProgressState videoProgressState = VideoProgressState.END;
        // END is stored before the null check, so the SLIDING block is lifted even with no
        // listener set.
        this.mState = videoProgressState;
        if (this.mMediaControl != null) {
            int progress = seekBar.getProgress();
            // Releasing at the very end is reported as 0: with max 100, a thumb at 100 sends
            // onProgress(END, 0).
            if (progress == seekBar.getMax()) {
                progress = 0;
            }
            this.mMediaControl.onProgress(videoProgressState, progress);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    public VideoPlayerController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public VideoPlayerController(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * setProgressBar clamps against the maximum current at call time, so this must be set before
     * progress values above the old maximum arrive.
     */
    public void setProgressMax(int max) {
        this.mProgressSeekBar.setMax(max);
    }
}
