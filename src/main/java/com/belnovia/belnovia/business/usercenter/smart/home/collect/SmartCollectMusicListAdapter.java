/*
 * Binds each collected-song row: the name, the artist as the subtitle, and a playing or play icon
 * chosen from the item's playing flag.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import android.widget.ImageView;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

public class SmartCollectMusicListAdapter extends BaseQuickAdapter<CollectMusicListBean.SingleBean.CollectionsBean, BaseViewHolder> {

    public SmartCollectMusicListAdapter() {
        super(R.layout.item_smart_collect_music_list, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, CollectMusicListBean.SingleBean.CollectionsBean item) {
        CollectMusicListBean.SingleBean.CollectionsBean t = item;
        helper.setText(R.id.name, t.getName());
        helper.setText(R.id.tips, t.getArtist());
        ImageView icon = helper.getView(R.id.icon);
        if (t.isPlaying()) {
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_playing_icon);
        } else {
            icon.setImageResource(R.drawable.ic_smart_home_latly_playing_play_icon);
        }
        // Only root and point are registered for child clicks. The activity's listener plays the
        // song on root and opens the delete dialog on point.
        helper.addOnClickListener(R.id.root, R.id.point);
    }
}
