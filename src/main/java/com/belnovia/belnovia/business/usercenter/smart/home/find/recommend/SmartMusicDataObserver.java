/*
 * Lifecycle observer whose kind selects the screen it updates. Kind 0 takes a
 * SmartMusicSongPlayingBean, stores it as the playing activity's currentSong and redraws the song
 * info. Any other kind takes a map from category name to song list and builds the recommend
 * screen. That screen gets a horizontal tab row with one tab per key and a vertical list with the
 * first key's songs, or only a header when the map is empty. The activity passed in must be the
 * class that the kind casts to.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartMusicRecommendListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SmartMusicDataObserver implements Observer {
    public final AppBaseActivity activity;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SmartMusicPlayingActivity smartMusicPlayingActivity = (SmartMusicPlayingActivity) this.activity;
                SmartMusicSongPlayingBean smartMusicSongPlayingBean = (SmartMusicSongPlayingBean) obj;
                // currentSong is stored before binding, so the playlist dialog opened later from
                // the playing screen is handed this song instead of songPlayingInfo.
                smartMusicPlayingActivity.currentSong = smartMusicSongPlayingBean;
                smartMusicPlayingActivity.bindSongInfo(smartMusicSongPlayingBean);
                return;
            default:
                SmartMusicRecommendListActivity smartMusicRecommendListActivity = (SmartMusicRecommendListActivity) this.activity;
                Map map = (Map) obj;
                // The loading indicator is hidden on both the empty and the non-empty path.
                smartMusicRecommendListActivity.hideCommonLoading();
                // For an empty map, control skips past this block, hides the tab row and shows
                // headerLayout instead.
                if (map.size() > 0) {
                    ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).tabLayout.setVisibility(View.VISIBLE);
                    LinearLayoutManager tabLayoutManager = new LinearLayoutManager(smartMusicRecommendListActivity);
                    // Horizontal, so the tabs scroll sideways.
                    tabLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).songList.setLayoutManager(tabLayoutManager);
                    ArrayList tabs = new ArrayList();
                    // Tab order follows the map's key iteration order, copied into a list. Each
                    // key must be a String or the cast throws.
                    for (Object category : new ArrayList(map.keySet())) {
                        MusicRecommendListBean.RecommendListItemBean recommendListItemBean = new MusicRecommendListBean.RecommendListItemBean();
                        recommendListItemBean.setName((String) category);
                        tabs.add(recommendListItemBean);
                    }
                    ((MusicRecommendListBean.RecommendListItemBean) tabs.get(0)).setSelected(true);
                    smartMusicRecommendListActivity.tabAdapter = new RecommendListTabListAdapter(tabs);
                    ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).songList.setAdapter(smartMusicRecommendListActivity.tabAdapter);
                    // Tab child clicks go to a MultiTypeCallback built from the activity, the
                    // whole map and the value 19.
                    smartMusicRecommendListActivity.tabAdapter.onItemChildClickListener = new MultiTypeCallback(smartMusicRecommendListActivity, map, 19);
                    LinearLayoutManager songLayoutManager = new LinearLayoutManager(smartMusicRecommendListActivity);
                    // Vertical for the song list.
                    songLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).recommendList.setLayoutManager(songLayoutManager);
                    // The first key from keySet().toArray() matches the tab selected above,
                    // because both walk the same unchanged key set in the same order. For example,
                    // with keys A then B the list shows A's songs and tab A is selected. The value
                    // must be a List.
                    smartMusicRecommendListActivity.musicAdapter = new MusicRecommendListAdapter((List) map.get(map.keySet().toArray()[0]));
                    ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).recommendList.setAdapter(smartMusicRecommendListActivity.musicAdapter);
                    // Song item child clicks go to SmartMusicRecommendListListener kind 1, which
                    // opens the song list screen for the tapped entry.
                    smartMusicRecommendListActivity.musicAdapter.onItemChildClickListener = new SmartMusicRecommendListListener(smartMusicRecommendListActivity, 1);
                    return;
                }
                ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).tabLayout.setVisibility(View.GONE);
                ((ActivitySmartMusicRecommendListBinding) smartMusicRecommendListActivity.binding).headerLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    public SmartMusicDataObserver(AppBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
