/*
 * Wraps one banner video page built around an AliyunVodPlayerView. The constructor inflates the
 * item, loads the URL as a local source, starts muted and links the close and voice buttons to
 * screen-mode changes. The fragment reads playerView and itemView directly for sizing and state
 * checks, and calls pause and release from its lifecycle callbacks. After release, playerView is
 * null, so later calls skip the player.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

public class VideoItemDelegate  {
    public Context context;
    public String videoUrl;

    public AliyunVodPlayerView playerView;
    public View itemView;
    public ImageView closeButton;
    public ImageView voiceSwitch;
    public VideoVoiseStatusChangeListener statusChangeListener;

    public VideoItemDelegate(Context context, String videoUrl) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.itemView = View.inflate(context, R.layout.app_goods_detail_banner_video_item, null);
        this.playerView = itemView.findViewById(R.id.apv);
        this.closeButton = itemView.findViewById(R.id.video_close);
        this.voiceSwitch = itemView.findViewById(R.id.video_voice_switch);
        // The URL is wrapped in a UrlSource and passed to setLocalSource, and the screen is kept
        // on while this view is shown.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        playerView.setKeepScreenOn(true);
        //隐藏返回键
        playerView.goneBack();
        playerView.setLocalSource(urlSource);
        playerView.setVideoPosition(1000);
        // 静音时传0；非静音时传1；
        playerView.setCurrentVolume(0);
        voiceSwitch.setOnClickListener(new OnClickDelegate(this, 10));
        //设置播放画面类型
        playerView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickStatusListener() {
            @Override
            public void onClick(AliyunScreenMode aliyunScreenMode) {
                // A tap on the screen-mode control hides the close and voice buttons in Small mode
                // and shows them otherwise. The orientation listener below uses the opposite
                // mapping, so whichever callback ran last decides their visibility.
                if (aliyunScreenMode == AliyunScreenMode.Small) {
                    closeButton.setVisibility(View.GONE);
                    voiceSwitch.setVisibility(View.GONE);
                } else {
                    closeButton.setVisibility(View.VISIBLE);
                    voiceSwitch.setVisibility(View.VISIBLE);
                }
            }
        });
        playerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean isFullScreen, AliyunScreenMode aliyunScreenMode) {
                if (aliyunScreenMode == AliyunScreenMode.Small) {
                    closeButton.setVisibility(View.VISIBLE);
                    voiceSwitch.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                    voiceSwitch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stops and destroys the player, then sets playerView to null so this method, pause and the
     * fragment's null checks skip it from then on. System.gc only asks for a collection.
     */
    public void release() {
        if (playerView != null) {
            playerView.onStop();
            playerView.onDestroy();
            playerView = null;
            //gc
            System.gc();
            Logger.d("释放视频资源----->");
        }
    }

    /**
     * Pauses only when the player reports state 3 or 2 and leaves any other state alone.
     */
    public void pause() {
        if (this.playerView != null && (this.playerView.getPlayerState() == 3 ||playerView.getPlayerState() == 2)) {
            this.playerView.pause();
        }
    }

    public interface VideoCloseClickListener {
        void onCloseClick();
    }

    public interface VideoVoiseStatusChangeListener {
        void onVoiceStatusChanged(boolean isMute);
    }

}
