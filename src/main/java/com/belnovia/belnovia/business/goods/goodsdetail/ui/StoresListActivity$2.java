/*
 * Handles a region picked in the address picker. It stores the province, city and district ids on
 * the activity, reloads the store list with them, and writes the region name into the address
 * view.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;

/**
 * 用户下单地址
 */
class StoresListActivity$2 extends OnRegionItemClickListener {
  private final StoresListActivity activity;

  private final TextView addressView;

  @Override
  public final void onRegionSelected(BaseAddressParam addressData) {
    activity.provinceId = addressData.getProvinceId();
    activity.cityId = addressData.getCityId();
    activity.districtId = addressData.getDistrictId();
    // loadData reads these three ids, so they are assigned before it is called.
    activity.loadData();
    String province = addressData.getProvinceName();
    String city = addressData.getCityName();
    String district = addressData.getDistricName();
    // When the province name is non-empty and equals the city name, the text is left to e_2.w with
    // the province and district. Otherwise the three names are joined with no separator.
    if (!TextUtils.isEmpty(province) && province.equals(city)) {
      e_2.w(province, district, addressView);
    } else {
      addressView.setText(province + city + district);
    }
  }

  public StoresListActivity$2(StoresListActivity activity, TextView addressView) {
    super();
    this.activity = activity;
    this.addressView = addressView;
  }
}
