/*
 * Binds a one-page ViewPager that shows the community list for the item's checked tag. Each bind
 * builds a new CommunityListFragment with the tag id as its tag_id argument and wraps it in a new
 * CommunityPagerAdapter on the host fragment's child fragment manager. The pager gets a new view
 * id before the adapter is attached.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.CommunityListFragment;
import com.belnovia.belnovia.business.community.CommunityMarketingBean;
import com.belnovia.belnovia.business.community.CommunityPagerAdapter;

import java.util.ArrayList;

/**
 * 瀑布流分类列表
 */
public class CategoryViewPagerProvider extends BaseItemProvider<CommunityMarketingBean, BaseViewHolder> {

    public BaseFragment fragment;
    public CommunityPagerAdapter pagerAdapter;
    /**
     * Starts at 0 and is incremented on each bind, so the first pager id is 1 and each bind gets a
     * different id.
     */
    public int pagerId = 0;

    public CategoryViewPagerProvider(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public final int getItemViewType() {
        return 5;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_categroy_viewpager;
    }

    @Override
    public final void convert(BaseViewHolder helper, CommunityMarketingBean item, int position) {
        //绑定pager
        ViewPager viewPager = (ViewPager) helper.getView(R.id.vp_app_home_goods);
        ArrayList<Fragment> fragments = new ArrayList<>();

        String tagId = item.getCheckId();
        Fragment communityListFragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_id", tagId);
        communityListFragment.setArguments(bundle);
        fragments.add(communityListFragment);

        // Uses the host fragment's child fragment manager, so the fragment passed to the
        // constructor must be non-null before the first bind.
        pagerAdapter = new CommunityPagerAdapter(fragment.getChildFragmentManager(), fragments);
        pagerId++;
        viewPager.setId(pagerId);
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.setAdapter(pagerAdapter);
        }
        //设置缓存页
        viewPager.setOffscreenPageLimit(2);
    }
}
