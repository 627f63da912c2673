/*
 * Handles taps on the diet recommendation toggle: each tap records an analytics event, then
 * switches the four meal fragments between a recommended set of foods and the set they showed
 * before. Everything it needs is captured in the constructor, and the current state lives in the
 * provider's shared isChecked flag, which each switch flips. Because that flag sits on the
 * provider rather than on this listener, every listener built for the same provider sees the same
 * state.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.business.platformhome.HealthFoodsFragment;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import java.util.Objects;

/**
 * Holds no state of its own: every field is fixed at construction, so whether a tap shows
 * recommended foods or restores the earlier ones depends only on provider.isChecked at the moment
 * of the tap.
 */
public final class DietToggleClickListener implements View.OnClickListener {
    public final RecommendDietItemProvider provider;
    public final String firstText;
    public final HealthFoodsBean healthFoodsBean;
    public final TextView tvFirst;
    public final String secondText;
    public final TextView tvSecond;
    public final ViewPager mFoodsViewpager;
    public final HealthFoodsFragment mBreakfastFragment;
    public final HealthFoodsFragment mLunchFragment;
    public final HealthFoodsFragment mDinnerFragment;
    public final HealthFoodsFragment mExtraFragment;
    public final HealthFoodsBean oldHealthFoodsBean;

    public DietToggleClickListener(RecommendDietItemProvider provider, String firstText, HealthFoodsBean healthFoodsBean, TextView tvFirst, String secondText, TextView tvSecond, ViewPager foodsViewpager, HealthFoodsFragment breakfastFragment, HealthFoodsFragment lunchFragment, HealthFoodsFragment dinnerFragment, HealthFoodsFragment extraFragment, HealthFoodsBean oldHealthFoodsBean) {
        this.provider = provider;
        this.firstText = firstText;
        this.healthFoodsBean = healthFoodsBean;
        this.tvFirst = tvFirst;
        this.secondText = secondText;
        this.tvSecond = tvSecond;
        this.mFoodsViewpager = foodsViewpager;
        this.mBreakfastFragment = breakfastFragment;
        this.mLunchFragment = lunchFragment;
        this.mDinnerFragment = dinnerFragment;
        this.mExtraFragment = extraFragment;
        this.oldHealthFoodsBean = oldHealthFoodsBean;
    }

    /**
     * Analytics are sent before the state check, so the event is recorded even when the tap
     * changes nothing.
     */
    @Override
    public final void onClick(View view) {
        RecommendDietItemProvider provider = this.provider;
        String firstText = this.firstText;
        HealthFoodsBean healthFoodsBean = this.healthFoodsBean;
        TextView tvFirst = this.tvFirst;
        String secondText = this.secondText;
        TextView tvSecond = this.tvSecond;
        ViewPager foodsViewpager = this.mFoodsViewpager;
        HealthFoodsFragment breakfastFragment = this.mBreakfastFragment;
        HealthFoodsFragment lunchFragment = this.mLunchFragment;
        HealthFoodsFragment dinnerFragment = this.mDinnerFragment;
        HealthFoodsFragment extraFragment = this.mExtraFragment;
        HealthFoodsBean oldHealthFoodsBean = this.oldHealthFoodsBean;
        Objects.requireNonNull(provider);
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("food_recommend_click", firstText);
        sensorsHelper.track2("FoodRecommend");
        // The checked branch moves to the recommended foods. If healthFoodsBean is null it returns
        // without flipping the flag, so the toggle stays checked and the next tap tries again. For
        // example, with isChecked true and a bean present, the flag becomes false, tvFirst shows
        // secondText, and the meal pages show the bean's foods.
        if (provider.isChecked) {
            if (healthFoodsBean != null) {
                provider.isChecked = !provider.isChecked;
                tvFirst.setText(secondText);
                tvSecond.setText(firstText);
                // Only this direction resets the pager to its first page; restoring the earlier
                // foods keeps whatever page is current.
                foodsViewpager.setCurrentItem(0);
                breakfastFragment.setFoods(healthFoodsBean.getBreakfast());
                lunchFragment.setFoods(healthFoodsBean.getLunch());
                dinnerFragment.setFoods(healthFoodsBean.getDinner());
                extraFragment.setFoods(healthFoodsBean.getExtra());
            }
            return;
        }
        // Unchecked branch: sets the flag back to true, puts the labels back in their original
        // order and reloads each meal page from oldHealthFoodsBean.
        provider.isChecked = !provider.isChecked;
        tvFirst.setText(firstText);
        tvSecond.setText(secondText);
        breakfastFragment.setFoods(oldHealthFoodsBean.getBreakfast());
        lunchFragment.setFoods(oldHealthFoodsBean.getLunch());
        dinnerFragment.setFoods(oldHealthFoodsBean.getDinner());
        extraFragment.setFoods(oldHealthFoodsBean.getExtra());
    }
}
