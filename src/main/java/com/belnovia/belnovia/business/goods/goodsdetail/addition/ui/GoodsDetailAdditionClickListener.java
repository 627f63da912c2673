/*
 * Routes taps on the goods detail addition section to dialogs, events or navigation, with the mode
 * given at construction picking one of five actions. Dialogs are created lazily, cached on the
 * GoodsDetaileAdditionFragment and reused on later taps. The data they need is copied from that
 * fragment's goodsDetail, addressList and eventCenter. Actions involving other screens go through
 * the shared event center or ARouter rather than direct calls.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.ArrayList;

public final class GoodsDetailAdditionClickListener implements View.OnClickListener {

    // selects which view of the addition fragment this listener serves
    public final int mode;
    public final GoodsDetaileAdditionFragment fragment;

    public GoodsDetailAdditionClickListener(GoodsDetaileAdditionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                GoodsDetaileAdditionFragment fragment = this.fragment;
                // With no saved addresses the picker is offered, but only if the fragment has
                // already created it; otherwise the tap does nothing.
                if (fragment.addressList.size() == 0) {
                    if (fragment.addressPickerDialog != null) {
                        fragment.addressPickerDialog.show(fragment.getChildFragmentManager(), "121");
                    }
                } else {
                    // The range dialog is built once, receiving the address list as it is at that
                    // moment through its arguments and sharing this fragment's event center; later
                    // taps reuse that instance.
                    if (fragment.distributionRangeDialog == null) {
                        ArrayList<MyAddressBean.AddressListBean> addressList = fragment.addressList;
                        DistributionRangeDialogFragment dialog = new DistributionRangeDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address_list_bean_list", addressList);
                        dialog.setArguments(bundle);
                        fragment.distributionRangeDialog = dialog;
                        dialog.eventCenter = fragment.eventCenter;
                    }
                    fragment.distributionRangeDialog.show(fragment.getChildFragmentManager(), "service_explain_dialog_fragment_tag");
                }
                return;
            case 1:
                fragment = this.fragment;
                GoodsDetailSensorDataHelper helper = GoodsDetailSensorDataHelper.getInstance();
                // Tracking is keyed by the host activity's hash code, and any exception from it is
                // caught so the SKU picker event below still fires.
                int hashCode = fragment.getActivity().hashCode();
                try {
                    Logger.d("ClickCommoditySpec hashCode-> " + hashCode);
                    helper.getMotion(hashCode).trackClickCommoditySpec();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.eventCenter.triggerEvent("click_open_sku_picker", new BaseEventBean());
                return;
            case 2:
                GoodsDetaileAdditionFragment fragment2 = this.fragment;
                // Like the other dialogs, the service explain dialog is created on the first tap
                // and reused afterwards.
                if (fragment2.serviceExplainDialog == null) {
                    fragment2.serviceExplainDialog = new ServiceExplainDialogFragment();
                }
                fragment2.serviceExplainDialog.show(fragment2.getChildFragmentManager(), "service_explain_dialog_fragment_tag");
                return;
            case 3:
                GoodsDetaileAdditionFragment fragment3 = this.fragment;
                // Without a login nothing more happens in this listener. Because the dialog is
                // reused, spuId is refreshed on every tap. The activity-related ids are written
                // only when goodsDetail has an activity, and otherwise keep the values from an
                // earlier tap.
                if (CheckLoginUtil.checkLogin(fragment3.getActivity())) {
                    if (fragment3.couponListDialog == null) {
                        fragment3.couponListDialog = new CouponListDialogFragment();
                    }
                    fragment3.couponListDialog.spuId = fragment3.goodsDetail.getSpuId();
                    if (fragment3.goodsDetail.getActivity() != null) {
                        fragment3.couponListDialog.activityId = fragment3.goodsDetail.getActivity().getActivityId();
                        fragment3.couponListDialog.activityType = fragment3.goodsDetail.getActivity().getActivityType();
                        fragment3.couponListDialog.shopId = fragment3.goodsDetail.getShopId();
                        fragment3.couponListDialog.siteId = fragment3.goodsDetail.getSiteId();
                        fragment3.couponListDialog.shopGoodsId = fragment3.goodsDetail.getShopGoodsId();
                        fragment3.couponListDialog.categoryPath = fragment3.goodsDetail.getCategoryPath();
                        fragment3.couponListDialog.businessId = fragment3.goodsDetail.getBusinessId();
                        fragment3.couponListDialog.categoryId = fragment3.goodsDetail.getCategoryId();
                    }
                    fragment3.couponListDialog.show(fragment3.getChildFragmentManager(), "222");
                    return;
                }
                return;
            default:
                GoodsDetaileAdditionBaseFragment baseFragment = this.fragment;
                // Opens the stores list route with the shop goods id as key_goods_id, so
                // goodsDetail must be set by then.
                ARouter.getInstance().build("/view/storesList").withLong("key_goods_id", baseFragment.goodsDetail.getShopGoodsId()).navigation();
        }
    }
}
