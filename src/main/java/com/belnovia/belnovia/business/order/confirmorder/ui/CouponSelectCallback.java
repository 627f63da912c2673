/*
 * Connects the coupon selection dialog's list, its fragment buttons and the view model's failure
 * reports back to the dialog's own state. The selection handlers rewrite the selected flag on
 * entries of the dialog's appliedCoupons list and record the chosen coupon's sequence and type on
 * the dialog. They then hand the same list to the available-coupons fragment to redraw.
 * onUseCoupon instead builds a signed exchange form from the dialog's business id, freight and SKU
 * info and sends it through the dialog's view model.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.upgrade.utils.Md5Util;
import com.belnovia.belnovia.business.order.confirmorder.api.ExchangeCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponNewBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class CouponSelectCallback implements BaseViewModel.IServerFailureObserver, CouponListAdapter.OnSelectCouponListener, CouponListFragment.OnUseCouponListener, CouponListFragment.OnUseBestCouponListener {

    /**
     * Read only by onFailure2, where every value leads to the same toast; onUseCoupon creates its
     * own instance with 4.
     */
    public final int type;
    public final CouponSelectListDialog dialog;

    public CouponSelectCallback(CouponSelectListDialog couponSelectListDialog, int type) {
        this.type = type;
        this.dialog = couponSelectListDialog;
    }

    @Override
    public final void onUseCoupon(String couponNum) {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        Objects.requireNonNull(couponSelectListDialog);
        ExchangeCouponForm exchangeCouponForm = new ExchangeCouponForm();
        exchangeCouponForm.setBusinessId(couponSelectListDialog.businessId);
        exchangeCouponForm.setCardId(couponNum);
        exchangeCouponForm.setFreight(couponSelectListDialog.freight);
        exchangeCouponForm.setSkuInfo(couponSelectListDialog.skuInfos);
        // Whole seconds, and the form and the signed map share this one value.
        long timestamp = System.currentTimeMillis() / 1000;
        exchangeCouponForm.setTimestamp(timestamp);
        StringBuilder signSource = new StringBuilder();
        String signature = "";
        // Sign: sorted non-empty params as "k=v&", then "key=", MD5 upper-cased; stays empty if building fails
        sign:
        {
            try {
                String signKey = "YOUR_SIGN_KEY";
                // Keys are sorted before they are joined, so insertion order here does not matter.
                // For example, with business_id 3 and card_id A1 the text begins
                // "business_id=3&card_id=A1&freight=" and then continues with site_id, timestamp
                // and token.
                HashMap params = new HashMap();
                params.put("token", SharedPreferencesHelper.getInstance(couponSelectListDialog.getActivity()).getString("mingqijia_user_token"));
                params.put("card_id", couponNum);
                params.put("business_id", couponSelectListDialog.businessId);
                params.put("timestamp", timestamp);
                params.put("freight", couponSelectListDialog.freight);
                // site_id falls back to 1 when nothing is stored under that preference key.
                params.put("site_id", SharedPreferencesHelper.getInstance(couponSelectListDialog.getActivity()).getInt("mingqijia_site_id", 1));
                Set keySet = params.keySet();
                String[] keys = (String[]) keySet.toArray(new String[keySet.size()]);
                Arrays.sort(keys);
                for (String key : keys) {
                    // Entries whose string form is empty are left out of the signed text. A null
                    // value would throw on toString, and the catch then skips the hashing.
                    if (!"sign".equals(key) && !TextUtils.isEmpty(params.get(key).toString()) && !params.get(key).getClass().isArray()) {
                        signSource.append(key);
                        signSource.append("=");
                        signSource.append(params.get(key));
                        signSource.append("&");
                    }
                }
                signSource.append("key=");
                signSource.append(signKey);
            } catch (Exception unused) {
                break sign;
            }
            // Reached only when the loop finished without throwing, because the catch leaves the
            // labelled block first.
            signature = Md5Util.md5(signSource.toString()).toUpperCase();
        }
        exchangeCouponForm.setSign(signature);
        // A fresh instance of this class with type 4 is passed along with the form.
        couponSelectListDialog.viewModel.exchangeCoupon(exchangeCouponForm, new CouponSelectCallback(couponSelectListDialog, 4));
    }

    /**
     * Marks each coupon whose isBest is 1 and clears all others. If several are best, the last
     * one's sequence and type win. If none is, every flag is cleared and the dialog's selected
     * code and index keep their earlier values.
     */
    @Override
    public final void onUseBest() {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        CouponListFragment couponListFragment = couponSelectListDialog.availableFragment;
        ArrayList<MatchCouponNewBean> coupons = couponSelectListDialog.appliedCoupons;
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getIsBest() == 1) {
                coupons.get(i).setSelected(1);
                couponSelectListDialog.selectedCouponCode = coupons.get(i).getMyCouponSeq();
                couponSelectListDialog.selectedCouponIndex = coupons.get(i).getCouponType();
            } else {
                coupons.get(i).setSelected(0);
            }
        }
        couponListFragment.refreshCoupons(coupons);
    }

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        if (this.type != 0) {
            CouponSelectListDialog couponSelectListDialog = this.dialog;
            couponSelectListDialog.showToast(msg);
            return;
        }
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        couponSelectListDialog.showToast(msg);
    }

    /**
     * The last entry stands for "no coupon" and stores the code "0". For example, with three
     * entries: tapping 1 selects it and stores its sequence, tapping 1 again selects entry 2 and
     * stores "0", and tapping 2 stores "0". selectedCouponIndex takes the selected entry's coupon
     * type each time.
     */
    @Override
    public final void onSelectCoupon(int position) {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        CouponListFragment couponListFragment = couponSelectListDialog.availableFragment;
        ArrayList<MatchCouponNewBean> coupons = couponSelectListDialog.appliedCoupons;
        // With a null list nothing changes, but refreshCoupons is still called with null.
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                if (position == i) {
                    if (position == coupons.size() - 1) {
                        couponSelectListDialog.selectedCouponCode = "0";
                        coupons.get(i).setSelected(1);
                    } else if (coupons.get(i).getSelected() == 1) {
                        // Tapping the selected coupon again falls back to the last ("no coupon") item
                        coupons.get(i).setSelected(0);
                        couponSelectListDialog.selectedCouponCode = "0";
                        coupons.get(coupons.size() - 1).setSelected(1);
                        couponSelectListDialog.selectedCouponIndex = coupons.get(coupons.size() - 1).getCouponType();
                        // Stops the loop, so entries after i are not visited and keep their
                        // current flags.
                        break;
                    } else {
                        coupons.get(i).setSelected(1);
                        couponSelectListDialog.selectedCouponCode = coupons.get(i).getMyCouponSeq();
                    }
                    couponSelectListDialog.selectedCouponIndex = coupons.get(i).getCouponType();
                } else {
                    coupons.get(i).setSelected(0);
                }
            }
        }
        couponListFragment.refreshCoupons(coupons);
    }
}
