/*
 * Observes fat-reduction info. If any of its entries is marked gained, it flags the marketing row
 * at the reply's position as reduce-finished and redraws only that row. An empty list, no gained
 * entries, or a position past the adapter's data leaves the list untouched.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.platformhome.model.ReduceFatInfoBean;

import java.util.List;

class OldPlatformHomeFragment$16 implements Observer<ReduceFatInfoBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(ReduceFatInfoBean data) {
        List<ReduceFatInfoBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            boolean isGained = false;
            // The loop does not stop at the first match; a single gained entry anywhere in the
            // list is enough to set the flag.
            for (ReduceFatInfoBean.ListBean bean : list) {
                if (bean.getIsGained()) {
                    isGained = true;
                }
            }
            if (isGained) {
                int position = data.getPosition();
                List<HomeCommonMarketBean> marketBeans = fragment.marketingAdapter.getData();
                // With 3 rows, position 2 is updated and position 3 is skipped.
                if (marketBeans != null && marketBeans.size() > position) {
                    HomeCommonMarketBean marketBean = marketBeans.get(position);
                    marketBean.setIsReduceFinish(1);
                    fragment.marketingAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public OldPlatformHomeFragment$16(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
