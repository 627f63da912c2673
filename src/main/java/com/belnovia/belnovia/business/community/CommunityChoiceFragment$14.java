/*
 * Turns a tag click into a bus event that carries the clicked index and the saved scroll state of
 * the tag row, so listeners on that event get both the tag and where the row was scrolled.
 */
package com.belnovia.belnovia.business.community;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;

/**
 * 点击tag监听
 */
class CommunityChoiceFragment$14 implements CommunityTagAdapter.OnCheckListener {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void onCheck(int index) {
        CommunityTagEventBean communityTagEventBean = new CommunityTagEventBean();
        // The id field holds the clicked index as text, not an id read from a tag; for example,
        // index 2 gives "2".
        communityTagEventBean.setId(String.valueOf(index));
        communityTagEventBean.setPosition(fragment.tagScrollPosition);
        communityTagEventBean.setOffset(fragment.tagScrollOffset);
        LiveEventBus.get("event_bus_tag_check").post(communityTagEventBean);
    }

    public CommunityChoiceFragment$14(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
