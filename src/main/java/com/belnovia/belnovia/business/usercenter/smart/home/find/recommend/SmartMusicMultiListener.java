/*
 * One class fills three callback roles, and each role reads target as a different type. It reports
 * music control success, loads more pages for a song list and handles child clicks in the playlist
 * dialog. A playlist tap sends a play command for the tapped entry to the device through IFlyHome,
 * with a new SmartMusicPlaylistPlayCallback for the fragment. The load-more path advances the
 * activity's page counter and reloads.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import com.iflytek.home.sdk.IFlyHome;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.music.SmartResultHandler;

/**
 * kind matters only in onSongPlayingResult. Kind 1 expects a SmartMusicPlaylistPlayCallback
 * target; any other value expects a MusicControlStateCallback. The other two callbacks cast target
 * directly, so the target must match the interface this instance is registered for.
 */
public final class SmartMusicMultiListener implements SmartResultHandler.SmartSucessResultHandlerListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onSongPlayingResult(Object obj) {
        switch (this.kind) {
            case 1:
                SmartMusicPlaylistPlayCallback playCallback = (SmartMusicPlaylistPlayCallback) this.target;
                SmartMusicSongPlayingBean smartMusicSongPlayingBean = (SmartMusicSongPlayingBean) obj;
                // getMusic() must not be null here. notifyDataSetChanged rebinds every row, so
                // each row sees the new playingId.
                playCallback.fragment.musicListAdapter.playingId = smartMusicSongPlayingBean.getMusic().getId();
                playCallback.fragment.musicListAdapter.notifyDataSetChanged();
                return;
            default:
                MusicControlStateCallback callback = (MusicControlStateCallback) this.target;
                SmartMusicPlayingActivity smartMusicPlayingActivity = callback.activity;
                smartMusicPlayingActivity.bindSongInfo((SmartMusicSongPlayingBean) obj);
                return;
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Here target is a SmartMusicPlaylistCallback; the fragment it holds supplies both the
        // device id and the adapter data.
        SmartMusicListDialogFragment smartMusicListDialogFragment = ((SmartMusicListDialogFragment.SmartMusicPlaylistCallback) this.target).fragment;
        // position indexes the adapter's data list, so it must lie within that list's range.
        SmartMusicPlayingListBean.PlaylistBean playlistBean = smartMusicListDialogFragment.musicListAdapter.data.get(position);
        IFlyHome.INSTANCE.musicControlPlay(smartMusicListDialogFragment.deviceId, playlistBean.getId(), playlistBean.getSourceType(),
                new SmartMusicPlaylistPlayCallback(smartMusicListDialogFragment));
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        SmartMusicSongListActivity smartMusicSongListActivity = (SmartMusicSongListActivity) this.target;
        // Each load-more event raises page by one, for example from 1 to 2, before the activity
        // loads again.
        smartMusicSongListActivity.page++;
        smartMusicSongListActivity.loadSongs();
    }

    public SmartMusicMultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
