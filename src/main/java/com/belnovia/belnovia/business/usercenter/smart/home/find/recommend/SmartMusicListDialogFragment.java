/*
 * Shows a bottom-anchored dialog listing the songs of one playlist fetched through the IFlyHome
 * SDK, marking the song that is currently playing. The caller must set playingSong and playlistId
 * before the content view is created, since onContentViewCreated reads the playing song's music id
 * and starts the request with the playlist id. SmartMusicPlaylistCallback parses the JSON reply
 * with Gson, fills MusicListAdapter and attaches a SmartMusicMultiListener. The adapter then
 * compares each row's id with playingId to choose the row's icon and name colour.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class SmartMusicListDialogFragment extends BaseDialogFragment {
    /**
     * Used as a lower bound: a playlist is shown only when its size is greater than this, so at
     * least one song.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * 播放列表
     */
    public RecyclerView recyclerView;
    public MusicListAdapter musicListAdapter;

    /**
     * title
     */
    public TextView titleView;

    /**
     * 当前播放的歌曲信息
     */
    public SmartMusicSongPlayingBean playingSong;

    /**
     * 播放列表id
     */
    public String playlistId;

    /**
     * 音箱设备id，点播列表中的歌曲时发给该设备
     */
    public String deviceId;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_smart_music_list;
    }

    @Override
    public final int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.common_dp_transition_670);
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // 关闭
        contentView.findViewById(R.id.close).setOnClickListener(new SmartMusicClickListener(this, 0));

        titleView = contentView.findViewById(R.id.title);

        recyclerView = contentView.findViewById(R.id.list);

        // 标题
        if (!TextUtils.isEmpty(null)) {
            titleView.setText(null);
        }


        // 歌曲列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        musicListAdapter = new MusicListAdapter();
        // Copied into the adapter before any rows exist, so every row bound later can be compared
        // with it; a null playingSong throws here.
        musicListAdapter.playingId = playingSong.getMusic().getId();
        recyclerView.setAdapter(musicListAdapter);


        // 获取列表数据
        showLoading();
        IFlyHome.INSTANCE.getPlayList(playlistId, new SmartMusicPlaylistCallback(this));
    }

    /**
     * 播放列表回调
     */
    static class SmartMusicPlaylistCallback implements ResponseCallback {
        /**
         * Kept so the asynchronous reply can reach the fragment's adapter and loading indicator.
         */
        public final SmartMusicListDialogFragment fragment;

        public SmartMusicPlaylistCallback(SmartMusicListDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onResponse(@NotNull Response<String> response) {
            Logger.d(response.body());

            // Hidden before parsing, so the indicator is cleared even when the body fails to
            // parse.
            fragment.hideLoading();

            try {
                SmartMusicPlayingListBean bean = new Gson().fromJson(response.body(), SmartMusicPlayingListBean.class);

                // 设置歌单列表
                if (null != bean && null != bean.getPlaylist() && bean.getPlaylist().size() > INITIAL_INDEX) {
                    fragment.musicListAdapter.setNewData(bean.getPlaylist());
                    // Set only after data has been loaded, and only when the list is non-empty.
                    fragment.musicListAdapter.g = new SmartMusicMultiListener(this, 0);
                }
            } catch (Exception e) {
                // A malformed body ends here; the list keeps its previous contents.
                e.printStackTrace();
            }
        }

        /**
         * 获取列表失败
         *
         * @param call Call
         * @param t    Throwable
         */
        @Override
        public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        }
    }


    /**
     * Binds playlist entries to rows, with playingId deciding which single row looks active.
     */
    public static class MusicListAdapter extends BaseQuickAdapter<SmartMusicPlayingListBean.PlaylistBean, BaseViewHolder> {

        /**
         * 当前播放的歌曲id
         */
        public String playingId;

        public MusicListAdapter() {
            // Starts with no data; rows arrive later through setNewData in the playlist callback.
            super(R.layout.item_smart_music_playing_dialog_list, null);
        }

        @Override
        public final void convert(BaseViewHolder helper, SmartMusicPlayingListBean.PlaylistBean item) {
            //歌名
            TextView name_tv = (TextView) helper.getView(R.id.name);
            //歌手
            TextView tips_tv = (TextView) helper.getView(R.id.tips);
            //音频状态
            ImageView icon_iv = (ImageView) helper.getView(R.id.icon);

            //根据id来确定当前是否在播放
            name_tv.setText(item.getName());
            tips_tv.setText(item.getArtist());
            // For example, with playingId "42" only the row whose id is "42" gets the playing icon
            // and blue name, and all others get the default icon and grey. A null playingId
            // matches no row.
            if (item.getId().equals(playingId)) {
                // 播放中
                icon_iv.setImageResource(R.drawable.ic_smart_home_latly_playing_playing_icon);
                helper.setTextColor(R.id.name, Color.parseColor("#0141C1"));
            } else {
                // 非播放状态
                icon_iv.setImageResource(R.drawable.ic_smart_home_latly_playing_play_icon);
                helper.setTextColor(R.id.name, Color.parseColor("#333333"));
            }

            // Clicks on the row root go to the adapter's child-click handling rather than to a
            // per-view listener.
            helper.addOnClickListener(R.id.root);
        }
    }
}
