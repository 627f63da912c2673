package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.source.UrlSource;

/**
 * A video view that plays a URL through the platform's MediaPlayer, with a back button, a control
 * bar (play/pause, progress, full screen) and the callbacks the app's video pages listen to.
 * States follow {@link IPlayer}: idle, initalized, prepared, started, paused, stopped, completion,
 * error.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    private static final int PROGRESS_INTERVAL_MS = 500;

    private final SurfaceView surfaceView;
    private final ImageView backButton;
    private final ControlView controlView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private UrlSource source;
    private int playerState = IPlayer.idle;
    private float currentVolume = 1f;
    private int screenBrightness;
    private int videoPosition;
    private boolean enableGesture = true;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private ControlView.OnVideoProgressListener onVideoProgressListener;
    private ControlView.OnScreenModeClickStatusListener onScreenModeClickListener;
    private VideoPlayStatuChangeListener videoPlayStatuChangeListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private On4gNetCallBackListener on4gNetCallBackListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playerState == IPlayer.started) {
                int position = mediaPlayer.getCurrentPosition();
                controlView.setProgress(position, mediaPlayer.getDuration());
                if (onVideoProgressListener != null) {
                    onVideoProgressListener.onCurrentPosition(position);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backButton.setOnClickListener(v -> {
            if (screenMode == AliyunScreenMode.Full) {
                changedToPortrait(true);
            } else {
                Activity activity = findActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        controlView = new ControlView(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlView, barParams);
        controlView.playButton.setOnClickListener(v -> {
            if (playerState == IPlayer.started) {
                pause();
            } else if (playerState == IPlayer.completion) {
                rePlay();
            } else {
                start();
            }
        });
        controlView.screenModeButton.setOnClickListener(v -> {
            if (screenMode == AliyunScreenMode.Small) {
                changedToLandForwardScape(true);
            } else {
                changedToPortrait(true);
            }
            if (onScreenModeClickListener != null) {
                onScreenModeClickListener.onClick(screenMode);
            }
        });
        controlView.setOnSeekListener(this::seekTo);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    /** Plays the source's URL: prepares it and starts once prepared. */
    public void setLocalSource(UrlSource urlSource) {
        this.source = urlSource;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        applyVolume();
        mediaPlayer.setOnPreparedListener(mp -> {
            changeState(IPlayer.prepared);
            if (videoPosition > 0) {
                mp.seekTo(videoPosition);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            changeState(IPlayer.completion);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            changeState(IPlayer.error);
            return true;
        });
        if (isMobileNetwork() && on4gNetCallBackListener != null) {
            on4gNetCallBackListener.on4gNet();
        }
        try {
            mediaPlayer.setDataSource(urlSource.getUri());
            // A holder whose surface is not yet created may have none.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            changeState(IPlayer.initalized);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            changeState(IPlayer.error);
        }
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (playerState == IPlayer.prepared || playerState == IPlayer.paused
                || playerState == IPlayer.completion) {
            mediaPlayer.start();
            changeState(IPlayer.started);
            handler.post(progressTask);
        } else if (playerState == IPlayer.stopped && source != null) {
            setLocalSource(source);
        }
    }

    public void pause() {
        if (mediaPlayer != null && playerState == IPlayer.started) {
            mediaPlayer.pause();
            changeState(IPlayer.paused);
        }
    }

    /** Stops playback; onResume starts it again from the start. */
    public void onStop() {
        if (mediaPlayer != null && (playerState == IPlayer.started || playerState == IPlayer.paused
                || playerState == IPlayer.prepared || playerState == IPlayer.completion)) {
            mediaPlayer.stop();
            changeState(IPlayer.stopped);
        } else if (mediaPlayer != null && playerState == IPlayer.initalized) {
            mediaPlayer.reset();
            changeState(IPlayer.stopped);
        }
    }

    /** Back from a stop or a pause: plays on. */
    public void onResume() {
        start();
    }

    public void onDestroy() {
        releasePlayer();
        changeState(IPlayer.idle);
    }

    /** Plays the video again from its start. */
    public void rePlay() {
        if (mediaPlayer == null) {
            return;
        }
        if (playerState == IPlayer.stopped) {
            start();
            return;
        }
        mediaPlayer.seekTo(0);
        if (playerState != IPlayer.started) {
            start();
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && playerState >= IPlayer.prepared && playerState <= IPlayer.completion
                && playerState != IPlayer.stopped) {
            mediaPlayer.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null || playerState < IPlayer.prepared || playerState == IPlayer.error) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /** 0 mutes; anything from 1 up plays at full volume (stream volumes are passed in too). */
    public void setCurrentVolume(float volume) {
        this.currentVolume = volume;
        applyVolume();
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setVideoPosition(int position) {
        this.videoPosition = position;
    }

    /** Hides the back button, for players embedded in a page. */
    public void goneBack() {
        backButton.setVisibility(View.GONE);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** MediaPlayer picks its decoder itself; hardware decoding is its default. */
    public void setEnableHardwareDecoder(boolean enable) {
    }

    /** In a split window the controls stay in the small layout. */
    public void setMultiWindow(boolean multiWindow) {
        if (multiWindow && screenMode == AliyunScreenMode.Full) {
            changedToPortrait(true);
        }
    }

    public void setScreenBrightness(int brightness) {
        this.screenBrightness = brightness;
    }

    private float lastTouchY = -1f;

    /**
     * With gestures on, a vertical drag on the left half changes the brightness (0-255), which is
     * handed to the brightness listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || event.getX() > getWidth() / 2f) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (lastTouchY >= 0 && getHeight() > 0) {
                    int change = (int) ((lastTouchY - event.getY()) * 255 / getHeight());
                    if (change != 0) {
                        lastTouchY = event.getY();
                        screenBrightness = Math.max(0, Math.min(255, screenBrightness + change));
                        if (onScreenBrightnessListener != null) {
                            onScreenBrightnessListener.onScreenBrightness(screenBrightness);
                        }
                    }
                }
                return true;
            default:
                lastTouchY = -1f;
                return true;
        }
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /** Full screen: the activity turns to landscape. */
    public void changedToLandForwardScape(boolean fromPort) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        changeScreenMode(AliyunScreenMode.Full);
    }

    /** Back to the small player in a portrait page. */
    public void changedToPortrait(boolean fromPort) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        changeScreenMode(AliyunScreenMode.Small);
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        if (screenMode == mode) {
            return;
        }
        screenMode = mode;
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(mode == AliyunScreenMode.Full, mode);
        }
    }

    private void changeState(int newState) {
        int oldState = playerState;
        playerState = newState;
        controlView.setPlaying(newState == IPlayer.started);
        if (newState != IPlayer.started) {
            handler.removeCallbacks(progressTask);
        }
        if (oldState != newState && videoPlayStatuChangeListener != null) {
            videoPlayStatuChangeListener.onStateChanged(oldState, newState);
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = Math.max(0f, Math.min(currentVolume, 1f));
            mediaPlayer.setVolume(v, v);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnVideoProgressListener(ControlView.OnVideoProgressListener listener) {
        this.onVideoProgressListener = listener;
    }

    public void setOnScreenModeClickListener(ControlView.OnScreenModeClickStatusListener listener) {
        this.onScreenModeClickListener = listener;
    }

    public void setVideoPlayStatuChangeListener(VideoPlayStatuChangeListener listener) {
        this.videoPlayStatuChangeListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        this.onScreenBrightnessListener = listener;
    }

    public void setmOn4gNetCallBackListener(On4gNetCallBackListener listener) {
        this.on4gNetCallBackListener = listener;
    }

    public interface VideoPlayStatuChangeListener {
        void onStateChanged(int oldState, int newState);
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean isFullScreen, AliyunScreenMode mode);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface On4gNetCallBackListener {
        void on4gNet();
    }
}
