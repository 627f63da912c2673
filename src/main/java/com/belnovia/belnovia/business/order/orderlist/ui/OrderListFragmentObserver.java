/*
 * Observes the fragment's results, with type choosing the cast and the reaction. Type 0 shows a
 * loaded order page, and types 1 and 2 reload the list with the fragment's filter keyword and
 * keyword. Type 3 and the default branch start payment from a prepare-pay or order-creation
 * result, and type 4 opens the pay-type dialog. Type 5 shows spell info and may fetch share data.
 * Type 6 builds a share sheet or hands the share data to the spell dialog helper. The H5 and
 * mini-program payment paths set the static OrderListFragment.needRefresh to true.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.syverio.sharelib.sns.weixin.WechatShareUtils;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.collage.ui.shareposter.CollageGoodsInfoShareHelper;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;
import com.belnovia.belnovia.business.order.orderlist.model.ConfirmTrackBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;

public final class OrderListFragmentObserver implements Observer {

    public final int type;
    public final OrderListFragment fragment;


    public OrderListFragmentObserver(OrderListFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Object o) {
        switch (type) {
            case 0:
                OrderListBean data = (OrderListBean) o;
                boolean needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                // The list is only made visible for a non-empty page. An empty page leaves both
                // views as they were but still reaches listHelper together with the total.
                if (data.getList() != null && data.getList().size() > 0) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                }
                // List types 0 and 10 get countdowns, but only items with status code 10. Each
                // one's end time is device time plus its countdown; for example, a countdown of
                // 60000 read at device time 1000 gives 61000. The response's server time is stored
                // next to it.
                if ((fragment.listType == 0 || fragment.listType == 10) && data.getList() != null) {
                    //待支付列表，需要根据服务器时间计算倒计时
                    long nowTime = System.currentTimeMillis();
                    //同步服务器时间
                    fragment.timestampC = data.getCurrentTime();
                    for (OrderListBean.ListBean item : data.getList()) {
                        if (item.getApiStatusCode() == 10) {
                            //待支付的需要倒计时
                            item.setCountDownTime(nowTime + item.getCountdown());
                            //记录请求数据时的服务器时间
                            item.setCurrentTime(data.getCurrentTime());
                        }
                    }
                }
                fragment.listHelper.setData(data.getList(), data.getTotal());
                break;

            case 1:
                ConfirmTrackBean bean = (ConfirmTrackBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                fragment.refreshList(fragment.filterKeyword, fragment.keyword);
                break;

            case 2:
                BaseBean baseBean = (BaseBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                //刷新列表
                fragment.refreshList(fragment.filterKeyword, fragment.keyword);
                break;

            case 3:
                PreparePayResultBean preparePayResultBean = (PreparePayResultBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                // A null result matches no branch, so only loading is hidden. Pay type 48 opens
                // the returned H5 URL. Otherwise a wechat pay with getWangYin 1 opens the mini
                // program with the stored orderNo. Any other non-null result goes to
                // PayManager.payWithWechat with flagB.
                if (preparePayResultBean != null
                        && preparePayResultBean.getPayType() == 48) {
                    //支付宝 H5支付，后台返回了H5的支付URL， 跳转打开H5支付
                    OrderListFragment.needRefresh = true;
                    WebActivityJumpProxy.open(fragment.getActivity(), preparePayResultBean.getAliPay());
                } else if (preparePayResultBean != null
                        && preparePayResultBean.getWechatPay() != null
                        && preparePayResultBean.getWechatPay().getWangYin() == 1) {
                    //通过小程序支付
                    OrderListFragment.needRefresh = true;
                    // Unlike the H5 and mini-program branches, the native payment branch below
                    // does not set needRefresh.
                    WechatShareUtils helper = new WechatShareUtils(fragment.getActivity());
                    helper.openMiniProgram("gh_placeholder",
                            "/packages/order/pages/appBridge/index?ono="
                                    + fragment.orderNo);
                } else if (preparePayResultBean != null) {
                    //其它情况 可以调用原生支付
                    PayManager.payWithWechat(
                            fragment.getContext(),
                            preparePayResultBean.getWechatPay(),
                            fragment.orderNo, false, false, fragment.flagB, false,
                            null);
                }
                break;

            case 4:
                PayListBean payBean = (PayListBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                //弹出支付弹框
                OrderPayTypeDialog dialog = new OrderPayTypeDialog();
                dialog.payList = payBean;
                dialog.okListener = new OrderListFragmentCallback(fragment, 5);
                dialog.show(fragment.activity.getSupportFragmentManager(), "pay_type");
                break;

            case 5:
                SpellInfoBean infoBean = (SpellInfoBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                // The helper is created once and then reused. getActivity must be an
                // OrderListActivity, or the cast throws.
                if (fragment.spellOrderDialogHelper == null) {
                    fragment.spellOrderDialogHelper =
                            new SpellOrderDialogHelper(((OrderListActivity) fragment.getActivity()));
                }
                fragment.spellOrderDialogHelper.showSpellInfoDialog(infoBean);
                // Only spell status 1 fetches share data, using the shop goods id as the
                // mini-program path. The type 4 failure callback hides the activity's common
                // loading without a toast.
                if (infoBean.getSpellStatus() == 1) {
                    //请求分享信息
                    String mpPath = "shop_goods_id="
                            + infoBean.getGoodsInfo().getShopGoodsId();
                    fragment.shareViewModel.fetchShare("goods_quaneyushou001", "",
                            mpPath, new OrderListFragmentCallback(fragment, 4));
                }
                break;

            case 6:
                CommonShareBean shareBean = (CommonShareBean) o;
                // flagB, which goToPay sets from canUseJYZ, picks the route. True replaces
                // fragment.shareBean, even with null, and builds the sheet only for a non-null
                // bean. False stores the bean on spellOrderDialogHelper, which must already exist
                // from type 5.
                if (fragment.flagB) {
                    //拼团分享
                    fragment.shareBean = shareBean;
                    if (shareBean != null) {
                        ShareLibBean shareLibBean = new ShareLibBean();
                        CollageGoodsInfoShareHelper sharePosterHelper = new CollageGoodsInfoShareHelper(
                                fragment.getActivity(), fragment.collageInfo);
                        shareLibBean.title = "就差一个你了，快来帮帮我吧！";
                        // The first item's picture is loaded only when its URL is non-empty. The
                        // bitmap reaches shareLibBean through PosterThumbnailLoadCallback.
                        if (!TextUtils.isEmpty(((OrderDetailBean.ShopListBean.ItemListBean) fragment.collageInfo
                                .getItemList().get(0)).getPicUrl())) {
                            ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                            optionsBuilder.url = ((OrderDetailBean.ShopListBean.ItemListBean) fragment.collageInfo
                                    .getItemList().get(0)).getPicUrl();
                            new ImageLoaderOptions(optionsBuilder).loadBitmap(
                                    new PosterThumbnailLoadCallback(shareLibBean, sharePosterHelper));
                        }
                        shareLibBean.miniProgramPath = fragment.shareBean.getShareUrl();
                        ShareViewIcons icons = new ShareViewIcons(fragment.getActivity());
                        // Two channel types, 257 and 264, become share icons, and 264 is the one
                        // onItemClick turns into a poster.
                        ArrayList<Integer> snsType = new ArrayList<>();
                        snsType.add(257);
                        snsType.add(264);
                        icons.buildIcons(snsType);
                        ShareBuilder builder = new ShareBuilder();
                        //是否为小程序分享
                        if (fragment.shareBean.getShareMode() == 0) {
                            builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        } else {
                            builder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                            shareLibBean.url = ApiManager.h5Url
                                    + "/#/" + fragment.shareBean.getShareUrl();
                        }
                        builder.fragmentManager = fragment.getChildFragmentManager();
                        builder.icons = icons;
                        builder.shareBean = shareLibBean;
                        // Type 7 results reach onResult, which shows the message. Type 8 clicks
                        // reach onItemClick for logging and posters. Neither method reads its
                        // type.
                        builder.resultListener = new OrderListFragmentCallback(fragment, 7);
                        builder.itemClickListener = new OrderListFragmentCallback(fragment, 8);
                        builder.build(fragment.getActivity());
                    }
                } else {
                    fragment.spellOrderDialogHelper.shareBean = shareBean;
                }
                break;

            default:
                OrderCreatBean creatBean = (OrderCreatBean) o;
                needRefresh = OrderListFragment.needRefresh;
                fragment.hideLoading();
                // Any prepaySuccess other than 1 opens the pay result page with payStatus 1. With
                // 1, a prepay info of pay type 48 opens the H5 URL and sets needRefresh only after
                // opening it. Everything else goes to PayManager.payAndNavigate with
                // OrderListCallbacks holding the result.
                if (creatBean.getPrepaySuccess() != 1) {
                    //跳支付结果页
                    ARouter.getInstance().build("/view/payFinish")
                            .withString("ono", creatBean.getOno())
                            .withBoolean("is_lottery", false)
                            .withInt("payStatus", 1)
                            .navigation();
                } else if (creatBean.getPrepayInfo() != null
                        && creatBean.getPrepayInfo().getPayType() == 48) {
                    //支付宝 H5支付，后台返回了H5的支付URL， 跳转打开H5支付
                    WebActivityJumpProxy.open(fragment.getActivity(),
                            creatBean.getPrepayInfo().getAliPay());
                    OrderListFragment.needRefresh = true;
                } else {
                    //打开支付流程
                    PayManager.payAndNavigate(
                            fragment.activity,
                            creatBean.getPrepayInfo(),
                            creatBean.getOno(),
                            false,
                            false,
                            true,
                            new OrderListCallbacks(fragment, creatBean));
                }
                break;
        }
    }
}
