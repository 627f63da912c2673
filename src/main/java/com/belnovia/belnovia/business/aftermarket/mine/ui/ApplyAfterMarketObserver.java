/*
 * Reacts to data arriving for the after-sale apply screen; kind, fixed at construction, says which
 * result the value is. Kind 0 closes the screen and kind 1 fills the screen from the confirmed
 * return data. Kind 2 turns return reasons into a bottom selection dialog, and any other kind
 * opens the after-sale detail screen for the created request. Every branch reads or writes the
 * activity's fields directly, so its views and adapters must exist before a value arrives.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ApplyAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketReasonBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ApplyAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.dialog.CommonBottomSelectBean;
import app.text.LogUtils;

import java.util.ArrayList;

public final class ApplyAfterMarketObserver implements Observer {
    public final int kind;
    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketObserver(ApplyAfterMarketActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (this.kind) {
            case 0:
                // Any String value closes the screen; its content is not examined.
                final String result = (String) obj;
                activity.finish();
                return;
            case 1:
                final ConfirmReturnBean confirmReturnBean = (ConfirmReturnBean) obj;
                activity.hideCommonLoading();
                // Stored on the activity, replacing any earlier result.
                activity.confirmReturnBean = confirmReturnBean;

                if (confirmReturnBean != null && confirmReturnBean.getGoodsReturnList() != null && !confirmReturnBean.getGoodsReturnList().isEmpty()) {
                    // With one return option it is chosen outright: selectedGoodsIndex becomes 0,
                    // isGoodsReceived takes that option's code, and the label gets an empty
                    // suffix.
                    if (confirmReturnBean.getGoodsReturnList().size() == 1) {
                        // 只有一项，则隐藏右箭头
                        activity.selectedGoodsIndex = 0;
                        activity.isGoodsReceived = confirmReturnBean.getGoodsReturnList().get(0).getCode();
                        activity.statusText.setText(confirmReturnBean.getGoodsReturnList().get(0).getName());
                        activity.goodsStatusText.setText(activity.getString(R.string.after_market_cargo_status, ""));
                        activity.statusArrow.setVisibility(View.GONE);
                    } else {
                        String status = "";
                        // The loop keeps overwriting, so the last option with code -1 wins. Codes
                        // [0, -1, 1, -1] show the name at index 3, and with no such option the
                        // text stays empty.
                        for (int j = 0; j < confirmReturnBean.getGoodsReturnList().size(); j++) {
                            if (confirmReturnBean.getGoodsReturnList().get(j).getCode() == -1) {
                                status = confirmReturnBean.getGoodsReturnList().get(j).getName();
                            }
                        }
                        activity.statusText.setText(status);
                        // The label gets the required marker because the user must pick among
                        // several options.
                        activity.goodsStatusText.setText(activity.getString(R.string.after_market_cargo_status, "(必选)"));
                        activity.statusArrow.setVisibility(View.VISIBLE);
                    }
                }

                ApplyAfterMarketGoodsAdapter goodsAdapter = activity.goodsAdapter;
                // Both adapters take the new lists and redraw fully; the goods adapter's list is
                // what the count listeners later read by position.
                goodsAdapter.goodsList = confirmReturnBean.getList();
                goodsAdapter.notifyDataSetChanged();
                ApplyAfterMarketPriceAdapter priceAdapter = activity.priceAdapter;
                priceAdapter.details = confirmReturnBean.getReturnDetail();
                priceAdapter.notifyDataSetChanged();

                // 默认售后 隐藏地址
                if (activity.returnType != 3) {
                    activity.addressLayout.setVisibility(View.GONE);
                } else {
                    // A fresh ocInfo is created on each kind-1 result with returnType 3. It stays
                    // empty when getUserOcSeqInfo is null.
                    activity.ocInfo = new ApplyAfterMarketForm.OcInfoBean();
                    activity.addressLayout.setVisibility(View.VISIBLE);
                    activity.addressLayout.setOnClickListener(new com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback(activity, confirmReturnBean, 17));

                    if (confirmReturnBean.getUserOcSeqInfo() != null) {
                        activity.userNameText.setText(confirmReturnBean.getUserOcSeqInfo().getName());
                        activity.userPhoneText.setText(confirmReturnBean.getUserOcSeqInfo().getMobile());

                        // Joined with no separator, in province, city, district, street, then
                        // detail order.
                        String address = confirmReturnBean.getUserOcSeqInfo().getProvinceName() +
                                confirmReturnBean.getUserOcSeqInfo().getCityName() +
                                confirmReturnBean.getUserOcSeqInfo().getDistricName() +
                                confirmReturnBean.getUserOcSeqInfo().getStreetName() +
                                confirmReturnBean.getUserOcSeqInfo().getAddress();
                        activity.addressText.setText(address);

                        // ocInfo takes only the detail address, not the joined text shown above,
                        // plus the contact fields and region ids.
                        activity.ocInfo.setName(confirmReturnBean.getUserOcSeqInfo().getName());
                        activity.ocInfo.setMobile(confirmReturnBean.getUserOcSeqInfo().getMobile());
                        activity.ocInfo.setAddress(confirmReturnBean.getUserOcSeqInfo().getAddress());
                        activity.ocInfo.setTel(confirmReturnBean.getUserOcSeqInfo().getTel());
                        activity.ocInfo.setZipcode(confirmReturnBean.getUserOcSeqInfo().getZipcode());
                        activity.ocInfo.setDistrictId(confirmReturnBean.getUserOcSeqInfo().getDistrictId());
                        activity.ocInfo.setCityId(confirmReturnBean.getUserOcSeqInfo().getCityId());
                        activity.ocInfo.setProvinceId(confirmReturnBean.getUserOcSeqInfo().getProvinceId());
                    }

                }

                // The combined-SKU message, when present, is toasted after the screen is filled.
                if (!TextUtils.isEmpty(confirmReturnBean.getCombineSkuToast())) {
                    activity.showToast(confirmReturnBean.getCombineSkuToast());
                }

                // Only the first coupon is shown, as its name and an "x" plus its quantity. With
                // no coupons the layout's visibility is left unchanged.
                if (confirmReturnBean.getCouponList() != null && confirmReturnBean.getCouponList().size() > 0) {
                    // 有优惠券显示优惠券
                    activity.couponsLayout.setVisibility(View.VISIBLE);
                    activity.couponsContentText.setText(LogUtils.newBuilderFromString("优惠券：") // 组装信息显示
                            .append(confirmReturnBean.getCouponList().get(0).getName())
                            .toString());
                    activity.couponsNumText.setText(LogUtils.newBuilderFromString("x")
                            .append(confirmReturnBean.getCouponList().get(0).getQty())
                            .toString());
                }
                return;
            case 2:
                final AfterMarketReasonBean afterMarketReasonBean = (AfterMarketReasonBean) obj;
                // A null or empty reason list opens no dialog.
                if (afterMarketReasonBean != null && afterMarketReasonBean.getList() != null && afterMarketReasonBean.getList().size() != 0) {
                    ArrayList<CommonBottomSelectBean> items = new ArrayList<>();
                    // Items keep the reasons' order, so a picked index matches the same position
                    // in afterMarketReasonBean's list.
                    for (int i = 0; i < afterMarketReasonBean.getList().size(); i++) {
                        CommonBottomSelectBean bean = new CommonBottomSelectBean();
                        bean.setItemText(afterMarketReasonBean.getList().get(i).getReasonName());
                        items.add(bean);
                    }

                    // 弹出弹窗
                    BottomSelectDialogFragment dialogFragment = new BottomSelectDialogFragment();
                    // Title and description depend on whether returnType is 3 or any other value.
                    dialogFragment.title = activity.returnType == 3 ? activity.getString(R.string.after_market_apply_reason_dec, "") : activity.getString(R.string.after_market_refund_reason_dec, "");
                    dialogFragment.titleDescription = activity.returnType == 3 ?
                            activity.getString(R.string.after_market_select_apply_reason) :
                            activity.getString(R.string.after_market_select_refund_reason);
                    dialogFragment.selectedIndex = activity.selectedReasonIndex;
                    dialogFragment.dataList = items;
                    // The selection handler is given the activity and the reason bean the items
                    // were built from.
                    dialogFragment.onClickSelectListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(activity, afterMarketReasonBean, 5);

                    dialogFragment.show(activity.getSupportFragmentManager(), "");
                }
                return;
            default:
                // Any other kind carries the created request: loading is hidden and the detail
                // route opens with its roSeq and the activity's createMode.
                final ApplyAfterMarketBean applyAfterMarketBean = (ApplyAfterMarketBean) obj;
                activity.hideCommonLoading();
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", applyAfterMarketBean.getRoSeq()).withInt("create_mode", activity.createMode).navigation();
                return;
        }
    }

}
