/*
 * Shows the user's bargains as five tabbed pages, one MyCutPriceFragment per tab index 0 to 4.
 * reloadData finds the tab strip and ViewPager, builds the fragments and their titles in matching
 * order, and hands both to MyCutPriceAdapter. It then connects the strip and selects the first
 * page. The adapter pairs titles and fragments by position, so the order of the title array must
 * follow the order of the newInstance arguments.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * Description: 我的砍价
 */
@Route(path = "/view/myCutPrice")
public class MyCutPriceActivity extends AppBaseActivity {

    /**
     *页签
     */
    public PagerSlidingTabStrip tabStrip;
    /**
     * 切换Fragment的ViewPager
     */
    public ViewPager viewPager;

    //*******************************************************************初始化
    @Override
    public final int getTitleResId() {
        // The screen title comes from this string resource.
        return R.string.title_app_activity_my_cut_price;
    }


    @Override
    public final int getLayoutId() {
        // This layout must contain the tab strip and pager ids that reloadData looks up.
        return R.layout.app_activity_my_cut_price;
    }

    @Override
    public final void reloadData() {
        //页签
        tabStrip = findViewById(R.id.stl_app_my_cut_price_tab);
        //ViewPager
        viewPager = findViewById(R.id.vp_app_my_cut_price_list);

        //Fragment列表
        ArrayList<Fragment> fragments = new ArrayList<>();
        //title数组
        String[] titles = {"全部", "砍价中", "待支付", "已支付", "已过期"};
        //添加Fragment
        fragments.add(MyCutPriceFragment.newInstance(0));
        // Each fragment gets its tab index, which it reads back as tabType for its load request.
        fragments.add(MyCutPriceFragment.newInstance(1));
        fragments.add(MyCutPriceFragment.newInstance(2));
        fragments.add(MyCutPriceFragment.newInstance(3));
        fragments.add(MyCutPriceFragment.newInstance(4));
        //预加载的页面数
        viewPager.setOffscreenPageLimit(5);
        //初始化适配器
        MyCutPriceAdapter adapter = new MyCutPriceAdapter(getSupportFragmentManager(), fragments, titles);
        // titles[i] labels fragments[i] through the adapter's getPageTitle.
        viewPager.setAdapter(adapter);
        //设置给TabStrip
        tabStrip.setViewPager(viewPager);
        //默认选中“全部”，index=0
        viewPager.setCurrentItem(0);
    }

}
