/*
 * Gives the vertical content pager one ShopClassificationListFragment per category in the public
 * beans list, each built with the shopId held when getItem runs; the owner fills beans and then
 * calls notifyDataSetChanged.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldetec.hanwei.common.widgets.viewpager.SensitiveFragmentStatePagerAdapter;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;

import java.util.ArrayList;

public class ShopClassificationContentSensitiveFragmentStatePagerAdapter extends SensitiveFragmentStatePagerAdapter {

    public ArrayList<ShopCategoryBean.ListBean> beans;
    /**
     * Public so the owner can update it; fragments already created keep the value they got in
     * their arguments.
     */
    public String shopId;

    public ShopClassificationContentSensitiveFragmentStatePagerAdapter(@NonNull FragmentManager fm, String shopId) {
        super(fm);
        beans = new ArrayList<>();
        this.shopId = shopId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ShopCategoryBean.ListBean listBean = beans.get(position);
        return ShopClassificationListFragment.getInstance(listBean, shopId);
    }

    @Override
    public int getCount() {
        return beans.size();
    }
}
