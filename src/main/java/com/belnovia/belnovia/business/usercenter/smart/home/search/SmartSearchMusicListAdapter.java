/*
 * Renders each search result row from item_smart_search_music_list, with the song name in name and
 * the artist in tips. Registering R.id.root makes taps on a row's root view reach the adapter's
 * child-click listener.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingListBean;

import java.util.List;

public class SmartSearchMusicListAdapter extends BaseQuickAdapter<SmartMusicPlayingListBean.PlaylistBean, BaseViewHolder> {
    public SmartSearchMusicListAdapter(@Nullable List<SmartMusicPlayingListBean.PlaylistBean> list) {
        super(R.layout.item_smart_search_music_list, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, SmartMusicPlayingListBean.PlaylistBean playlistBean) {
        baseViewHolder.setText(R.id.name, playlistBean.getName());
        baseViewHolder.setText(R.id.tips, playlistBean.getArtist());
        baseViewHolder.addOnClickListener(R.id.root);
    }
}
