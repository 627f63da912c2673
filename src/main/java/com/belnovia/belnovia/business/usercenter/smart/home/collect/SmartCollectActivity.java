/*
 * Shows one device's collected songs, grouped under tags shown as tabs. reloadData sets up a
 * horizontal tab list and a vertical song list and fetches the tags from IFlyHome. It then selects
 * the first tag and calls loadCollectedSongs for it. A tab click moves the selected flag and
 * selectedTagId, then reloads the songs. refreshMusicList fills the song adapter and wires each
 * row's clicks either to playCollectedSong or to a delete dialog. That dialog calls
 * deleteMusicRecord, which deletes and then re-queries before reloading. deviceInfo must be
 * injected before any of these run, because every request reads its device id.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.LatlyPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.LatlyPlayingControlBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingDeleteMusicDialogFragment;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeCollectBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callers reach this screen through this route path and pass the device under
 * "smart_home_device_info", which the injector copies into deviceInfo.
 */
@Route(path = "/view/smartHomeCollect")
public class SmartCollectActivity extends AppBaseActivity<ActivitySmartHomeCollectBinding> {
    /**
     * Both adapters are created in reloadData and stay null until then; the static helpers below
     * reach them through the activity reference.
     */
    public SmartCollectTabListAdapter tabAdapter;
    public SmartCollectMusicListAdapter musicAdapter;

