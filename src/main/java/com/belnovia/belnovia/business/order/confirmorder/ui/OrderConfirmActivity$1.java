/*
 * Receives the answer to a forward geocode of the consignee address and decides what the order
 * screen does next. A usable location is cached and then used to fetch service-time plans; a
 * failed lookup renders the held confirm data straight away.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

class OrderConfirmActivity$1 implements OnGetGeoCoderResultListener {
    public final OrderConfirmBean bean;
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$1(final OrderConfirmActivity activity, final OrderConfirmBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onGetGeoCodeResult(final GeoCodeResult geoCodeResult) {
        // A null result does nothing, so no refresh follows.
        if (geoCodeResult != null) {
            // An error code and a missing location both count as failure; the screen is then
            // rendered with isUpdate true and whatever plansBean the activity already holds.
            if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR || geoCodeResult.getLocation() == null) {
                //解析失败时直接刷新界面
                this.activity.refreshOrderView(this.bean, true, this.activity.plansBean);
            } else {
                final String location = geoCodeResult.getLocation().longitude + "," + geoCodeResult.getLocation().latitude;
                // Cached under the full address text as "longitude,latitude", e.g. 116.4 and 39.9
                // give "116.4,39.9"; submitOrder reads the same key and splits on the comma to
                // fill the address coordinates.
                SharedPreferencesHelper.getInstance(this.activity).putString(this.activity.provinceAddress, location);
                this.activity.requestOrderPlans(location);
            }
        }
    }

    @Override
    public final void onGetReverseGeoCodeResult(final ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            double longitude = reverseGeoCodeResult.getLocation().longitude;
        }
    }
}
