/*
 * One click listener class serves the smart home screen's controls, and the type passed at
 * construction picks the branch. Each branch reads the activity's binding, its playing-music state
 * and selected device, then toggles the device list panel or opens another route. The arrow icon
 * is kept paired with the panel: up while the panel is shown, down while it is gone.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongPlayingBean;
import com.belnovia.belnovia.databinding.ActivitySmartHomeBinding;

public final class SmartHomeClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; types 0 to 4 have their own branch in onClick, and any other value
   * takes the default.
   */
  public final int type;
  public final SmartHomeActivity activity;

  public SmartHomeClickListener(SmartHomeActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0:
        // 返回：设备列表展开时先收起列表，否则关闭页面
        if (((ActivitySmartHomeBinding) activity.binding).contentLayout.getVisibility() == View.VISIBLE) {
          ((ActivitySmartHomeBinding) activity.binding).contentLayout.setVisibility(View.GONE);
          ((ActivitySmartHomeBinding) activity.binding).avatarImage.setImageResource(R.drawable.ic_app_smart_home_title_arr_down);
        } else {
          activity.finish();
        }
        break;
      case 1:
        // 正在播放时进入播放页
        if (((ActivitySmartHomeBinding) activity.binding).bannerImage.getVisibility() == View.VISIBLE) {
          SmartMusicSongPlayingBean playingBean = activity.musicSongPlaying;
          if (playingBean != null && playingBean.getMusicPlayer() != null
              && activity.musicSongPlaying.getMusicPlayer().isPlaying()) {
            ARouter.getInstance().build("/view/smartMusicPlaying")
                .withSerializable("smart_music_playing_info", activity.musicSongPlaying)
                .withSerializable("smart_home_device_info", activity.selectedDevice)
                .navigation();
          }
        }
        break;
      case 2:
        if (((ActivitySmartHomeBinding) activity.binding).menuIcon.getVisibility() == View.VISIBLE) {
          ARouter.getInstance().build("/view/smartSearch")
              .withSerializable("smart_home_device_info", activity.selectedDevice)
              .navigation();
        }
        break;
      case 3:
        // 展开/收起设备列表
        if (((ActivitySmartHomeBinding) activity.binding).contentLayout.getVisibility() != View.VISIBLE) {
          ((ActivitySmartHomeBinding) activity.binding).contentLayout.setVisibility(View.VISIBLE);
          ((ActivitySmartHomeBinding) activity.binding).avatarImage.setImageResource(R.drawable.ic_app_smart_home_title_arr_up);
        } else {
          ((ActivitySmartHomeBinding) activity.binding).contentLayout.setVisibility(View.GONE);
          ((ActivitySmartHomeBinding) activity.binding).avatarImage.setImageResource(R.drawable.ic_app_smart_home_title_arr_down);
        }
        break;
      case 4:
        // This tests against GONE, unlike case 0, so an INVISIBLE panel is also set to GONE here,
        // while case 0 would finish the activity.
        if (((ActivitySmartHomeBinding) activity.binding).contentLayout.getVisibility() != View.GONE) {
          ((ActivitySmartHomeBinding) activity.binding).avatarImage.setImageResource(R.drawable.ic_app_smart_home_title_arr_down);
          ((ActivitySmartHomeBinding) activity.binding).contentLayout.setVisibility(View.GONE);
        }
        break;
      default:
        // Any type outside 0 to 4 opens the add page and closes this screen.
        ARouter.getInstance().build("/view/addSmartHome").navigation();
        activity.finish();
        break;
    }
  }
}
