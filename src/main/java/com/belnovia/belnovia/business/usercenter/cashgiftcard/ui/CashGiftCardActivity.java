/*
 * Shows gift cards in two tabs, each a CashGiftCardListFragment told its side by a
 * gift_card_tab_key argument of 1 or 2. reloadData builds the pager and selects the tab given by
 * status. updateTabTitles rewrites the tab labels with counts, and a result of 10000 with
 * RESULT_OK relaunches the page.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.app.Activity;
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

/**
 * 现金礼品卡页面
 */
@Route(path = "/view/giftCardManager")
public class CashGiftCardActivity extends AppBaseActivity {

    /**
     * Index of the tab selected on open: 0 is the left tab and 1 the right, and ViewPager clamps
     * other values into that range.
     */
    @Autowired(name = "status")
    public int status;

    public PagerSlidingTabStrip pagerTabStrip;
    public ViewPager viewPager;

    public CashGiftCardPagerAdapter pagerAdapter;

    /**
     * 左边Tab的礼品卡总数
     */
    public int leftCount;

    /**
     * 右边Tab的礼品卡总数
     */
    public int rightCount;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_cash_gift_card;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_cash_gift_card;
    }

    @Override
    public final void reloadData() {
        pagerTabStrip = findViewById(R.id.pst_app_gift_card_tab);
        viewPager = findViewById(R.id.vp_app_gift_card_viewpager);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        String[] pageTitles = {getResources().getString(R.string.gift_card_tab_left_title),
                getResources().getString(R.string.cash_gift_card_tab_right_title)};

        //左边Tab的礼品卡列表
        CashGiftCardListFragment leftFragment = new CashGiftCardListFragment();
        Bundle leftArguments = new Bundle();
        // Key 1 marks the left list and 2 the right, matching the type values that updateTabTitles
        // tests.
        leftArguments.putInt("gift_card_tab_key", 1);
        leftFragment.setArguments(leftArguments);
        fragmentList.add(leftFragment);

        //右边Tab的礼品卡列表
        CashGiftCardListFragment rightFragment = new CashGiftCardListFragment();
        Bundle rightArguments = new Bundle();
        rightArguments.putInt("gift_card_tab_key", 2);
        rightFragment.setArguments(rightArguments);
        fragmentList.add(rightFragment);

        pagerAdapter = new CashGiftCardPagerAdapter(getSupportFragmentManager(), fragmentList, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(status);
    }

    /**
     * 更新Tab的标题（显示两个Tab的礼品卡数量）
     */
    public final void updateTabTitles(int type, int count) {
        // Any type other than 1 updates the right count, so 2 and any unexpected value both land
        // here.
        if (type == 1) {
            leftCount = count;
        } else {
            rightCount = count;
        }

        // A count of 0 shows the plain title and a positive count the numbered format; for
        // example, leftCount 3 and rightCount 0 give a numbered left title and a plain right one.
        String[] pageTitles = {leftCount > 0 ? getResources().getString(R.string.gift_card_tab_left_title_num, leftCount) :
                getResources().getString(R.string.gift_card_tab_left_title),
                rightCount > 0 ? getResources().getString(R.string.cash_gift_card_tab_right_title_num, rightCount) :
                        getResources().getString(R.string.cash_gift_card_tab_right_title)};

        // Needs reloadData to have run first, because pagerAdapter and pagerTabStrip are null
        // until then; the titles are swapped before the strip redraws so that it reads the new
        // ones.
        pagerAdapter.pageTitles = pageTitles;
        pagerTabStrip.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relaunches with the same intent and no transition, so both lists reload and the status
        // extra picks the opening tab again.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }
}
