/*
 * Lists the songs of one recommended song list page by page and lets the user play or collect each
 * one. reloadData configures the RecyclerView and load-more, then loadSongs requests a page with
 * songListItem's id, page and pageSize. The first non-empty page builds songAdapter with an image
 * header and a recent-playing header. Later pages are appended. Tapping a row calls playSong,
 * which hands the reply to MusicPlayingResultHandler. Tapping the point view opens the collect
 * dialog, whose listener calls collectSong, and SmartMusicCollectCallback then reports the result
 * and dismisses the dialog.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.iflytek.home.sdk.model.CollectionBody;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.music.MusicPlayingResultHandler;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartMusicSongListBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 智能家居 歌单(推荐歌单中的某一歌单)列表
 */
@Route(path = "/view/smartMusicSongList")
public class SmartMusicSongListActivity extends AppBaseActivity {

    /**
     * 请求带过来的歌单列表
     */
    @Autowired(name = "music_song_list")
    public MusicRecommendListBean.RecommendListItemBean songListItem;

    /**
     * 当前智能家居设备信息
     */
    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    /**
     * Null until the first non-empty page arrives; loadSongs uses that to choose between building
     * the list and appending to it.
     */
    public MusicSongListAdapter songAdapter;

    /**
     * Page number sent with every getSongs request; it starts at 1.
     */
    public int page = 1;

