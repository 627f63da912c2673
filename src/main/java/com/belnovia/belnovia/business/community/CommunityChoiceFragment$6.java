/*
 * Applies a new tag list to three places: the horizontal tag row, the marketing slot at index 3
 * and the pop-up window. The first time, it also picks a default tag.
 */
package com.belnovia.belnovia.business.community;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;

import java.util.List;

/**
 * 社区选项卡更新
 */
class CommunityChoiceFragment$6 implements Observer {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CommunityTagBean tagListBean = ((CommunityTagBean) obj);
        List tagBeans = tagListBean.getList();
        // A null list changes nothing, while an empty list still replaces the data in all three
        // places.
        if (tagBeans != null) {
            if (tagBeans.size() > 0) {
                CommunityTagBean.ListBean firstTag = (CommunityTagBean.ListBean) tagBeans.get(0);
                // The first tag is marked checked on every update.
                firstTag.setCheck(true);
                // A default is chosen only while no tag id is stored, so later updates keep the
                // stored id. For example, a first tag with id 7 stores "7" and posts it on the
                // refresh event.
                if (TextUtils.isEmpty(fragment.selectedTagId)) {
                    fragment.selectedTagId = firstTag.getId() + "";
                    // 发布选项选中
                    LiveEventBus.get("event_bus_tag_refresh").post(fragment.selectedTagId);
                }
            }
            fragment.tagAdapter.setNewData(tagBeans);
            ((CommunityMarketingBean) fragment.marketingItems.get(3)).setTagList(tagBeans);
            fragment.marketingAdapter.notifyItemChanged(3);
            fragment.tagList = tagBeans;
            fragment.tagPopWindow.setTags(fragment.tagList);
        }
    }

    public CommunityChoiceFragment$6(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
