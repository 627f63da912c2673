/*
 * Builds the shared behaviour of a goods detail bottom bar fragment. initView2 gets a share
 * ViewModel and a points ViewModel, creates one SKU picker dialog, and registers
 * GoodsDetailEventHandler instances with the event center under five event names; each handler
 * carries a type number that picks its action. Results come back through GoodsDetailObserver
 * (points as type 0, share data as type 1) and through ShareCallbackListener for request failures.
 * The public fields are state shared with these helper classes, so goodsDetailBean, typeProvider
 * and eventCenter must be set before the events that use them arrive. Subclasses supply
 * onDistributionRangeEnd and may override the shop and guide hooks.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailCallbacks;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

/**
 * 商品详情底部栏Fragment的基类
 */
public abstract class GoodsDetailBottomBaseFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Must be assigned before shareGoods runs or a distribution-range event arrives, since both
     * read it directly.
     */
    public GoodsDetailBean goodsDetailBean;
    /**
     * Created in initView2 and nulled in onDestroy; the event handlers configure and show this
     * same instance.
     */
    public SkuPickDialog skuPickDialog;
    public GoodsDetailEventCenter eventCenter;
    public GoodsDetailTypeProvider typeProvider;
    //是否可以显示引导弹窗
    public boolean guideEnabled;
    //用户积分
    public int userCredit = -1;

    public ShareViewModel shareViewModel;
    public MyPointViewModel myPointViewModel;
    //分享数据
    public CommonShareBean commonShareBean;

    @Override
    public void initView2(View view) {
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        myPointViewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        // Observer type 0 stores the user's credit and may open the guide dialog when the current
        // SKU costs more points than the user has.
        myPointViewModel.myPointLiveData.observe(this, new GoodsDetailObserver(this, 0));
        // Guarded so a repeated initView2 keeps the existing dialog and its listener instead of
        // replacing them.
        if (skuPickDialog == null) {
            skuPickDialog = new SkuPickDialog();
            skuPickDialog.sensorEnabled = true;
            // The cast means this fragment must be hosted by a GoodsDetailActivity.
            skuPickDialog.changeListener = new GoodsDetailCallbacks((GoodsDetailActivity) activity, 5);
        }
        // 监听数据变化
        // 监听分享数据返回结果
        shareViewModel.shareLiveData.observe(this, new GoodsDetailObserver(this, 1));

        // 监听当前商品配送区域
        if (eventCenter != null) {
            // Handler types map as follows: 0 for distribution range, 1 for title share, 4 to open
            // the SKU picker, 2 for shop shown and 3 for refresh after a SKU change.
            eventCenter.registGoodsEvent("distribution_range_end", new GoodsDetailEventHandler(this, 0));
        }

        //商品详情标题栏点击分享
        if (eventCenter != null) {
            eventCenter.registGoodsEvent("goods_detail_click_title_share", new GoodsDetailEventHandler(this, 1));
        }

        // 监听是否点击显示商品sku页面
        if (eventCenter != null) {
            eventCenter.registGoodsEvent("click_open_sku_picker", new GoodsDetailEventHandler(this, 4));
        }

        // 监听是否加载过进入店铺主页面
        if (eventCenter != null) {
            eventCenter.registGoodsEvent("goods_detail_shop_show", new GoodsDetailEventHandler(this, 2));
        }
        if (eventCenter != null) {
            //  专门为更改sku更新商品详情页面
            eventCenter.registGoodsEvent("refresh_goods_detail_data", new GoodsDetailEventHandler(this, 3));
        }
        // Points load only for a positive user id, so a logged-out user keeps userCredit at -1 and
        // the guide check does not run from here.
        if (UserService.getInstance().getUserInfo(getActivity()).getUserId() > 0) {
            // Failures go to ShareCallbackListener type 1, which only shows the error message as a
            // toast.
            myPointViewModel.loadMyPoint(new ShareCallbackListener(this, 1));
        }

    }

    /**
     * 商品配送区域状态更新
     */
    public abstract void onDistributionRangeEnd(DistributionRangeEventBean distributionRangeEventBean);

    public void onShopShow() {
    }

    public void onGuideShow() {
    }

    @Override
    public final void onDestroy() {
        // The method is final, so subclasses cannot skip the picker cleanup below.
        super.onDestroy();

        if (skuPickDialog != null) {
            // Removes every child fragment, then the picker, and nulls the field so the event
            // branches that check for null skip picker work.
            FragmentUtils.removeAll(getChildFragmentManager());
            FragmentUtils.remove(skuPickDialog);
            skuPickDialog = null;
        }
    }

    public final void shareGoods() {
        if (CheckLoginUtil.checkLogin(getActivity())) {
            // Example: shop goods id 42 on a points event gives
            // shop_goods_id=42&event_type=jifen001.
            StringBuilder params = new StringBuilder("shop_goods_id=").append(goodsDetailBean.getShopGoodsId());
            if (typeProvider.isJifenEvent()) {
                params.append("&event_type=").append("jifen001");
            }
            // The loading indicator is hidden again by the share observer on a result or by
            // ShareCallbackListener type 0 on failure.
            activity.showCommonLoading();
            // An empty activity type falls back to general, so a plain goods share requests
            // goods_general; one activity type is remapped to another event name below.
            String type = TextUtils.isEmpty(typeProvider.getActivityType()) ? "general" : typeProvider.getActivityType();
            String eventType = "goods_" + type;
            if (eventType.equals("goods_pindanyushou")) {
                eventType = "goods_quaneyushou001";
            }
            // The result arrives through shareLiveData and GoodsDetailObserver type 1.
            shareViewModel.fetchShare(eventType, "", params.toString(), new ShareCallbackListener(this, 0));
        }
    }

    /**
     * 显示sku弹出
     */
    public final void showTelsaTia() {
        // Does nothing unless the login check passes; the picker is refilled from the current
        // goods data and event center on every show.
        if (CheckLoginUtil.checkLogin(getActivity())) {
            skuPickDialog.initGoodsDetail(goodsDetailBean);
            skuPickDialog.eventCenter = eventCenter;
            skuPickDialog.show(getChildFragmentManager(),
                    "googs_detail_sku_picker");

        }
    }
}
