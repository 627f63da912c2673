/*
 * Shows a small draggable floating video player that plays the video described by a VideoStatus.
 * setVideoInfo binds one status: it sets the URL source, applies the mute state, wires a
 * tap-to-toggle voice switch, and on prepare seeks to the saved position. The VideoStatus object
 * is shared with the caller and mutated by the voice toggle, so the caller sees the user's mute
 * choice afterwards. The lifecycle overrides (release, pause, resume, click) all guard on
 * playerView, which release sets to null, so calls after release do nothing.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoStatus;
import com.belnovia.belnovia.widget.floatingview.FloatingMagnetView;

public class
EnFloatingView extends FloatingMagnetView {
    public AliyunVodPlayerView playerView;
    public EnFloatingViewClicklistener clickListener;
    /**
     * Player volume applied while the video is muted.
     */
    public static final int DEFAULT_VALUE = 0;
    public AliyunVodPlayerView.VideoPlayStatuChangeListener statusChangeListener;
    public ImageView voiceSwitchView;

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.en_floating_view);
    }

    /**
     * The layout must contain the player, close and voice-switch ids. Otherwise these lookups
     * return null and later calls on them fail.
     */
    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        inflate(context, layoutId, this);
        playerView = findViewById(R.id.avpv);
        findViewById(R.id.close).setOnClickListener(new OnClickDelegate(this, 18));
        voiceSwitchView = findViewById(R.id.video_voice_switch);
    }

    @Override
    public final void release() {
        // Stops and destroys the player, then drops the reference. Every other method checks for
        // null, so they become no-ops after this.
        if (playerView != null) {
            playerView.onStop();
            playerView.onDestroy();
            playerView = null;
            Runtime.getRuntime().gc();
        }
    }

    @Override
    public final void onViewClicked() {
        // Playback is stopped before the click listener runs, so whatever the listener opens does
        // not play alongside the floating video.
        if (playerView != null) {
            playerView.onStop();
        }
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public final void resumePlayback() {
        if (playerView != null) {
            playerView.start();
        }
    }

    @Override
    public final void pausePlayback() {
        // Only stops when the player reports it is playing, so pausing an idle or finished player
        // does nothing.
        if (playerView != null && playerView.isPlaying()) {
            playerView.onStop();
        }
    }

    public interface EnFloatingViewClicklistener {
        void onClick();
    }

    public void setVideoInfo(int position, final VideoStatus status, EnFloatingViewClicklistener listener,
                             AliyunVodPlayerView.VideoPlayStatuChangeListener statusListener) {
        // A null status just hides the view. Listeners and player setup from an earlier call stay
        // as they were.
        if (status == null) {
            setVisibility(View.GONE);
            return;
        }
        statusChangeListener = statusListener;
        clickListener = listener;
        setVisibility(View.VISIBLE);
        Logger.d(status.toString());
        UrlSource urlSource = new UrlSource();
        // Keeps the screen awake during playback and turns off player gestures, so drags reach the
        // floating view for moving it instead.
        playerView.setKeepScreenOn(true);
        playerView.setEnableGesture(false);
        urlSource.setUri(status.getUrl());
        playerView.setLocalSource(urlSource);
        /**
         * 当前音量
         */
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Initial volume follows the status flag. Voice on copies the current music stream volume;
        // for example, a stream volume of 7 gives a player volume of 7. Voice off sets
        // DEFAULT_VALUE.
        if (status.isVoiseStatus()) {
            voiceSwitchView.setImageResource(R.drawable.ic_video_has_voice);
            playerView.setCurrentVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        } else {
            voiceSwitchView.setImageResource(R.drawable.ic_video_no_voice);
            playerView.setCurrentVolume(DEFAULT_VALUE);
        }
        voiceSwitchView.setOnClickListener(v -> {
            if (playerView == null) {
                return;
            }
            // The toggle flips the flag on the shared VideoStatus itself, then updates the icon
            // and volume to match, so the status and UI stay in sync.
            if (status.isVoiseStatus()) {
                status.setVoiseStatus(false);
                voiceSwitchView.setImageResource(R.drawable.ic_video_no_voice);
                playerView.setCurrentVolume(DEFAULT_VALUE);
            } else {
                status.setVoiseStatus(true);
                voiceSwitchView.setImageResource(R.drawable.ic_video_has_voice);
                playerView.setCurrentVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        });
        playerView.setOnVideoProgressListener(
                new com.calverex.smart.uispecs.component.swipetoloadlayout.FloatingVideoProgressListener(position));
        // Wraps the caller's listener: it hides the view on the state checked below, then forwards
        // every state change unchanged.
        playerView.setVideoPlayStatuChangeListener(new AliyunVodPlayerView.VideoPlayStatuChangeListener() {
            @Override
            public void onStateChanged(int oldState, int newState) {
                //播放停止状态
                if (newState == 6) {
                    EnFloatingView.this.setVisibility(View.GONE);
                }
                if (statusChangeListener != null) {
                    statusChangeListener.onStateChanged(oldState, newState);
                }
            }
        });
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A saved position of 0 or less means start from the beginning, so no seek is
                // issued.
                if (status.getCurrentPosition() > 0) {
                    playerView.seekTo(status.getCurrentPosition());
                }
            }
        });
    }

}
