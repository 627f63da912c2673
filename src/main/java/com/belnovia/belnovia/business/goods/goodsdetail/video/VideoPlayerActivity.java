/*
 * Full-screen player page for the /view/videoPlayer route. reloadData reads the url and start
 * position from the intent, builds a VideoItemDelegate and attaches its view. The position moves
 * in a loop: it arrives through the intent, is applied by a seek once the player is prepared, is
 * kept current by progress callbacks, and returns as the result extra when the page closes.
 * Closing can come from a back press or from the close button. onPause pauses the delegate and
 * onResume replays it, while orientation changes switch full screen on or off only when the player
 * state is 3 or 4.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.VideoItemDelegate;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/videoPlayer")
public class VideoPlayerActivity extends AppBaseActivity {


  /**
   * Null until reloadData gets past the url check; onPause, onResume, onBackPressed and
   * onConfigurationChanged all check it first.
   */
  public VideoItemDelegate videoDelegate;
  public String videoUrl;
  /**
   * Position shared by the listeners below. At 0, onPrepared skips the seek, because it seeks only
   * for values above 0.
   */
  public int playPosition;

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_player;
  }

  @Override
  public int getTitleResId() {
    return R.string.title_app_activity_video_player;
  }

  @Override
  public View initTitleBar(TitleBarFactory titleBarFactory) {
    return null;
  }

  @Override
  public boolean needsOrientationLock() {
    return false;
  }

  @Override
  public void reloadData() {
    // 设置状态栏颜色
    StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    Intent intent = getIntent();
    // With no intent, the fields keep their current values, which start as null and 0, so the
    // empty-url branch below closes the page.
    if (intent != null) {
      videoUrl = intent.getStringExtra("video_player_url");
      playPosition = intent.getIntExtra("video_player_position", 0);
    }
    if (TextUtils.isEmpty(videoUrl)) {
      // Missing or empty url: shows a toast, returns the current position as the result, and
      // closes without building a player. Release is skipped because videoDelegate is still null.
      showToast("播放异常,请稍后再试");
      onBackPressed();
      return;
    }
    FrameLayout videoContainer = findViewById(R.id.video_container);
    videoDelegate = new VideoItemDelegate(this, videoUrl);
    // Starts with the has-voice icon and gives the player the current media stream volume; for
    // example, a stream at 7 sets the player to 7.
    videoDelegate.voiceSwitch.setImageResource(R.drawable.ic_video_has_voice);
    AudioManager audioManager = (AudioManager) videoDelegate.context.getSystemService(Context.AUDIO_SERVICE);
    videoDelegate.playerView.setCurrentVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    videoContainer.addView(videoDelegate.itemView);
    videoDelegate.playerView.setOnPreparedListener(new AliVideoPreparedListener(this));
    AliCloseClickListener closeClickListener = new AliCloseClickListener(this);
    View closeView = videoDelegate.closeButton;
    if (closeView != null) {
      // The close button is wrapped in an IndexedClickCallback with the delegate, the close
      // listener and 25; AliCloseClickListener then routes the close through onBackPressed.
      closeView.setOnClickListener(new IndexedClickCallback(videoDelegate, closeClickListener, 25));
    }
    videoDelegate.playerView.setOnVideoProgressListener(new AliVideoPositionListener(this));
  }

  @Override
  public void onBackPressed() {
    // The result has to be set before super.onBackPressed finishes the page, or the caller would
    // not receive the last position. The player is released afterwards.
    setResult(Activity.RESULT_OK, new Intent().putExtra("video_player_position", playPosition));
    super.onBackPressed();
    if (videoDelegate != null) {
      videoDelegate.release();
    }
  }

  /**
   * 当横竖屏切换时会调用这个方法
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.d("onConfigurationChanged ----->");
    // Failures here are passed to AfterMarketUtils.navigateWithLog with /view/main and selectTab 0
    // rather than thrown.
    try {
      // 播放器状态 3、4 时才调整全屏
      if (videoDelegate != null
          && (videoDelegate.playerView.getPlayerState() == 3
          || videoDelegate.playerView.getPlayerState() == 4)) {
        // The orientation is read from the resources rather than from newConfig. Portrait leaves
        // full screen. Landscape enters immersive full screen unless isIncompatibleDevice matches,
        // in which case the window flags stay as they were.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          videoDelegate.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isIncompatibleDevice()) {
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
          videoDelegate.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
        // In both orientations the player's layout params are set to fill the parent; the cast
        // assumes a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoDelegate.playerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      }
    } catch (Exception e) {
      AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (videoDelegate != null) {
      videoDelegate.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // 返回时重新恢复播放
    if (videoDelegate != null) {
      AliyunVodPlayerView playerView = videoDelegate.playerView;
      if (playerView != null) {
        // Restarts playback through rePlay after onPause paused the delegate.
        playerView.rePlay();
      }
    }
  }

  /**
   * 判断是否是不兼容的设备
   */
  public boolean isIncompatibleDevice() {
    // Compares Build.DEVICE, ignoring case, against a fixed list; two of the entries also require
    // a matching Build.MANUFACTURER. A match keeps landscape from switching to full screen.
    if ("mx5".equalsIgnoreCase(Build.DEVICE)
        || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
        || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
        || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
        || "hermes".equalsIgnoreCase(Build.DEVICE)
        || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
        || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(
        Build.MANUFACTURER))) {
      return true;
    }
    return false;
  }

  /**
   * Static nested listeners hold the activity explicitly and act on its fields.
   */
  private static class AliVideoPreparedListener implements IPlayer.OnPreparedListener {

    private final VideoPlayerActivity activity;

    public AliVideoPreparedListener(VideoPlayerActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onPrepared() {
      final VideoPlayerActivity activity = this.activity;
      int position = activity.playPosition;
      if (position > 0) {
        AliyunVodPlayerView playerView = activity.videoDelegate.playerView;
        if (playerView != null) {
          playerView.seekTo(position);
        }
      }
    }
  }

  private static class AliVideoPositionListener implements
      ControlView.OnVideoProgressListener {

    private final VideoPlayerActivity activity;

    public AliVideoPositionListener(VideoPlayerActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCurrentPosition(int position) {
      // Each progress tick overwrites the position that onBackPressed returns and onPrepared would
      // seek to.
      this.activity.playPosition = position;
    }
  }

  private static class AliCloseClickListener implements
      VideoItemDelegate.VideoCloseClickListener {
    private final VideoPlayerActivity activity;

    public AliCloseClickListener(VideoPlayerActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCloseClick() {
      // Closing goes through onBackPressed, so the position result and the player release happen
      // the same way as on a back press.
      this.activity.onBackPressed();
    }
  }
}
