/*
 * Routes clicks for many unrelated screens through one listener: the action code fixed at
 * construction selects the branch, and each branch casts target to the type it expects. If the
 * action and target do not match, onClick throws ClassCastException on the first click. Branches
 * navigate through ARouter, call a method on the target, toggle state, or finish or dismiss the
 * host. Codes 0 to 12 each have their own branch, and every other code falls to the
 * upload-pictures branch.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.app.Activity;
import android.content.Context;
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
     * Selects the branch in onClick, and so fixes which concrete type target must have.
     */
    public final int action;
    /**
     * Held as Object so one class can serve targets of different types; each branch downcasts it.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SmartBurglarAlarmAuthorizationFailActivity activity = (SmartBurglarAlarmAuthorizationFailActivity) this.target;
                Objects.requireNonNull(activity);
                // Starts the add-alarm page, then finishes this failure screen so that going back
                // does not return to it.
                ARouter.getInstance().build("/view/addSmartBurglarAlarm").navigation();
                activity.finish();
                return;
            case 1:
                SmartBurglarAlarmInfoActivity infoActivity = (SmartBurglarAlarmInfoActivity) this.target;
                Objects.requireNonNull(infoActivity);
                // The IMEI is passed as the device number. Both values come from infoActivity.device,
                // which BurglarAlarmInfoObserver sets only when it receives a non-empty list.
                ARouter.getInstance().build("/view/smartBurglarAlarmSetting").withString("burglar_alarm_device_no", infoActivity.device.getImei()).withString("burglar_alarm_device_name", infoActivity.device.getName()).navigation();
                return;
            case 2:
                SmartCollectActivity smartCollectActivity = (SmartCollectActivity) this.target;
                smartCollectActivity.playCollectedSong(null);
                return;
            case 3:
                UserDeviceInforBean.UserDevicesBean userDevicesBean = (UserDeviceInforBean.UserDevicesBean) this.target;
                // Passes the whole device bean as a Serializable extra, so the detail page
                // receives the same fields that this list item holds.
                ARouter.getInstance().build("/view/smartHomeDetail").withSerializable("smart_home_device_info", userDevicesBean).navigation();
                return;
            case 4:
                SmartLatlyPlayingActivity smartLatlyPlayingActivity = (SmartLatlyPlayingActivity) this.target;
                smartLatlyPlayingActivity.playMusic(null);
                return;
            case 5:
                TaskCashFragment taskCashFragment = (TaskCashFragment) this.target;
                // The download dialog appears only while the cash_dialog_tip flag is false, and an
                // absent flag reads as false. The flag is written before the dialog is shown, so
                // any later click finishes the activity instead. Example: the first click sets the
                // flag to true and shows the dialog; the next click finishes.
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
                // The three task fragment branches behave the same way: each closes its host
                // through the activity field that the fragment inherits from BaseFragment.
                BaseFragment taskH5SignFragment = (TaskH5SignFragment) this.target;
                taskH5SignFragment.activity.finish();
                return;
            case 7:
                BaseFragment taskProfitFragment = (TaskProfitFragment) this.target;
                taskProfitFragment.activity.finish();
                return;
            case 8:
                BaseFragment taskVipFragment = (TaskVipFragment) this.target;
                taskVipFragment.activity.finish();
                return;
            case 9:
                VideoSecondaryActivity videoSecondaryActivity = (VideoSecondaryActivity) this.target;
                // Only a volume of exactly 0 counts as muted. Unmuting restores the current
                // music-stream volume (STREAM_MUSIC) from AudioManager.
                if (videoSecondaryActivity.playerView.getCurrentVolume() == 0.0f) {
                    videoSecondaryActivity.voiceSwitchView.setImageResource(R.drawable.ic_video_has_voice);
                    // getStreamVolume returns an int index, which is passed straight to the float
                    // setter; for example, a stream volume of 7 becomes 7.0f.
                    videoSecondaryActivity.playerView.setCurrentVolume(((AudioManager) videoSecondaryActivity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
                    return;
                }
                // Any nonzero volume, even a small fraction, counts as audible, so this click
                // mutes the player and swaps the icon.
                videoSecondaryActivity.playerView.setCurrentVolume(0.0f);
                videoSecondaryActivity.voiceSwitchView.setImageResource(R.drawable.ic_video_no_voice);
                return;
            case 10:
                Activity cumRunningActivity = (CumRunningActivity) this.target;
                cumRunningActivity.finish();
                return;
            case 11:
                // The music player's cover: opens the music dialog.
                ((AppBaseActivity) this.target).showMusicDialog();
                return;
            case 12:
                DialogFragment bottomSelectDialogFragment = (BottomSelectDialogFragment) this.target;
                // Closes the bottom select dialog without reporting a choice.
                bottomSelectDialogFragment.dismiss();
                return;
            default:
                // Action codes above 12, and negative ones, land here, so for any such code the
                // target must be an UploadPicturesView.
                UploadPicturesView.OnClickAddListener onClickAddListener = ((UploadPicturesView) this.target).onClickAddListener;
                // If the view has no add listener set, the click is silently ignored.
                if (onClickAddListener != null) {
                    onClickAddListener.onClickAdd();
                    return;
                }
                return;
        }
    }
}
