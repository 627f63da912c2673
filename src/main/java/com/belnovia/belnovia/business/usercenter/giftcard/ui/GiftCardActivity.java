/*
 * Hosts two tabs of gift-card lists in a ViewPager under a PagerSlidingTabStrip. reloadData builds
 * two GiftCardListFragment instances, passing tab key 1 to the left one and 2 to the right one. It
 * wraps them in GiftCardPagerAdapter and opens on the tab index held in status. leftTabCount,
 * rightTabCount, pagerAdapter and tabStrip are public so GiftCardResultObserver can store each
 * tab's total and retitle the tabs after a list's first page loads. A result with request code
 * 10000 and RESULT_OK restarts the page.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/zijingCardManager")
public class GiftCardActivity extends AppBaseActivity {

    public PagerSlidingTabStrip tabStrip;

    public ViewPager viewPager;

    public GiftCardPagerAdapter pagerAdapter;

    //打开页面时选中的标签页下标
    @Autowired(name = "status")
    public int status;

    /**
     * Both counts start at 0, so a tab keeps its plain title until its first page reports a
     * positive total.
     */
    public int leftTabCount;
    public int rightTabCount;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_gift_card;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_gift_card;
    }

    @Override
    public final void reloadData() {
        tabStrip = findViewById(R.id.pst_app_gift_card_tab);
        viewPager = findViewById(R.id.vp_app_gift_card_viewpager);
        String[] title = new String[]{
                getResources().getString(R.string.gift_card_tab_left_title),
                getResources().getString(R.string.gift_card_tab_right_title)};

        // 初始化页面
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        //左侧标签页
        Fragment leftFragment1 = new GiftCardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gift_card_tab_key",1);
        leftFragment1.setArguments(bundle);
        fragmentList.add(leftFragment1);
        //右侧标签页
        Fragment rightFragment2 = new GiftCardListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("gift_card_tab_key",2);
        rightFragment2.setArguments(bundle2);
        fragmentList.add(rightFragment2);

        // 初始化适配器
        pagerAdapter = new GiftCardPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 makes both fragments get created up front, so each can
        // report its count before the user visits its tab.
        viewPager.setOffscreenPageLimit(2);
        // Bound after setAdapter so the strip has the adapter's titles to read.
        tabStrip.setViewPager(viewPager);
        // 0 selects the left tab and 1 the right; ViewPager clamps values outside that range.
        viewPager.setCurrentItem(status);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新打开本页面
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            // Finishing and starting the same Intent relaunches the page with the same status
            // extra, so the same tab is selected and both lists load again.
            finish();
            startActivity(getIntent());
            //关闭界面的切换动画
            overridePendingTransition(0, 0);
        }
    }

}
