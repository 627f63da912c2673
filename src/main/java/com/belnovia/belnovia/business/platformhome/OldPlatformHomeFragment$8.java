/*
 * Observes community-list replies and attaches a non-empty one to the marketing row at its
 * position, then redraws that row. A row that already holds community data keeps it, so only the
 * first reply for a row is applied. A position past the adapter's data is ignored.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import java.util.List;

class OldPlatformHomeFragment$8 implements Observer<CommunityListBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(CommunityListBean data) {
        if (data.getList() != null
                && data.getList().size() > 0) {
            int position = data.getPosition();
            List<HomeCommonMarketBean> marketBeans = fragment.marketingAdapter.getData();
            if (marketBeans != null && marketBeans.size() > position) {
                HomeCommonMarketBean marketBean = marketBeans.get(position);
                if (marketBean.getCommunityListBean() == null) {
                    marketBean.setCommunityListBean(data);
                    fragment.marketingAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public OldPlatformHomeFragment$8(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