    /**
     * Number of songs asked for per request.
     */
    public int pageSize = 15;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_music_song_list;
    }

    @Override
    public final ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_smart_music_song_list, null, false);
        // id tracks the view being looked up: a layout without list names list in the error, and
        // one with list but no srl names srl.
        int id = R.id.list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
        if (list != null) {
            id = R.id.srl;
            SmartRefreshLayout srl = (SmartRefreshLayout) ViewBindings.findChildViewById(root, R.id.srl);
            if (srl != null) {
                return new ActivitySmartMusicSongListBinding((LinearLayout) root, list, srl);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_music_song_list;
    }

    @Override
    public final void reloadData() {
        showCommonLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ((ActivitySmartMusicSongListBinding) binding).songList.setLayoutManager(layoutManager);
        ((ActivitySmartMusicSongListBinding) binding).refreshLayout.B = false;
        ((ActivitySmartMusicSongListBinding) binding).refreshLayout.setEnableLoadMore(true);
        ((ActivitySmartMusicSongListBinding) binding).refreshLayout.setOnLoadMoreListener(new SmartMusicMultiListener(this, 3));
        // Runs only after the layout manager and load-more listener are in place, so the first
        // page lands in a configured list.
        loadSongs();
    }

    public final void loadSongs() {
        // Every reply, success or failure, ends the load-more animation so the next pull can
        // start.
        IFlyHome.INSTANCE.getSongs(this.songListItem.getId(), page, pageSize, new ResponseCallback() {
            @Override
            public final void onResponse(@NotNull Response<String> response) {
                // Any exception from parsing or binding is caught below, which hides loading and
                // ends load-more instead of leaving the spinner running.
                try {
                    SmarMusicSongListBean songList = new Gson().fromJson(response.body(), SmarMusicSongListBean.class);
                    // A null body, null items or an empty list all count as the end of the data.
                    if (songList != null && songList.getItems() != null && songList.getItems().size() > 0) {
                        if (songAdapter == null) {
                            // Loading is hidden here only on the first page; appended pages never
                            // showed it.
                            hideCommonLoading();
                            // The adapter must exist before addImageHeader, which adds its view
                            // through activity.songAdapter.
                            songAdapter = new MusicSongListAdapter(songList.getItems());
                            // The image header is added before the recent-playing header, so it
                            // sits above it.
                            addImageHeader(SmartMusicSongListActivity.this, songList);
                            // 添加最近播放头部
                            View headerView = LayoutInflater.from(SmartMusicSongListActivity.this)
                                    .inflate(R.layout.app_item_smart_latly_playing_header, null);
                            songAdapter.addHeaderView(headerView);
                            // Taps on the recent-playing header go to SmartMusicClickListener in
                            // mode 1.
                            headerView.setOnClickListener(new SmartMusicClickListener(SmartMusicSongListActivity.this, 1));
                            ((ActivitySmartMusicSongListBinding) binding).songList.setAdapter(songAdapter);
                            // position is used directly as an index into songAdapter.data, and
                            // child ids other than root and point are ignored.
                            songAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    int id = view.getId();
                                    if (id == R.id.root) {
                                        playSong(songAdapter.data.get(position));
                                    } else if (id == R.id.point) {
                                        // 弹出收藏框
                                        SmartMusicSongListActivity activity = SmartMusicSongListActivity.this;
                                        SmarMusicSongListBean.ItemsBean item = songAdapter.data.get(position);
                                        SmartMusicSongListCollectDialogFragment selectDialog = new SmartMusicSongListCollectDialogFragment();
                                        selectDialog.songName = item.getName();
                                        // TextUtils.equals is null-safe: a null sourceType gives
                                        // false, and only the exact string kuwo gives true.
                                        selectDialog.fromKuwo = TextUtils.equals(item.getSourceType(), "kuwo");
                                        // The lambda captures this item and this dialog, so
                                        // confirming collects the tapped song and lets the
                                        // callback dismiss this dialog.
                                        selectDialog.deleteListener = () -> {
                                            collectSong(activity, item, selectDialog);
                                        };
                                        selectDialog.show(activity.getSupportFragmentManager(), "delete_music");
                                    }
                                }
                            };
                        } else {
                            // Headers and listeners were set up with the first page, so later
                            // pages only extend the data.
                            songAdapter.addData(songList.getItems());
                        }
                    } else {
                        // Hiding loading here also covers a list whose very first page is empty.
                        // Turning load-more off stops any further requests.
                        hideCommonLoading();
                        ((ActivitySmartMusicSongListBinding) binding).refreshLayout.setEnableLoadMore(false);
                    }
                    ((ActivitySmartMusicSongListBinding) binding).refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideCommonLoading();
                    ((ActivitySmartMusicSongListBinding) binding).refreshLayout.finishLoadMore();
                }
            }

            @Override
            public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                // Load-more stays enabled after a failure, so pulling again repeats the request
                // with the same page.
                hideCommonLoading();
                ((ActivitySmartMusicSongListBinding) binding).refreshLayout.finishLoadMore();
                showToast("服务异常,请稍后再试");
                Logger.d(t.getMessage());
            }
        });

    }

    /**
     * Static helper that needs activity.songAdapter to be non-null. Name and source text are
     * always set, but both images load only when the image URL is non-empty.
     */
    public static void addImageHeader(SmartMusicSongListActivity activity, SmarMusicSongListBean row) {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.app_item_smart_music_song_list_image_header, null);
        ImageView bg = headerView.findViewById(R.id.bg);
        ImageView icon = headerView.findViewById(R.id.index);
        TextView name = headerView.findViewById(R.id.name);
        TextView from = headerView.findViewById(R.id.from);
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing image leaves
        // both image views untouched.
        if (!TextUtils.isEmpty(row.getImage())) {
            ImageLoaderOptions.Builder bgBuilder = new ImageLoaderOptions.Builder();
            bgBuilder.url = row.getImage();
            bgBuilder.targetView = bg;
            new ImageLoaderOptions(bgBuilder).load();
            ImageLoaderOptions.Builder iconBuilder = new ImageLoaderOptions.Builder();
            iconBuilder.url = row.getImage();
            iconBuilder.targetView = icon;
            // Only the small icon gets the 4 px border; the background uses the same URL without
            // one.
            iconBuilder.setBorderWidthPx(4);
            new ImageLoaderOptions(iconBuilder).load();
        }
        name.setText(row.getName());
        from.setText(row.getFrom());
        activity.songAdapter.addHeaderView(headerView);
    }

    /**
     * Plays within the current song list: the request carries the device id, the song's id and
     * songListItem's id.
     */
    public final void playSong(SmarMusicSongListBean.ItemsBean song) {
        String rid = null;
        // A null song sends a null song id and does not throw.
        if (song != null) {
            rid = song.getId();
        }

        IFlyHome.INSTANCE.musicControlPlayGroup(deviceInfo.getDeviceId(), rid, songListItem.getId(), new ResponseCallback() {
            @Override
            public final void onResponse(@NotNull Response<String> response) {
                try {
                    // Parsing and navigation failures in the handler are caught and shown as a
                    // service-error toast.
                    new MusicPlayingResultHandler(SmartMusicSongListActivity.this, deviceInfo).navigateToPlaying(response);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    e.printStackTrace();
                    showToast("服务异常,请稍后再试");
                }
            }

            @Override
            public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                // Transport failures show the throwable's own message, which may be null.
                showToast(t.getMessage());
                Logger.d(t.getMessage());
            }
        });
    }

    /**
     * Builds a CollectionBody for a single song from the song's id, source type, business, tag and
     * album, with the last value null. The reply goes to SmartMusicCollectCallback, which
     * dismisses fragment whatever the outcome.
     */
    public static void collectSong(SmartMusicSongListActivity activity, SmarMusicSongListBean.ItemsBean song, SmartMusicSongListCollectDialogFragment fragment) {
        CollectionBody collectionBody = new CollectionBody("single", song.getId(), song.getSourceType(), song.getBusiness(), song.getTagId(),
                song.getAlbumId(), null);
        IFlyHome.INSTANCE.musicCollected(collectionBody, new SmartMusicCollectCallback(activity, fragment));
    }
}
