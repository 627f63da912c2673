package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingActivity;
import com.belnovia.belnovia.business.usercenter.task.DownLoadAppDialog;
import com.belnovia.belnovia.business.usercenter.task.TaskCashFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskCashFragmentListener;
import com.belnovia.belnovia.business.usercenter.task.TaskH5SignFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskProfitFragment;
import com.belnovia.belnovia.business.usercenter.task.TaskVipFragment;
import com.belnovia.belnovia.business.videosecondary.ui.VideoSecondaryActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.CumRunningActivity;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesView;

import java.util.Objects;

/**
 * Description: 处理多种点击动作，根据action区分
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch and also fixes the type of target. Target must be the class the chosen case
     * casts to, or onClick throws ClassCastException. Any value not listed, including negatives,
     * expects an UploadPicturesView.
     */
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SmartBurglarAlarmAuthorizationFailActivity activity = (SmartBurglarAlarmAuthorizationFailActivity) this.target;
                int i = SmartBurglarAlarmAuthorizationFailActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity);
                // The add screen is opened before this one finishes, so the fail screen is
                // replaced rather than returned to.
                ARouter.getInstance().build("/view/addSmartBurglarAlarm").navigation();
                activity.finish();
                return;
            case 1:
                SmartBurglarAlarmInfoActivity activity2 = (SmartBurglarAlarmInfoActivity) this.target;
                int i2 = SmartBurglarAlarmInfoActivity.DEFAULT_FLAG;
                Objects.requireNonNull(activity2);
                // The IMEI is passed as the device number. Both values come from activity2.device,
                // which BurglarAlarmInfoObserver sets only when it receives a non-empty list.
                ARouter.getInstance().build("/view/smartBurglarAlarmSetting").withString("burglar_alarm_device_no", activity2.device.getImei()).withString("burglar_alarm_device_name", activity2.device.getName()).navigation();
                return;
            case 2:
                SmartCollectActivity smartCollectActivity = (SmartCollectActivity) this.target;
                int i3 = SmartCollectActivity.DEFAULT_VALUE25;
                smartCollectActivity.playCollectedSong(null);
                return;
            case 3:
                UserDeviceInforBean.UserDevicesBean userDevicesBean = (UserDeviceInforBean.UserDevicesBean) this.target;
                ARouter.getInstance().build("/view/smartHomeDetail").withSerializable("smart_home_device_info", userDevicesBean).navigation();
                return;
            case 4:
                SmartLatlyPlayingActivity smartLatlyPlayingActivity = (SmartLatlyPlayingActivity) this.target;
                int i4 = SmartLatlyPlayingActivity.DEFAULT_CODE;
                smartLatlyPlayingActivity.playMusic(null);
                return;
            case 5:
                TaskCashFragment taskCashFragment = (TaskCashFragment) this.target;
                int i5 = TaskCashFragment.DEFAULT_TAB;
                // The flag is written before the dialog is shown, so the download dialog appears
                // only while the stored flag is false. Later clicks just finish the activity.
                if (!SharedPreferencesHelper.getInstance(taskCashFragment.activity).getBoolean("cash_dialog_tip", false)) {
                    SharedPreferencesHelper.getInstance(taskCashFragment.activity).putBoolean("cash_dialog_tip", true);
                    DownLoadAppDialog downLoadAppDialog = new DownLoadAppDialog();
                    downLoadAppDialog.closeListener = new TaskCashFragmentListener(taskCashFragment);
                    downLoadAppDialog.show(taskCashFragment.activity.getSupportFragmentManager(), "");
                    return;
                }
                taskCashFragment.activity.finish();
                return;
            case 6:
                BaseFragment taskH5SignFragment = (TaskH5SignFragment) this.target;
                int i6 = TaskH5SignFragment.DEFAULT_FLAG;
                taskH5SignFragment.activity.finish();
                return;
            case 7:
                BaseFragment taskProfitFragment = (TaskProfitFragment) this.target;
                int i7 = TaskProfitFragment.DEFAULT_FLAG;
                taskProfitFragment.activity.finish();
                return;
            case 8:
                BaseFragment taskVipFragment = (TaskVipFragment) this.target;
                int i8 = TaskVipFragment.DEFAULT_FLAG;
                taskVipFragment.activity.finish();
                return;
            case 9:
                VideoSecondaryActivity videoSecondaryActivity = (VideoSecondaryActivity) this.target;
                // Only a volume of exactly 0 counts as muted. Unmuting restores the current
                // music-stream volume (stream 3) from AudioManager.
                if (videoSecondaryActivity.playerView.getCurrentVolume() == 0.0f) {
                    videoSecondaryActivity.voiceSwitchView.setImageResource(R.drawable.ic_video_has_voice);
                    videoSecondaryActivity.playerView.setCurrentVolume(((AudioManager) videoSecondaryActivity.getSystemService("audio")).getStreamVolume(3));
                    return;
                }
                videoSecondaryActivity.playerView.setCurrentVolume(0.0f);
                videoSecondaryActivity.voiceSwitchView.setImageResource(R.drawable.ic_video_no_voice);
                return;
            case 10:
                Activity cumRunningActivity = (CumRunningActivity) this.target;
                int i9 = CumRunningActivity.DEFAULT_FLAG;
                cumRunningActivity.finish();
                return;
            case 11:
                // The music player's cover: opens the music dialog.
                ((AppBaseActivity) this.target).showMusicDialog();
                return;
            case 12:
                DialogFragment bottomSelectDialogFragment = (BottomSelectDialogFragment) this.target;
                int i10 = BottomSelectDialogFragment.DEFAULT_FLAG;
                bottomSelectDialogFragment.dismiss();
                return;
            default:
                UploadPicturesView.OnClickAddListener onClickAddListener = ((UploadPicturesView) this.target).onClickAddListener;
                // With no listener set, the click does nothing.
                if (onClickAddListener != null) {
                    onClickAddListener.onClickAdd();
                    return;
                }
                return;
        }
    }
}
