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

/**
 * One observer serves several LiveData streams of ApplyAfterMarketActivity. The kind value decides
 * which payload type obj is cast to, so pairing a kind with the wrong stream throws
 * ClassCastException on the first emission.
 */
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
            // Kind 0 closes the screen on any String emission and never reads the value.
            case 0:
                final ApplyAfterMarketActivity thisOwobj = activity;
                final String str = (String) obj;
                int defaultMode = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj.finish();
                return;
            // Kind 1 takes the confirm-return payload and fills the goods-status row, the goods
            // and price lists, the return address, the combine-SKU toast and the coupon row.
            case 1:
                final ApplyAfterMarketActivity thisOwobj1 = activity;
                final ConfirmReturnBean confirmReturnBean = (ConfirmReturnBean) obj;
                int defaultMode1 = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj1.hideCommonLoading();
                // The payload is kept on the activity, so it stays readable after this callback
                // returns.
                thisOwobj1.confirmReturnBean = confirmReturnBean;

                if (confirmReturnBean != null && confirmReturnBean.getGoodsReturnList() != null && !confirmReturnBean.getGoodsReturnList().isEmpty()) {
                    // With exactly one option the choice is fixed. Index 0 is preselected, its
                    // code becomes isGoodsReceived, and the arrow is hidden.
                    if (confirmReturnBean.getGoodsReturnList().size() == 1) {
                        // 只有一项，则隐藏右箭头
                        thisOwobj1.selectedGoodsIndex = 0;
                        thisOwobj1.isGoodsReceived = confirmReturnBean.getGoodsReturnList().get(0).getCode();
                        thisOwobj1.statusText.setText(confirmReturnBean.getGoodsReturnList().get(0).getName());
                        thisOwobj1.goodsStatusText.setText(thisOwobj1.getString(R.string.after_market_cargo_status, ""));
                        thisOwobj1.statusArrow.setVisibility(View.GONE);
                    } else {
                        // With several options nothing is preselected. The row shows the name of
                        // the entry whose code is -1; if several match, the last one wins, and if
                        // none match the text stays empty.
                        String status = "";
                        for (int j = 0; j < confirmReturnBean.getGoodsReturnList().size(); j++) {
                            if (confirmReturnBean.getGoodsReturnList().get(j).getCode() == -1) {
                                status = confirmReturnBean.getGoodsReturnList().get(j).getName();
                            }
                        }
                        thisOwobj1.statusText.setText(status);
                        // The "(必选)" suffix marks the goods status as a required choice.
                        thisOwobj1.goodsStatusText.setText(thisOwobj1.getString(R.string.after_market_cargo_status, "(必选)"));
                        thisOwobj1.statusArrow.setVisibility(View.VISIBLE);
                    }
                }

                // Both adapters get their lists replaced outright and then rebind fully through
                // notifyDataSetChanged.
                ApplyAfterMarketGoodsAdapter goodsAdapter = thisOwobj1.goodsAdapter;
                goodsAdapter.goodsList = confirmReturnBean.getList();
                goodsAdapter.notifyDataSetChanged();
                ApplyAfterMarketPriceAdapter priceAdapter = thisOwobj1.priceAdapter;
                priceAdapter.details = confirmReturnBean.getReturnDetail();
                priceAdapter.notifyDataSetChanged();

                // 默认售后 隐藏地址
                if (thisOwobj1.returnType != 3) {
                    // Only returnType 3 shows the address section. Every other type hides it.
                    thisOwobj1.addressLayout.setVisibility(View.GONE);
                } else {
                    // A new OcInfoBean is created on each emission, so contact values from an
                    // earlier payload never carry over.
                    thisOwobj1.ocInfo = new ApplyAfterMarketForm.OcInfoBean();
                    thisOwobj1.addressLayout.setVisibility(View.VISIBLE);
                    thisOwobj1.addressLayout.setOnClickListener(new com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback(thisOwobj1, confirmReturnBean, 17));

                    if (confirmReturnBean.getUserOcSeqInfo() != null) {
                        thisOwobj1.userNameText.setText(confirmReturnBean.getUserOcSeqInfo().getName());
                        thisOwobj1.userPhoneText.setText(confirmReturnBean.getUserOcSeqInfo().getMobile());

                        // The parts are joined with no separators, in the order province, city,
                        // district, street, detail. By Java string concatenation, a null part
                        // appears as the text "null".
                        String address = confirmReturnBean.getUserOcSeqInfo().getProvinceName() +
                                confirmReturnBean.getUserOcSeqInfo().getCityName() +
                                confirmReturnBean.getUserOcSeqInfo().getDistricName() +
                                confirmReturnBean.getUserOcSeqInfo().getStreetName() +
                                confirmReturnBean.getUserOcSeqInfo().getAddress();
                        thisOwobj1.addressText.setText(address);

                        // ocInfo copies the displayed contact and the region ids. When
                        // getUserOcSeqInfo is null, ocInfo stays an empty bean.
                        thisOwobj1.ocInfo.setName(confirmReturnBean.getUserOcSeqInfo().getName());
                        thisOwobj1.ocInfo.setMobile(confirmReturnBean.getUserOcSeqInfo().getMobile());
                        thisOwobj1.ocInfo.setAddress(confirmReturnBean.getUserOcSeqInfo().getAddress());
                        thisOwobj1.ocInfo.setTel(confirmReturnBean.getUserOcSeqInfo().getTel());
                        thisOwobj1.ocInfo.setZipcode(confirmReturnBean.getUserOcSeqInfo().getZipcode());
                        thisOwobj1.ocInfo.setDistrictId(confirmReturnBean.getUserOcSeqInfo().getDistrictId());
                        thisOwobj1.ocInfo.setCityId(confirmReturnBean.getUserOcSeqInfo().getCityId());
                        thisOwobj1.ocInfo.setProvinceId(confirmReturnBean.getUserOcSeqInfo().getProvinceId());
                    }

                }

                if (!TextUtils.isEmpty(confirmReturnBean.getCombineSkuToast())) {
                    thisOwobj1.showToast(confirmReturnBean.getCombineSkuToast());
                }

                // Only the first coupon is shown. For example, name "A" with qty 2 shows "优惠券：A"
                // and "x2". This code only ever makes the row visible and never hides it.
                if (confirmReturnBean.getCouponList() != null && confirmReturnBean.getCouponList().size() > 0) {
                    // 有优惠券显示优惠券
                    thisOwobj1.couponsLayout.setVisibility(View.VISIBLE);
                    thisOwobj1.couponsContentText.setText(LogUtils.newBuilderFromString("优惠券：") // 组装信息显示
                            .append(confirmReturnBean.getCouponList().get(0).getName())
                            .toString());
                    thisOwobj1.couponsNumText.setText(LogUtils.newBuilderFromString("x")
                            .append(confirmReturnBean.getCouponList().get(0).getQty())
                            .toString());
                }
                return;
            // Kind 2 turns the reason list into a bottom-sheet choice. A null or empty list shows
            // nothing.
            case 2:
                final ApplyAfterMarketActivity thisOwobj2 = activity;
                final AfterMarketReasonBean afterMarketReasonBean = (AfterMarketReasonBean) obj;
                int defaultMode2 = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                if (afterMarketReasonBean != null && afterMarketReasonBean.getList() != null && afterMarketReasonBean.getList().size() != 0) {
                    ArrayList<CommonBottomSelectBean> items = new ArrayList<>();
                    for (int i = 0; i < afterMarketReasonBean.getList().size(); i++) {
                        CommonBottomSelectBean bean = new CommonBottomSelectBean();
                        bean.setItemText(afterMarketReasonBean.getList().get(i).getReasonName());
                        items.add(bean);
                    }

                    // 弹出弹窗
                    BottomSelectDialogFragment dialogFragment = new BottomSelectDialogFragment();
                    // returnType 3 uses the apply-reason strings. Every other type uses the
                    // refund-reason strings.
                    dialogFragment.title = thisOwobj2.returnType == 3 ? thisOwobj2.getString(R.string.after_market_apply_reason_dec, "") : thisOwobj2.getString(R.string.after_market_refund_reason_dec, "");
                    dialogFragment.titleDescription = thisOwobj2.returnType == 3 ?
                            thisOwobj2.getString(R.string.after_market_select_apply_reason) :
                            thisOwobj2.getString(R.string.after_market_select_refund_reason);
                    dialogFragment.selectedIndex = thisOwobj2.selectedReasonIndex;
                    dialogFragment.dataList = items;
                    dialogFragment.onClickSelectListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(thisOwobj2, afterMarketReasonBean, 5);

                    dialogFragment.show(thisOwobj2.getSupportFragmentManager(), "");
                }
                return;
            // Any other kind handles the submit result. It opens the detail page with roSeq and
            // createMode, and this screen is not finished here.
            default:
                final ApplyAfterMarketActivity thisOwobj3 = activity;
                final ApplyAfterMarketBean applyAfterMarketBean = (ApplyAfterMarketBean) obj;
                int defaultMode3 = ApplyAfterMarketActivity.DEFAULT_VALUE3;
                thisOwobj3.hideCommonLoading();
                ARouter.getInstance().build("/view/afterMarketDetail").withString("ro_seq", applyAfterMarketBean.getRoSeq()).withInt("create_mode", thisOwobj3.createMode).navigation();
                return;
        }
    }

}
