/*
 * Binds the diet-recommendation card: it sets the card title and a switch label from the market
 * bean, then, when today's menu exists, shows four meal tabs, each a HealthFoodsFragment in a
 * ViewPager linked to a PagerSlidingTabStrip. One fragment list and a running pager ID live on the
 * provider across binds, so each convert refills the same list and gives the pager a new ID. Tab
 * changes are reported through SensorsHelper, and clicks on the switch label go to
 * DietToggleClickListener with both days' menus.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeBaseItemProvider;
import com.belnovia.belnovia.business.platformhome.HealthFoodsFragment;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import java.util.ArrayList;

/**
 * 饮食推荐
 */
public class RecommendDietItemProvider extends HomeBaseItemProvider{
    public FragmentManager fragmentManager;
    public int pagerId;
    /**
     * Shared by every bind: cleared and refilled with four fragments each time, and it is the same
     * list the first adapter is given.
     */
    public ArrayList fragments;

    public boolean isChecked = true;

    public RecommendDietItemProvider(FragmentManager f){
        fragmentManager = f;
        fragments = new ArrayList();
        // Seeds the running view ID from the clock modulo 100000, so it starts between 0 and
        // 99999; a clock ending in 12345 gives the first bound pager the ID 12346.
        pagerId = (int) (System.currentTimeMillis() % 100000);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean item, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) item;
        //食品标题
        TextView foodsTitleView = holder.getView(R.id.tv_switch_foods_title);
        //食品列表标题
        TextView foodsListTitleView = holder.getView(R.id.tv_switch_food_list);
        // Null or empty titles fall back to the default text; the switch label uses the button
        // text only when the button exists and its text is non-empty.
        String title = TextUtils.isEmpty(bean.getTitle()) ? "今日推荐" : bean.getTitle();
        foodsTitleView.setText(title);
        HomeMarketingModuleBean.ButtonBean buttonBean = bean.getButtonBean();
        String foodsListTitle = "明日餐单";
        if (buttonBean != null && !TextUtils.isEmpty(buttonBean.getText())){
            foodsListTitle = buttonBean.getText();
        }
        foodsListTitleView.setText(foodsListTitle);
        applyTextColors(bean,foodsTitleView,holder.getView(R.id.tv_sub_title),foodsListTitleView);
        ViewPager viewPager = holder.getView(R.id.vp_foods);
        PagerSlidingTabStrip tabStrip = holder.getView(R.id.tab_category);

        //明天餐单
        HealthFoodsBean tomorrowHealthFoodsBean = bean.getTomorrowHealthFoodsBean();
        //今天餐单
        HealthFoodsBean todayHealthFoodsBean = bean.getTodayHealthFoodsBean();
        // Without today's menu, none of the tab, pager or click setup below runs.
        if (todayHealthFoodsBean != null){
            // Tab names follow the fragment order below, so tab i labels meal page i.
            ArrayList<HomeCategoryBean.ListBean> categories = new ArrayList<>();
            HomeCategoryBean.ListBean breakfast = new HomeCategoryBean.ListBean();
            breakfast.setName("早餐");
            categories.add(breakfast);
            HomeCategoryBean.ListBean lunch = new HomeCategoryBean.ListBean();
            lunch.setName("午餐");
            categories.add(lunch);
            HomeCategoryBean.ListBean dinner = new HomeCategoryBean.ListBean();
            dinner.setName("晚餐");
            categories.add(dinner);
            HomeCategoryBean.ListBean extra = new HomeCategoryBean.ListBean();
            extra.setName("加餐");
            categories.add(extra);

            HealthFoodsFragment breakfastFragment = HealthFoodsFragment.newInstance(todayHealthFoodsBean.getBreakfast());
            HealthFoodsFragment lunchFragment = HealthFoodsFragment.newInstance(todayHealthFoodsBean.getLunch());
            HealthFoodsFragment dinnerFragment = HealthFoodsFragment.newInstance(todayHealthFoodsBean.getDinner());
            HealthFoodsFragment extraFragment = HealthFoodsFragment.newInstance(todayHealthFoodsBean.getExtra());

            // Clearing first keeps a rebind at four pages instead of growing the list to eight.
            fragments.clear();
            fragments.add(breakfastFragment);
            fragments.add(lunchFragment);
            fragments.add(dinnerFragment);
            fragments.add(extraFragment);

            viewPager.setId(++pagerId);
            // A recycled pager keeps its adapter, so only the first bind creates one and attaches
            // the tab strip; later binds only notify it, since its fragments field points at the
            // list just refilled.
            if (viewPager.getAdapter() == null) {
                HomeGoodsPagerAdapter homeGoodsPagerAdapter = new HomeGoodsPagerAdapter(fragmentManager, fragments);
                homeGoodsPagerAdapter.categories = categories;
                homeGoodsPagerAdapter.fragments = fragments;
                viewPager.setAdapter(homeGoodsPagerAdapter);
                tabStrip.setViewPager(viewPager);
            }else{
                viewPager.getAdapter().notifyDataSetChanged();
            }
            // A limit of 4 covers the other three tabs from any position, so all four meal pages
            // stay alive once created.
            viewPager.setOffscreenPageLimit(4);
            // The last listener is kept as a tag; removing it before adding the new one stops a
            // recycled pager from collecting one listener per bind and reporting each tab change
            // several times.
            Object oldPageListener = viewPager.getTag(R.id.vp_foods);
            if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
                viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
            }
            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions outside 0 to 3 keep the empty label but are still reported.
                    String sensorTitle = "";
                    switch (position) {
                        case 0:
                            sensorTitle = "早餐标签";
                            break;
                        case 1:
                            sensorTitle = "午餐标签";
                            break;
                        case 2:
                            sensorTitle = "晚餐标签";
                            break;
                        case 3:
                            sensorTitle = "加餐标签";
                            break;
                    }
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("food_recommend_click",sensorTitle);
                    sensorsHelper.track2("FoodRecommend");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.setTag(R.id.vp_foods, pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            // Each bind returns to breakfast; because the listener is already attached, moving
            // back from another tab reports a selection of position 0.
            viewPager.setCurrentItem(0);

        //切换明天餐单
        String finalFoodsListTitle = foodsListTitle;
        // The handler receives both days' menus, both titles with their views, the pager and the
        // four fragments; tomorrow's menu is passed as fetched, which can be null.
        foodsListTitleView.setOnClickListener(new DietToggleClickListener(this,finalFoodsListTitle,tomorrowHealthFoodsBean,foodsListTitleView,title,foodsTitleView,viewPager,breakfastFragment,lunchFragment,dinnerFragment,extraFragment,todayHealthFoodsBean));
        }
    }

    @Override
    public final int getItemViewType() {
        return 13;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_health_recommend;
    }

}
