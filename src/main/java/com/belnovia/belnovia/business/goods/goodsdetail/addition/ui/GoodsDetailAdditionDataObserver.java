/*
 * Applies four kinds of LiveData results to the goods detail addition fragment, the kind fixed by
 * mode: coupon data for the coupon tag strip, the saved addresses, a region resolved from GPS
 * coordinates, and the stock check for a region. The address and GPS branches both fill the
 * fragment's province, city and range text, then call loadStockByRegion and queryStores. The stock
 * result comes back to the last branch, which stores the request form on the activity and reports
 * the outcome through the event center as distribution_range_end.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.StockByRegionBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.StoreSelfMentionEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.RegionByCoordinateBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GoodsDetailAdditionDataObserver implements Observer {

    // 0: coupons, 1: saved addresses, 2: GPS region, otherwise: stock by region
    public final int mode;
    public final GoodsDetaileAdditionFragment fragment;

    public GoodsDetailAdditionDataObserver(GoodsDetaileAdditionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Holds the chosen address's district id for the stock request in the saved address branch
        // only.
        long districtId;
        ArrayList<GoodsDetailCouponListBean.ListBean> couponListBeansAll;
        switch (this.mode) {
            case 0:
                GoodsDetaileAdditionFragment fragment = this.fragment;
                GoodsDetailCouponListBean dataBean = (GoodsDetailCouponListBean) obj;
                // The strip and its divider are shown only when at least one list has coupons;
                // otherwise the method returns without changing their visibility.
                if (dataBean != null && ((dataBean.getCanReceiveList() != null && dataBean.getCanReceiveList().size() > 0) || (dataBean.getHasReceiveList() != null && dataBean.getHasReceiveList().size() > 0))) {
                    fragment.couponContainer.setVisibility(View.VISIBLE);
                    fragment.couponContainerLine.setVisibility(View.VISIBLE);
                    try {
                        ArrayList couponListBeansAll2 = new ArrayList();
                        // Received coupons are added before receivable ones, so in the map below a
                        // receivable coupon replaces a received one with the same batch number.
                        if (dataBean.getHasReceiveList() != null && dataBean.getHasReceiveList().size() > 0) {
                            for (GoodsDetailCouponListBean.ListBean couponListBean : dataBean.getHasReceiveList()) {
                                couponListBeansAll2.add(couponListBean);
                            }
                        }
                        if (dataBean.getCanReceiveList() != null && dataBean.getCanReceiveList().size() > 0) {
                            for (GoodsDetailCouponListBean.ListBean couponListBean2 : dataBean.getCanReceiveList()) {
                                couponListBeansAll2.add(couponListBean2);
                            }
                        }
                        // one coupon per batch number
                        Map couponsByBatch = new HashMap();
                        // For example, received A (batch 7) plus receivable B (batch 7) and C
                        // (batch 8) give the map {7: B, 8: C}, so two tags show. HashMap order,
                        // not list order, decides the tag order.
                        Iterator it = couponListBeansAll2.iterator();
                        while (it.hasNext()) {
                            GoodsDetailCouponListBean.ListBean listBean = (GoodsDetailCouponListBean.ListBean) it.next();
                            couponsByBatch.put(listBean.getBatchNumber(), listBean);
                        }
                        couponListBeansAll = new ArrayList(couponsByBatch.values());
                    } catch (Exception e) {
                        // If merging throws, the exception text goes to
                        // AfterMarketUtils.navigateWithLog with the main route and selectTab 0,
                        // and the adapter then receives a null list.
                        AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
                        couponListBeansAll = null;
                    }
                    fragment.couponFlowLayout.setAdapter(new CouponTagListAdapter(fragment.getActivity(), couponListBeansAll));
                    // The tag strip is display only: it is disabled and not clickable.
                    fragment.couponFlowLayout.setEnabled(false);
                    fragment.couponFlowLayout.setClickable(false);
                    return;
                }
                return;
            case 1:
                GoodsDetaileAdditionFragment fragment2 = this.fragment;
                List<MyAddressBean.AddressListBean> list = (List) obj;
                // A null or empty address list falls back to requestPermission instead of using an
                // address.
                if (list == null || list.size() == 0) {
                    fragment2.requestPermission();
                    return;
                }
                // addressList is replaced, not merged, so it mirrors the latest response.
                fragment2.addressList.clear();
                if (list.size() > 0) {
                    fragment2.addressList.addAll(list);
                    if (fragment2.addressList.size() > 0) {
                        // prefer the default address, else the first one
                        BaseAddressParam addressListBean = (MyAddressBean.AddressListBean) fragment2.addressList.get(0);
                        // The loop does not stop at a match, so with several default addresses the
                        // last one wins; with none, the first entry is kept.
                        for (MyAddressBean.AddressListBean addressListBean2 : fragment2.addressList) {
                            if (addressListBean2.getIsDefault() == 1) {
                                addressListBean = addressListBean2;
                            }
                        }
                        fragment2.provinceId = addressListBean.getProvinceId();
                        fragment2.cityId = addressListBean.getCityId();
                        districtId = addressListBean.getDistrictId();
                        fragment2.distributionRangeText.setText(addressListBean.getProvinceName() + " " + addressListBean.getCityName() + " " + addressListBean.getDistricName());
                        fragment2.distributionRangeTipsText.setVisibility(View.INVISIBLE);
                    } else {
                        districtId = 0L;
                    }
                    // If the composed text is empty or the province id is not positive, the
                    // address is treated as unusable and requestPermission runs instead of the
                    // stock request.
                    if (TextUtils.isEmpty(fragment2.distributionRangeText.getText()) || fragment2.provinceId <= 0) {
                        fragment2.requestPermission();
                        return;
                    }
                    // The stock request gets the chosen address's district id, while the
                    // fragment's own districtId field is left as it was.
                    fragment2.loadStockByRegion(fragment2.provinceId, fragment2.cityId, districtId, null);
                    fragment2.queryStores();
                    return;
                }
                return;
            case 2:
                GoodsDetaileAdditionFragment fragment3 = this.fragment;
                RegionByCoordinateBean regionByCoordinateBean = (RegionByCoordinateBean) obj;
                Logger.d("GPS解析地址 : " + regionByCoordinateBean.toString());
                // Unlike the saved address branch, this one also sets the fragment's districtId
                // and clears the tips text, and it requests stock without checking the ids.
                fragment3.distributionRangeText.setText(regionByCoordinateBean.getProvinceName() + " " + regionByCoordinateBean.getCityName() + " " + regionByCoordinateBean.getDistrictName());
                fragment3.provinceId = regionByCoordinateBean.getProvinceId();
                fragment3.cityId = regionByCoordinateBean.getCityId();
                fragment3.districtId = regionByCoordinateBean.getDistrictId();
                fragment3.distributionRangeTipsText.setVisibility(View.INVISIBLE);
                fragment3.distributionRangeTipsText.setText("");
                fragment3.loadStockByRegion(regionByCoordinateBean.getProvinceId(), regionByCoordinateBean.getCityId(), regionByCoordinateBean.getDistrictId(), null);
                fragment3.queryStores();
                return;
            default:
                GoodsDetaileAdditionFragment fragment4 = this.fragment;
                StockByRegionBean stockByRegionBean = (StockByRegionBean) obj;
                // Loading is hidden and the store self mention event fires for every result,
                // before the sell-out check.
                fragment4.activity.hideCommonLoading();
                fragment4.eventCenter.triggerEvent("show_store_self_mention_tips", new StoreSelfMentionEventBean(stockByRegionBean.getIsOnlyStoreStock()));
                GoodsDetailBean goodsDetail = fragment4.goodsDetail;
                // A goods detail with isSellOut equal to 1 stops here, so no form is stored and no
                // distribution_range_end event is sent; a null goodsDetail goes on.
                if (goodsDetail == null || goodsDetail.getIsSellOut() != 1) {
                    GoodsDetailActivity activity = (GoodsDetailActivity) fragment4.getActivity();
                    if (activity != null) {
                        ReqStockByRegionForm reqStockByRegionForm = fragment4.stockForm;
                        Logger.d(LogUtils.newBuilderFromString("-----> : ").append(reqStockByRegionForm.toString()).toString());
                        // The activity's stockByRegionForm is pointed at the fragment's current
                        // stockForm.
                        activity.stockByRegionForm = reqStockByRegionForm;
                    }
                    Logger.d(LogUtils.newBuilderFromString("配送区域校验完成---> : ").append(stockByRegionBean.toString()).toString());
                    DistributionRangeEventBean distributionRangeEventBean = null;
                    // Codes map to event values. 9000 gives 2 with a toast. 9001 gives 1 with a
                    // toast and a red tip under the range, unless the current SKU's bargain status
                    // is 2 or 5, in which case nothing is sent. 9002 only logs, and any other code
                    // gives 0.
                    if (stockByRegionBean.getCode() == 9000) {
                        distributionRangeEventBean = new DistributionRangeEventBean(2);
                        fragment4.showToast(stockByRegionBean.getMsg());
                    } else if (stockByRegionBean.getCode() == 9001) {
                        // With a null goodsDetail the bargain check is skipped by short circuit,
                        // and the 9001 handling runs.
                        if (goodsDetail == null || !(goodsDetail.getCurrGoodsSku().getBargainStatus() == 2 || goodsDetail.getCurrGoodsSku().getBargainStatus() == 5)) {
                            distributionRangeEventBean = new DistributionRangeEventBean(1);
                            fragment4.showToast(stockByRegionBean.getMsg());
                            fragment4.distributionRangeTipsText.setVisibility(View.VISIBLE);
                            fragment4.distributionRangeTipsText.setTextColor(fragment4.getResources().getColor(R.color.color_f24444));
                            fragment4.distributionRangeTipsText.setText(stockByRegionBean.getMsg());
                        }
                    } else if (stockByRegionBean.getCode() == 9002) {
                        Logger.d("商品已下架");
                    } else {
                        distributionRangeEventBean = new DistributionRangeEventBean(0);
                    }
                    // Only branches that built an event send it, and each event carries the
                    // fragment's stockForm.
                    if (distributionRangeEventBean != null) {
                        distributionRangeEventBean.setReqStockByRegionForm(fragment4.stockForm);
                        fragment4.eventCenter.triggerEvent("distribution_range_end", distributionRangeEventBean);
                    }
                }
        }
    }
}
