/*
 * Hosts the coupon tabs, reached through the ARouter path "/view/myCouponList". reloadData builds
 * three list fragments for statuses 1, 2 and 3 with matching titles, joins them to the tab strip
 * through the pager, and opens the tab whose index is in status. The title bar's right button
 * opens the coupon rules web page. A successful result for request 10000 restarts the activity so
 * every tab reloads. The static pager reference is cleared on destroy only while it still belongs
 * to this instance.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;

/**
 * 我的优惠券页面
 */
@Route(path = "/view/myCouponList")
public class MyCouponsActivity extends AppBaseActivity {
    public PagerSlidingTabStrip tabStrip;

    public static ViewPager viewPager;
    
    /**
     * 初始选中的标签页
     */
    @Autowired(name = "status")
    public int status;
    
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_coupons;
    }

    @Override
    public final void reloadData() {
        tabStrip = findViewById(R.id.pst_app_my_coupon_tab);
        viewPager = findViewById(R.id.vp_app_my_coupon_viewpager);
        /**
         * FragmentPagerAdapter 适配器的相关内容
         */
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // A limit of 3 on either side keeps all three tab fragments alive, so changing tabs does
        // not rebuild them.
        int offscreenPageLimit = 3;
        String[] mTabTitle = {getResources().getString(R.string.my_coupon_have_no_use_tab),getResources().getString(R.string.my_coupon_have_use_tab),getResources().getString(R.string.my_coupon_lose_efficacy_tab)};
        // 添加Fragment进集合
        mFragments.add(MyCouponListFragment.newInstance(1));
        mFragments.add(MyCouponListFragment.newInstance(2));
        mFragments.add(MyCouponListFragment.newInstance(3));
        // 实例化ViewPager适配器对象
        MyCouponPagerAdapter mAdapter = new MyCouponPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitle);
        // 设置viewpager的适配器
        viewPager.setAdapter(mAdapter);
        // 设置viewpager加载Fragment的范围
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        //将tab和viewpager对应起来
        tabStrip.setViewPager(viewPager);
        // This runs after setViewPager, so the tab strip follows the selected page; an index
        // outside 0–2 is handled by ViewPager, not here.
        viewPager.setCurrentItem(status);
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar normalTitleBar = (NormalTitleBar) titleBarFactory.create(TitleBarFactory.TYPE_NORMAL);
        String title = getResources().getString(R.string.title_app_activity_my_coupons);
        normalTitleBar.titleView.setText(title);
        normalTitleBar.rightIcon.setVisibility(View.VISIBLE);
        String rightText = getResources().getString(R.string.my_coupon_use_introduce);
        normalTitleBar.rightIcon.setText(rightText);
        normalTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //WebView跳转
                WebActivityJumpProxy.open(MyCouponsActivity.this, H5Path.couponRuleUrl);
            }
        });
        return normalTitleBar.rootView;
    }

    /**
     * 返回结果 作为 ===判断是否需要刷新=== 的标志
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 传递的数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing and then starting the same Intent reloads every tab and keeps the original
        // status extra. overridePendingTransition(0,0) hides the swap.
        if (requestCode == 10000 && resultCode == RESULT_OK){
            finish();
            startActivity(getIntent());
            overridePendingTransition(0,0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_coupon;
    }

    @Override
    public void onDestroy() {
        // A new instance started by onActivityResult may set the static pager before this one is
        // destroyed; the identity check keeps its reference from being cleared.
        if (viewPager != null && viewPager == findViewById(R.id.vp_app_my_coupon_viewpager)) {
            viewPager = null;
        }
        super.onDestroy();
    }
}
