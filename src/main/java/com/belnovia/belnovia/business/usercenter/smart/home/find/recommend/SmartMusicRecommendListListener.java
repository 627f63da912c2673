/*
 * Listener for the recommend list screen with two roles. As a server failure observer it shows a
 * toast and closes the activity, whatever the error code or message. As a child click listener it
 * opens the song list route for the tapped recommend entry.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;

public final class SmartMusicRecommendListListener implements BaseViewModel.IServerFailureObserver, BaseQuickAdapter.OnItemChildClickListener {
    public final SmartMusicRecommendListActivity activity;
    public final int kind;

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String msg) {
        // Every failure ends the screen. Neither the error code nor the message changes the
        // outcome, and no retry is attempted.
        activity.showToast("服务器数据异常,请稍后再试");
        activity.finish();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.kind) {
            case 1:
                // Opens the song list route with the tapped entry and the device info as
                // Serializable extras. The extra keys must match what that screen reads, and
                // position must index musicAdapter.data.
                ARouter.getInstance().build("/view/smartMusicSongList").withSerializable("music_song_list", activity.musicAdapter.data.get(position)).withSerializable("smart_home_device_info", activity.deviceInfo).navigation();
                return;
            default:
                // This is the same navigation as kind 1, so any kind value opens the song list
                // with identical extras.
                ARouter.getInstance().build("/view/smartMusicSongList").withSerializable("music_song_list", activity.musicAdapter.data.get(position)).withSerializable("smart_home_device_info", activity.deviceInfo).navigation();
                return;
        }
    }

    public SmartMusicRecommendListListener(SmartMusicRecommendListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
