/*
 * Binds each ListBean to one row of the health music list. It highlights the item marked as
 * playing, shows the duration and study progress, greys out finished items, numbers rows with at
 * least two digits, and registers the play and share buttons as child clicks for the hosting
 * screen to handle.
 */
package com.belnovia.belnovia.business.music.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.music.model.MusicListBean;

/**
 * 健康音乐列表的适配器
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicListBean.ListBean, BaseViewHolder> {

    public MusicListAdapter() {
        // Starts with no data; items are supplied to the adapter later.
        super(R.layout.app_item_health_music, null);
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, MusicListBean.ListBean model) {
        // An isPlayIng value of 1 marks the playing row; every other value gets the white,
        // non-playing style.
        if (model.getIsPlayIng() == 1) {
            viewHolder.getView(R.id.cons_root).setBackgroundColor(mContext.getResources().getColor(R.color.color_fff8f0));
            viewHolder.setText(R.id.tv_play, mContext.getResources().getString(R.string.icon_font_music_play_ing));
            viewHolder.setTextColor(R.id.tv_play, mContext.getResources().getColor(R.color.common_color_fc7c21));
        } else {
            viewHolder.setText(R.id.tv_play, mContext.getResources().getString(R.string.icon_font_music_play));
            viewHolder.setTextColor(R.id.tv_play, mContext.getResources().getColor(R.color.common_color_333333));
            viewHolder.getView(R.id.cons_root).setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        }

        // 课件音视频的时长
        boolean studyFinish = false; //是否学习完
        // Cleared first because row views are reused, and a stale status would otherwise show when
        // the duration is missing or not positive.
        viewHolder.setText(R.id.tv_study_status, "");
        MusicListBean.ListBean.AudioInfoBean audioInfoBean = model.getAudioInfo();
        if (audioInfoBean != null) {
            long second = audioInfoBean.getDuration();
            // A duration of 0 or less leaves the status empty, which also keeps the division below
            // from dividing by zero.
            if (second > 0) {
                String timeStr = second / 60 + "分" + second % 60 + "秒";
                // Integer division truncates. Example: progress 90 of 180 gives 50, shown as
                // "3分0秒|已学50%", and progress 179 of 180 gives 99.
                int rate = (int) (model.getProgress() * 100 / second);
                // A row counts as finished only when status is 2 and the rate is exactly 100.
                if (model.getStatus() == 2 && rate == 100) {
                    studyFinish = true;
                }
                String rateStr = "已学" + rate + "%";
                if (studyFinish) {
                    rateStr = "已学完";
                }
                // With no progress, only the duration is shown.
                if (rate == 0) {
                    viewHolder.setText(R.id.tv_study_status, timeStr);
                } else {
                    timeStr += "|" + rateStr;
                    viewHolder.setText(R.id.tv_study_status, timeStr);
                }
            }
        }

        // 课件完成学习后文字的颜色
        if (studyFinish) {
            viewHolder.setTextColor(R.id.tv_music_title, mContext.getResources().getColor(R.color.color_999999));
            viewHolder.setTextColor(R.id.tv_study_status, mContext.getResources().getColor(R.color.color_999999));
        } else {
            viewHolder.setTextColor(R.id.tv_music_title, mContext.getResources().getColor(R.color.color_333333));
            viewHolder.setTextColor(R.id.tv_study_status, mContext.getResources().getColor(R.color.color_666666));
        }

        // 课件的序号
        int index = viewHolder.getLayoutPosition() + 1;
        String indexStr = "";
        if (index < 10) {
            indexStr = "0" + index;
        } else {
            indexStr = "" + index;
        }

        viewHolder.setText(R.id.tv_music_title, model.getTitle());
        viewHolder.setText(R.id.tv_music_position, indexStr);
        // 添加事件的监听
        viewHolder.addOnClickListener(R.id.tv_play);
        viewHolder.addOnClickListener(R.id.tv_share);
    }
}
