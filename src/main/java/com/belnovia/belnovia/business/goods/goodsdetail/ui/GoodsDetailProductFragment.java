/*
 * Builds the product part of the goods detail page from child fragments: banner, optional
 * advertising, property, optional store, and addition. Each child receives the same goodsDetail,
 * eventCenter and typeProvider, which the caller must assign before the view is initialised.
 * typeProvider decides which optional sections appear and whether the banner is pulled up under an
 * in-progress activity ad. Any exception while assembling the children sends the user to the main
 * route instead. createViewBinding verifies every required container and names the first missing
 * one.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.GoodsDetaileAdditionFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.advertising.GoodsDetailAdvertisingBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill.GoodsDetailSeckillAdvertisingFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.GoodsDetaileBannerFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.ui.GoodsDetailPropertyFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.store.ui.GoodsDetailStoreFragment;
import com.belnovia.belnovia.databinding.AppFragmentGoodsDetailProductBinding;

import java.util.Objects;

public class GoodsDetailProductFragment extends BaseFragment {
    /**
     * Drives the optional sections. A null value hides the store section and skips the property
     * section.
     */
    public GoodsDetailTypeProvider typeProvider;
    public GoodsDetailEventCenter eventCenter;
    public View bottomTips;
    /**
     * Must be set before initView2; its spu video is read for the banner.
     */
    public GoodsDetailBean goodsDetail;
    public GoodsDetaileAdditionFragment additionFragment;
    public GoodsDetaileBannerFragment bannerFragment;
    public GoodsDetailSeckillAdvertisingFragment seckillFragment;
    public GoodsDetailPropertyFragment propertyFragment;
    public GoodsDetailStoreFragment storeFragment;//进店喜欢模块

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_product;
    }

    @Override
    public final void initView2(View rootView) {
        try {
            bottomTips = rootView.findViewById(R.id.bottom_tips);
            // Clears existing children first, so running initView2 again replaces sections instead
            // of stacking duplicates.
            FragmentUtils.removeAll(getChildFragmentManager());

            //刷新Banner
            bannerFragment = new GoodsDetaileBannerFragment();
            bannerFragment.goodsDetail = goodsDetail;
            bannerFragment.spuVideo = goodsDetail.getSpuVideo();
            bannerFragment.typeProvider = typeProvider;
            bannerFragment.eventCenter = eventCenter;
            FragmentUtils.replace(getChildFragmentManager(), R.id.fl_goods_detail_banner_container, bannerFragment);
            // Advertising is set up before the property section so its fragment goes into its own
            // container first. setupAdvertising reads typeProvider without a null check; an
            // exception from it lands in the catch below.
            setupAdvertising();
            setupProperty();
            //查询是否有进入门店
            if (typeProvider != null) {
                //jifen001 是积分专区,也是隐藏 进店有惊喜
                switch (typeProvider.eventType) {
                    case "jifen001":
                        // Records the store section as hidden in the sensor data helper, keyed by
                        // the hosting activity's hash code.
                        GoodsDetailSensorDataHelper.getInstance().markStoreHidden(getActivity().hashCode());
                        break;
                    default:
                        if (typeProvider != null) {
                            storeFragment = new GoodsDetailStoreFragment();
                            storeFragment.goodsDetail = this.goodsDetail;
                            storeFragment.eventCenter = eventCenter;
                            FragmentUtils.replace(getChildFragmentManager(), R.id.fl_goods_detail_store, storeFragment);
                        }
                }
            } else {
                // With no type provider, the store section is also recorded as hidden and not
                // added.
                GoodsDetailSensorDataHelper.getInstance().markStoreHidden(getActivity().hashCode());
            }

            // The addition section is added in every successful run, whatever the activity type.
            additionFragment = new GoodsDetaileAdditionFragment();
            additionFragment.goodsDetail = goodsDetail;
            additionFragment.eventCenter = eventCenter;
            additionFragment.typeProvider = typeProvider;
            FragmentUtils.replace(getChildFragmentManager(), R.id.fl_goods_detail_addition_container,
                    additionFragment);
        } catch (Exception e) {
            e.printStackTrace();
            ARouter.getInstance().build("/view/main")
                    .withInt("selectTab", 0).navigation();
        }
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent and checks each required view in a fixed order. missingId
        // always holds the id being checked, so the exception names the first absent view.
        // Example: if bottom_tips exists but the addition container does not, missingId is the
        // addition container id and its resource name ends the message.
        View view = inflater.inflate(R.layout.app_fragment_goods_detail_product, null, false);
        //记录缺失的视图ID，用于异常信息
        int missingId = R.id.bottom_tips;
        // bottom_tips is required to exist but is not passed into the binding.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.bottom_tips) != null) {
            missingId = R.id.fl_goods_detail_addition_container;
            FrameLayout additionContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                    R.id.fl_goods_detail_addition_container);
            if (additionContainer != null) {
                missingId = R.id.fl_goods_detail_advertising_container;
                FrameLayout advertisingContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                        R.id.fl_goods_detail_advertising_container);
                if (advertisingContainer != null) {
                    missingId = R.id.fl_goods_detail_banner_container;
                    FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                            R.id.fl_goods_detail_banner_container);
                    if (bannerContainer != null) {
                        missingId = R.id.fl_goods_detail_property_container;
                        FrameLayout propertyContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                R.id.fl_goods_detail_property_container);
                        if (propertyContainer != null) {
                            missingId = R.id.fl_goods_detail_store;
                            FrameLayout storeContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                    R.id.fl_goods_detail_store);
                            if (storeContainer != null) {
                                return new AppFragmentGoodsDetailProductBinding((LinearLayout) view,
                                        additionContainer, advertisingContainer, bannerContainer,
                                        propertyContainer, storeContainer);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing when typeProvider is null. Both branches create the same fragment type; only a
     * non-empty activityType also stores it on typeProvider.propertyFragment, so code holding the
     * provider can reach it.
     */
    public final void setupProperty() {
        if (typeProvider != null) {
            GoodsDetailPropertyFragment newFragment;
            if (!TextUtils.isEmpty(typeProvider.activityType)) {
                Objects.requireNonNull(typeProvider.activityType);
                newFragment = new GoodsDetailPropertyFragment();
                typeProvider.propertyFragment = newFragment;
            } else {
                newFragment = new GoodsDetailPropertyFragment();
            }
            propertyFragment = newFragment;
            propertyFragment.goodsDetailBean = goodsDetail;
            propertyFragment.eventCenter = eventCenter;
            propertyFragment.typeProvider = typeProvider;
            FragmentUtils.replace(getChildFragmentManager(), R.id.fl_goods_detail_property_container, propertyFragment);
        }
    }

    public final void setupAdvertising() {
        // The ad slot is used only for seckill or the three listed activity types. Any other type
        // leaves the advertising container empty.
        if (typeProvider.isSeckillActivity()
                || TextUtils.equals(typeProvider.activityType, "pindanyushou")
                || TextUtils.equals(typeProvider.activityType, "pintuan001")
                || TextUtils.equals(typeProvider.activityType, "dingjin001")
        ) {
            // If the provider yields no advertising fragment, the method returns before touching
            // the banner margin.
            if (typeProvider.createAdvertisingFragment() == null) {
                return;
            }
            //进行中的活动
            if (typeProvider.isActivityInProgress()) {
                // For an in-progress activity, the banner frame gets a negative top margin equal
                // to the common_dp_transition_10 dimension. For example, if it resolves to 30 px,
                // the top margin becomes -30 and the banner slides up under the ad. This relies on
                // binding being the type built by createViewBinding.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                        ((AppFragmentGoodsDetailProductBinding) binding).bannerFrame.getLayoutParams();
                int margin = 0 - getResources().getDimensionPixelSize(R.dimen.common_dp_transition_10);
                lp.setMargins(0, margin, 0, 0);
            }
            //添加广告位
            GoodsDetailAdvertisingBaseFragment advertisingFragment = typeProvider.createAdvertisingFragment();
            seckillFragment = (GoodsDetailSeckillAdvertisingFragment) advertisingFragment;
            advertisingFragment.typeProvider = typeProvider;
            advertisingFragment.eventCenter = eventCenter;
            FragmentUtils.replace(getChildFragmentManager(), R.id.fl_goods_detail_advertising_container, seckillFragment);
        }
    }
}
