/*
 * Hosts the goods recommendation list as a single child fragment inside the detail layout's
 * recommend container. The child is created only if none exists, so a rebuilt view reuses the same
 * instance. onDestroy clears all child fragments and drops the reference.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;

public class GoodsDetailFragment extends BaseFragment {

    public GoodsRecommendFragment recommendFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail;
    }

    @Override
    public final void initView2(View rootView) {
        if (recommendFragment == null) {
            recommendFragment = new GoodsRecommendFragment();
        }
        FragmentUtils.addFragment(getChildFragmentManager(), recommendFragment, R.id.fl_app_goods_detail_recommend);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every child fragment before the explicit remove below. The field is then nulled
        // so a later initView2 creates a fresh instance.
        FragmentUtils.removeAll(getChildFragmentManager());
        if (recommendFragment != null) {
            FragmentUtils.remove(recommendFragment);
            recommendFragment = null;
        }
    }
}