    /**
     * Id of the tag whose songs are shown. It is set to the first tag after the tags load and to
     * the clicked tag on each tab click, and loadCollectedSongs reads it.
     */
    public int selectedTagId;

    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_collect;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home_collect;
    }

    @Override
    public final void reloadData() {
        // The loading indicator is hidden in both the success and the failure callback, so it
        // never stays up after the request finishes.
        showCommonLoading();
        // 查询所有标签
        IFlyHome.INSTANCE.getCollectionTags(new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                hideCommonLoading();
                try {
                    CollectTabListBean tabListBean = new Gson().fromJson(response.body(), CollectTabListBean.class);
                    // Only a non-empty tag list changes anything. A null body, missing tags or an
                    // empty list leaves the tabs empty and loads no songs, and parse errors are
                    // only printed.
                    if (tabListBean != null && tabListBean.getTags() != null && tabListBean.getTags().size() > 0) {
                        List<CollectTabListBean.TagsBean> temp = tabListBean.getTags();
                        tabAdapter.setNewData(temp);
                        // The first tag becomes the default. For example, tags [A id 3, B id 7]
                        // give selectedTagId 3 with A highlighted, and then A's songs are
                        // requested.
                        selectedTagId = temp.get(0).getId();
                        temp.get(0).setSelected(true);
                        loadCollectedSongs();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                // On failure only the indicator is hidden, so the tab row stays empty and no song
                // request follows.
                hideCommonLoading();
            }
        });

        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tab.setLayoutManager(tabLayoutManager);
        tabAdapter = new SmartCollectTabListAdapter();
        binding.tab.setAdapter(tabAdapter);
        // A tab click clears every selected flag, marks the clicked tag, and stores its id. With
        // the tags above, clicking position 1 sets selectedTagId to 7 and loads B's songs.
        tabAdapter.mOnItemChildClickListener = (adapter, view, position) -> {
            CollectTabListBean.TagsBean tagsBean = tabAdapter.mData.get(position);
            for (CollectTabListBean.TagsBean temp : tabAdapter.mData) {
                if (temp.isSelected()) temp.setSelected(false);
            }
            tagsBean.setSelected(true);
            selectedTagId = tagsBean.getId();
            // A full refresh is needed because the previously selected row must also be rebound to
            // lose its highlight.
            tabAdapter.notifyDataSetChanged();
            loadCollectedSongs();
        };

        LinearLayoutManager musicLayoutManager = new LinearLayoutManager(this);
        musicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(musicLayoutManager);
        musicAdapter = new SmartCollectMusicListAdapter();
        binding.list.setAdapter(musicAdapter);
    }

    /**
     * Inflates the layout and checks the required children in the order data, empty, emty_icon,
     * list, tab. id always holds the child currently being checked, so the exception names the
     * first missing one. For example, a layout without list throws with the name of R.id.list.
     * data and emty_icon are only checked for presence and are not passed into the binding.
     */
    @Override
    public final ActivitySmartHomeCollectBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_home_collect, null, false);
        int id = R.id.data;
        if (ViewBindings.findChildViewById(view, R.id.data) != null) {
            id = R.id.empty;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty);
            if (emptyLayout != null) {
                id = R.id.emty_icon;
                if (ViewBindings.findChildViewById(view, R.id.emty_icon) != null) {
                    id = R.id.list;
                    RecyclerView musicList = ViewBindings.findChildViewById(view, R.id.list);
                    if (musicList != null) {
                        id = R.id.tab;
                        RecyclerView tabList = ViewBindings.findChildViewById(view, R.id.tab);
                        if (tabList != null) {
                            return new ActivitySmartHomeCollectBinding((RelativeLayout) view, emptyLayout, musicList, tabList);
                        }
                    }
                }
            }
        }
        // Turns the missing child's id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 获取某个标签下收藏的歌曲
     */
    public final void loadCollectedSongs() {
        // Requests the songs for deviceInfo's device under the current selectedTagId. A non-empty
        // collection fills the list and hides the empty view. An empty or unparsable response
        // shows the empty view instead. A network failure only hides the indicator and leaves the
        // previous list or empty view as it was.
        showCommonLoading();
        IFlyHome.INSTANCE.getSongCollection(deviceInfo.getDeviceId(),
                selectedTagId, new ResponseCallback() {
                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        hideCommonLoading();
                        try {
                            CollectMusicListBean collectMusicListBean = new Gson().fromJson(response.body(), CollectMusicListBean.class);
                            if (collectMusicListBean != null && collectMusicListBean.getSingle() != null
                                    && collectMusicListBean.getSingle().getCollections() != null
                                    && collectMusicListBean.getSingle().getCollections().size() > 0) {
                                List<CollectMusicListBean.SingleBean.CollectionsBean> collections = collectMusicListBean.getSingle().getCollections();
                                refreshMusicList(SmartCollectActivity.this, collections);
                                binding.empty.setVisibility(View.GONE);
                                binding.list.setVisibility(View.VISIBLE);
                            } else {
                                binding.empty.setVisibility(View.VISIBLE);
                                binding.list.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            binding.empty.setVisibility(View.VISIBLE);
                            binding.list.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        hideCommonLoading();
                    }
                }
        );
    }

    /**
     * Clears the adapter's current rows and then hands it the new list. The header is added only
     * while the header count is zero, so repeated refreshes never stack headers. The child-click
     * listener is replaced on each call, and its closure captures the data list passed to this
     * call.
     */
    public static void refreshMusicList(SmartCollectActivity activity, List<CollectMusicListBean.SingleBean.CollectionsBean> data) {
        activity.musicAdapter.mData.clear();
        activity.musicAdapter.setNewData(data);
        if (activity.musicAdapter.getHeaderLayoutCount() == 0) {
            View headerView = LayoutInflater.from(activity).inflate(R.layout.app_item_smart_latly_playing_header, null);
            activity.musicAdapter.addHeaderView(headerView);
            headerView.setOnClickListener(new MultiActionClickListener(activity, 2));
        }
        activity.musicAdapter.mOnItemChildClickListener = (adapter, view, position) -> {
            // The clicked row is looked up by position in the list passed to this refresh.
            CollectMusicListBean.SingleBean.CollectionsBean collectionsBean = data.get(position);
            // A click on root plays the song. A click on point opens a confirmation dialog showing
            // the song name, and confirming it calls deleteMusicRecord for that song.
            if (view.getId() == R.id.root) {
                activity.playCollectedSong(collectionsBean);
            } else if (view.getId() == R.id.point) {
                SmartLatlyPlayingDeleteMusicDialogFragment smartCollectDeleteMusicDialogFragment = new SmartLatlyPlayingDeleteMusicDialogFragment();
                smartCollectDeleteMusicDialogFragment.musicName = collectionsBean.getName();
                smartCollectDeleteMusicDialogFragment.deleteListener =
                        () -> deleteMusicRecord(activity, collectionsBean, smartCollectDeleteMusicDialogFragment);
                smartCollectDeleteMusicDialogFragment.show(activity.getSupportFragmentManager(), "delsetSmartCollectDeleteMusicDialogFragment");
            }
        };
    }

    /**
     * 播放某首收藏的歌曲
     */
    public final void playCollectedSong(CollectMusicListBean.SingleBean.CollectionsBean bean) {
        // A null bean falls back to an empty id and source "kugou", and the playing row is then
        // taken from the music id in the response. A non-null bean sends its own id and source
        // type.
        String id = "";
        String source_type = "kugou";
        if (bean != null) {
            id = bean.getId();
            source_type = bean.getSourceType();
        }
        // 播放歌曲
        IFlyHome.INSTANCE.playRecord(deviceInfo.getDeviceId(), 1, id, source_type, new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                Logger.d(response.body());
                try {
                    LatlyPlayingControlBean controlBean = new Gson().fromJson(response.body(), LatlyPlayingControlBean.class);
                    // The adapter's own list is changed in place, so notifyDataSetChanged is
                    // enough to redraw the icons.
                    List<CollectMusicListBean.SingleBean.CollectionsBean> temp = musicAdapter.mData;
                    // Exactly the rows whose id matches get the playing flag and all others are
                    // cleared. For example, row ids [a, b, c] with bean b leave only b playing.
                    for (int i = 0; i < temp.size(); i++) {
                        if (bean != null) {
                            if (temp.get(i).getId().equals(bean.getId())) {
                                temp.get(i).setPlaying(true);
                            } else {
                                temp.get(i).setPlaying(false);
                            }
                        } else {
                            if (temp.get(i).getId().equals(controlBean.getMusic().getId())) {
                                temp.get(i).setPlaying(true);
                            } else {
                                temp.get(i).setPlaying(false);
                            }
                        }
                    }
                    musicAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                // On failure the request is only logged, and the playing flags stay as they were.
                Logger.d(t.getMessage());
            }
        });
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The song id string is parsed as a long and narrowed to int, so a non-numeric id throws
     * NumberFormatException before any request is made. Once the delete succeeds, the playback
     * records are queried. An empty or unparsable result shows the empty view, otherwise the
     * current tag's songs are reloaded. A failed delete only dismisses the dialog and logs the
     * error.
     */
    public static void deleteMusicRecord(SmartCollectActivity activity, CollectMusicListBean.SingleBean.CollectionsBean bean, SmartLatlyPlayingDeleteMusicDialogFragment fragment) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(new Long(bean.getId()).intValue());
        IFlyHome.INSTANCE.deleteRecord(ids, new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                fragment.dismiss();
                activity.showCommonLoading();
                IFlyHome.INSTANCE.loadPlaybackRecord(activity.deviceInfo.getDeviceId(), 1, new ResponseCallback() {
                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        activity.hideCommonLoading();
                        try {
                            Logger.d(response.body());
                            LatlyPlayingBean temp = new Gson().fromJson(response.body(), LatlyPlayingBean.class);
                            if (temp == null || temp.getResult() == null
                                    || temp.getResult().size() <= 0) {
                                // An empty result, a query failure or a parse error all switch to
                                // the empty view without touching the adapter's rows.
                                activity.binding.empty.setVisibility(View.VISIBLE);
                                activity.binding.list.setVisibility(View.GONE);
                            } else {
                                activity.loadCollectedSongs();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            activity.binding.empty.setVisibility(View.VISIBLE);
                            activity.binding.list.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        activity.hideCommonLoading();
                        activity.binding.empty.setVisibility(View.VISIBLE);
                        activity.binding.list.setVisibility(View.GONE);
                    }
                });
                Logger.d(response.body());
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                fragment.dismiss();
                Logger.d(t.getMessage());
            }
        });
    }
}
