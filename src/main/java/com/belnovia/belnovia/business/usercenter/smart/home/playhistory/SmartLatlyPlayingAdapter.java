/*
 * Binds each history record to a row layout: music name, artist, and one of two icons chosen by
 * the playing flag that playMusic rewrites. It also registers child clicks on root and point. The
 * activity's onItemChildClickListener sends those clicks to play or delete.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

import java.util.List;

public class SmartLatlyPlayingAdapter extends BaseQuickAdapter<LatlyPlayingBean.ResultBean, BaseViewHolder> {
    public SmartLatlyPlayingAdapter(@Nullable List<LatlyPlayingBean.ResultBean> data) {
        super(R.layout.item_smart_latly_playing_list, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, LatlyPlayingBean.ResultBean item) {
        helper.setText(R.id.name, item.getMusicName());
        helper.setText(R.id.tips, item.getMusicArtist());
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        // The icon follows only the stored flag, so a change appears only after the activity calls
        // notifyDataSetChanged.
        if(item.isPlaying()){
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_playing_icon);
        }else {
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_play_icon);
        }
        helper.addOnClickListener(R.id.root, R.id.point);
    }

}
