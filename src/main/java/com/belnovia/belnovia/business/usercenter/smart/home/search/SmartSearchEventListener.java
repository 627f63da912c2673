package com.belnovia.belnovia.business.usercenter.smart.home.search;

import android.view.View;

import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.music.MusicPlayingResultHandler;
import com.belnovia.belnovia.databinding.ActivitySmartSearchBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles load-more, taps on result rows and taps on history tags for the search screen.
 */
public final class SmartSearchEventListener implements OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        TagFlowLayout.OnTagClickListener {
    public final SmartSearchActivity activity;

    public SmartSearchEventListener(SmartSearchActivity smartSearchActivity) {
        this.activity = smartSearchActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SmartSearchActivity smartSearchActivity = this.activity;
        smartSearchActivity.searchMusic(smartSearchActivity.searchKeyword);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SmartSearchActivity smartSearchActivity = this.activity;
        SmartMusicPlayingListBean.PlaylistBean playlistBean = (SmartMusicPlayingListBean.PlaylistBean) smartSearchActivity.musicListAdapter.q.get(i);
        IFlyHome.INSTANCE.musicControlPlay(smartSearchActivity.deviceInfo.getDeviceId(), playlistBean.getId(), playlistBean.getSourceType(), new ResponseCallback() {
            @Override // com.iflytek.home.sdk.callback.ResponseCallback
            public void onResponse(@NotNull Response<String> response) {
                new MusicPlayingResultHandler(smartSearchActivity, smartSearchActivity.deviceInfo).navigateToPlaying(response);
            }

            @Override // com.iflytek.home.sdk.callback.ResponseCallback
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable th) {
            }
        });
    }

    @Override
    public boolean onTagClick(int i) {
        SmartSearchActivity smartSearchActivity = this.activity;
        int i2 = SmartSearchActivity.NO_EXTRA;
        ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyContainer.setVisibility(View.GONE);
        smartSearchActivity.showCommonLoading();
        String str = smartSearchActivity.historyList.get(i);
        smartSearchActivity.searchKeyword = str;
        smartSearchActivity.pageIndex = 1;
        smartSearchActivity.searchMusic(str);
        return true;
    }
}
