/*
 * Rebuilds the goods pager whenever a category bean arrives. It reveals the tabs and the pager,
 * creates one GoodsListFragment per category, and hands both lists to the adapter. It then
 * re-posts the pager sizing task.
 */
package com.belnovia.belnovia.business.boutique;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.ui.GoodsListFragment;

import java.util.List;

class BoutiqueActivity$3 implements Observer<HomeCategoryBean> {

    @Override
    public void onChanged(HomeCategoryBean categoryBean) {
        List<HomeCategoryBean.ListBean> categories = categoryBean.getList();

        activity.tabContainer.setVisibility(View.VISIBLE);
        activity.goodsViewPager.setVisibility(View.VISIBLE);

        // The same fragment list is reused rather than replaced. Only the last index passes true
        // as the final flag; for example, with three categories only index 2 gets true.
        activity.goodsFragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            activity.goodsFragments.add(GoodsListFragment.newInstance(categories.get(i).getId(),
                    categoryBean.getFromType(), "choicest", "0",
                    i, i == categories.size() - 1));
        }
        activity.goodsPagerAdapter.categories = categories;
        activity.goodsPagerAdapter.fragments = activity.goodsFragments;
        activity.goodsPagerAdapter.notifyDataSetChanged();
        // The limit equals the category count, so every page stays alive offscreen.
        activity.goodsViewPager.setOffscreenPageLimit(categories.size());
        // The sizing is measured again because tabContainer has just become visible and its height
        // may have changed.
        activity.categoryTabStrip.post(new BoutiqueActivity$10(activity));

    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$3(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
