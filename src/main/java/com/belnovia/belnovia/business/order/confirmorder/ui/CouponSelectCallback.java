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

/**
 * One callback class covers the coupon dialog's listeners. The type field is read only in
 * onFailure2, and every other method ignores it.
 */
public final class CouponSelectCallback implements BaseViewModel.IServerFailureObserver, CouponListAdapter.OnSelectCouponListener, CouponListFragment.OnUseCouponListener, CouponListFragment.OnUseBestCouponListener {

    public final int type;
    public final CouponSelectListDialog dialog;

    public CouponSelectCallback(CouponSelectListDialog couponSelectListDialog, int i2) {
        this.type = i2;
        this.dialog = couponSelectListDialog;
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.CouponListFragment.OnUseCouponListener
    public final void onUseCoupon(String str) {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        int i2 = CouponSelectListDialog.DEFAULT_TAB;
        Objects.requireNonNull(couponSelectListDialog);
        ExchangeCouponForm exchangeCouponForm = new ExchangeCouponForm();
        exchangeCouponForm.setBusinessId(couponSelectListDialog.businessId);
        exchangeCouponForm.setCardId(str);
        exchangeCouponForm.setFreight(couponSelectListDialog.freight);
        exchangeCouponForm.setSkuInfo(couponSelectListDialog.skuInfos);
        // The timestamp is in seconds. The same value goes into both the form and the signed
        // parameters, so the two must stay in step.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        exchangeCouponForm.setTimestamp(currentTimeMillis);
        StringBuilder sb = new StringBuilder();
        String str2 = "";
        // Sign: sorted non-empty params as "k=v&", then "key=", MD5 upper-cased; stays empty if building fails
        sign:
        {
            try {
                String str3 = "YOUR_SIGN_KEY";
                // Only these six parameters are signed, and sku info travels unsigned in the form.
                // site_id falls back to 1 when nothing is stored.
                HashMap hashMap = new HashMap();
                hashMap.put("token", SharedPreferencesHelper.getInstance(couponSelectListDialog.getActivity()).getString("mingqijia_user_token"));
                hashMap.put("card_id", str);
                hashMap.put("business_id", couponSelectListDialog.businessId);
                hashMap.put("timestamp", Long.valueOf(currentTimeMillis));
                hashMap.put("freight", couponSelectListDialog.freight);
                hashMap.put("site_id", Integer.valueOf(SharedPreferencesHelper.getInstance(couponSelectListDialog.getActivity()).getInt("mingqijia_site_id", 1)));
                Set keySet = hashMap.keySet();
                String[] strArr = (String[]) keySet.toArray(new String[keySet.size()]);
                // The keys are sorted in natural String order, giving business_id, card_id,
                // freight, site_id, timestamp, token, with "key=" appended last.
                Arrays.sort(strArr);
                for (String str4 : strArr) {
                    // A "sign" key, empty values and array values are left out. A null value
                    // throws here, and the catch then leaves the sign empty.
                    if (!"sign".equals(str4) && !TextUtils.isEmpty(hashMap.get(str4).toString()) && !hashMap.get(str4).getClass().isArray()) {
                        sb.append(str4);
                        sb.append("=");
                        sb.append(hashMap.get(str4));
                        sb.append("&");
                    }
                }
                sb.append("key=");
                sb.append(str3);
            } catch (Exception unused) {
                break sign;
            }
            str2 = Md5Util.md5(sb.toString()).toUpperCase();
        }
        exchangeCouponForm.setSign(str2);
        couponSelectListDialog.viewModel.exchangeCoupon(exchangeCouponForm, new CouponSelectCallback(couponSelectListDialog, 4));
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.CouponListFragment.OnUseBestCouponListener
    public final void onUseBest() {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        CouponListFragment couponListFragment = couponSelectListDialog.availableFragment;
        ArrayList<MatchCouponNewBean> arrayList = couponSelectListDialog.appliedCoupons;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (arrayList.get(i2).getIsBest() == 1) {
                arrayList.get(i2).setSelected(1);
                couponSelectListDialog.selectedCouponCode = arrayList.get(i2).getMyCouponSeq();
                couponSelectListDialog.selectedCouponIndex = arrayList.get(i2).getCouponType();
            } else {
                arrayList.get(i2).setSelected(0);
            }
        }
        couponListFragment.refreshCoupons(arrayList);
    }

    @Override // com.aldetec.hanwei.common.base.viewmodel.BaseViewModel.IServerFailureObserver
    public final void onFailure2(Throwable th, int i2, String str) {
        int i3 = this.type;
        if (i3 != 0) {
            CouponSelectListDialog couponSelectListDialog = this.dialog;
            int i4 = CouponSelectListDialog.DEFAULT_TAB;
            couponSelectListDialog.showToast(str);
            return;
        }
        CouponSelectListDialog couponSelectListDialog2 = this.dialog;
        int i5 = CouponSelectListDialog.DEFAULT_TAB;
        couponSelectListDialog2.showToast(str);
    }

    @Override // com.belnovia.belnovia.business.order.confirmorder.ui.CouponListAdapter.OnSelectCouponListener
    public final void onSelectCoupon(int i2) {
        CouponSelectListDialog couponSelectListDialog = this.dialog;
        CouponListFragment couponListFragment = couponSelectListDialog.availableFragment;
        ArrayList<MatchCouponNewBean> arrayList = couponSelectListDialog.appliedCoupons;
        // A null list skips the loop, but refreshCoupons is still called with null.
        if (arrayList != null) {
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                if (i2 == i3) {
                    // The last item acts as "no coupon". Choosing it always selects it with code
                    // "0", even when it is tapped again.
                    if (i2 == arrayList.size() - 1) {
                        couponSelectListDialog.selectedCouponCode = "0";
                        arrayList.get(i3).setSelected(1);
                    } else if (arrayList.get(i3).getSelected() == 1) {
                        // Tapping the selected coupon again falls back to the last ("no coupon") item
                        arrayList.get(i3).setSelected(0);
                        couponSelectListDialog.selectedCouponCode = "0";
                        arrayList.get(arrayList.size() - 1).setSelected(1);
                        couponSelectListDialog.selectedCouponIndex = arrayList.get(arrayList.size() - 1).getCouponType();
                        // The break skips the shared selectedCouponIndex assignment below, which
                        // would otherwise overwrite the fallback item's coupon type.
                        break;
                    } else {
                        arrayList.get(i3).setSelected(1);
                        couponSelectListDialog.selectedCouponCode = arrayList.get(i3).getMyCouponSeq();
                    }
                    couponSelectListDialog.selectedCouponIndex = arrayList.get(i3).getCouponType();
                } else {
                    arrayList.get(i3).setSelected(0);
                }
            }
        }
        couponListFragment.refreshCoupons(arrayList);
    }
}
