package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;

/**
 * Serves as both the failure observer and the item click handler. Both click branches perform the
 * same navigation.
 */
public final class SmartMusicRecommendListListener implements BaseViewModel.IServerFailureObserver, BaseQuickAdapter.OnItemChildClickListener {
    public final SmartMusicRecommendListActivity activity;
    public final int kind;

    @Override
    public final void onFailure2(Throwable th, int i, String str) {
        SmartMusicRecommendListActivity smartMusicRecommendListActivity = this.activity;
        // Any server failure shows a toast and closes the screen. The throwable, code and message
        // are not used.
        smartMusicRecommendListActivity.showToast("服务器数据异常,请稍后再试");
        smartMusicRecommendListActivity.finish();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.kind) {
            case 1:
                SmartMusicRecommendListActivity smartMusicRecommendListActivity = this.activity;
                // Opens the song list route with the tapped entry and the device info as
                // Serializable extras. The extra keys must match what that screen reads, and i
                // must index musicAdapter.data.
                ARouter.getInstance().build("/view/smartMusicSongList").withSerializable("music_song_list", smartMusicRecommendListActivity.musicAdapter.data.get(i)).withSerializable("smart_home_device_info", smartMusicRecommendListActivity.deviceInfo).navigation();
                return;
            default:
                SmartMusicRecommendListActivity smartMusicRecommendListActivity2 = this.activity;
                ARouter.getInstance().build("/view/smartMusicSongList").withSerializable("music_song_list", smartMusicRecommendListActivity2.musicAdapter.data.get(i)).withSerializable("smart_home_device_info", smartMusicRecommendListActivity2.deviceInfo).navigation();
                return;
        }
    }

    public SmartMusicRecommendListListener(SmartMusicRecommendListActivity smartMusicRecommendListActivity, int i) {
        this.kind = i;
        this.activity = smartMusicRecommendListActivity;
    }
}
