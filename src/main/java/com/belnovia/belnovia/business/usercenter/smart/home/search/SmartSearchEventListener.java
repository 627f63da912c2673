/*
 * One listener object serves three roles for SmartSearchActivity. Load-more fetches the next page
 * for the current keyword. Tapping a result asks IFlyHome to play that song on the device and
 * passes the response to MusicPlayingResultHandler.navigateToPlaying. Tapping a history tag reruns
 * the search for that entry. Each role reads and changes the activity's shared search state.
 */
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

public final class SmartSearchEventListener implements OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        TagFlowLayout.OnTagClickListener {
    public final SmartSearchActivity activity;

    public SmartSearchEventListener(SmartSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SmartSearchActivity smartSearchActivity = this.activity;
        // No page reset here: searchMusic requests the stored pageIndex, which the last appended
        // page has already advanced.
        smartSearchActivity.searchMusic(smartSearchActivity.searchKeyword);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SmartSearchActivity smartSearchActivity = this.activity;
        SmartMusicPlayingListBean.PlaylistBean playlistBean = smartSearchActivity.musicListAdapter.q.get(position);
        // Sends the chosen song's id and source type with the device id. onFailure is empty, so a
        // failed play request gives no feedback.
        IFlyHome.INSTANCE.musicControlPlay(smartSearchActivity.deviceInfo.getDeviceId(), playlistBean.getId(), playlistBean.getSourceType(), new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                new MusicPlayingResultHandler(smartSearchActivity, smartSearchActivity.deviceInfo).navigateToPlaying(response);
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable th) {
            }
        });
    }

    @Override
    public boolean onTagClick(int position) {
        SmartSearchActivity smartSearchActivity = this.activity;
        ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyContainer.setVisibility(View.GONE);
        smartSearchActivity.showCommonLoading();
        // The full stored entry becomes the keyword, including any "*" suffix the tag view hides.
        String keyword = smartSearchActivity.historyList.get(position);
        smartSearchActivity.searchKeyword = keyword;
        // Restarts paging so the request asks for page 1.
        smartSearchActivity.pageIndex = 1;
        smartSearchActivity.searchMusic(keyword);
        return true;
    }
}
