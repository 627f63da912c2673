/*
 * Binds songs to rows showing the name and, in the tips view, the artist. The icon and the title
 * colour switch on the item's playing flag. Taps on the root view and on the point view are
 * registered separately, so the child-click listener tells them apart by view id.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import java.util.List;

public class MusicSongListAdapter extends BaseQuickAdapter<SmarMusicSongListBean.ItemsBean, BaseViewHolder> {

    public MusicSongListAdapter(@Nullable List<SmarMusicSongListBean.ItemsBean> data) {
        super(R.layout.item_smart_music_song_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, SmarMusicSongListBean.ItemsBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tips, item.getArtist());
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        // Both branches set the icon and the colour, so a recycled row never keeps the other
        // state.
        if (item.isPlaying()) {
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_playing_icon);
            helper.setTextColor(R.id.name, Color.parseColor("#0141C1"));
        } else {
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_play_icon);
            helper.setTextColor(R.id.name, Color.parseColor("#333333"));
        }

        // Two tap targets per row; the listener gets the same position for either one.
        helper.addOnClickListener(R.id.root, R.id.point);
    }


}
