/*
 * Binds one row per device in the device picker: a check icon for the device whose ID matches the
 * one saved in shared preferences, the alias, and an online or offline label with a matching icon.
 * Clicks on the name view go to the adapter's child click listener.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

/**
 * 选择设备列表的适配器
 *
 */
public class SmartPopupDeviceListAdapter extends BaseQuickAdapter<UserDeviceInforBean.UserDevicesBean, BaseViewHolder> {

  public SmartPopupDeviceListAdapter() {
    super(R.layout.item_smart_home_popup_device_list, null);
  }

  @Override
  public final void convert(BaseViewHolder helper, UserDeviceInforBean.UserDevicesBean item) {
    //当前选中的设备Id
    String selectDeviceId = SharedPreferencesHelper.getInstance(mContext).getStringWithDefault("smart_current_device_id", "");
    final ImageView icon = helper.getView(R.id.selected);
    // Compares only the part after the first dot, so "abc.123" gives "123"; with no dot, indexOf
    // returns -1 and the whole ID is compared.
    if (selectDeviceId.equals(item.getDeviceId().substring(item.getDeviceId().indexOf(".") + 1))) {
      icon.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the same row layout for selected and unselected items.
      icon.setVisibility(View.INVISIBLE);
    }

    helper.setText(R.id.name, item.getAlias());

    TextView status = helper.getView(R.id.status);

    // Only the exact string online counts; any other status, null included, shows as offline.
    if ("online".equals(item.getStatus())) {
      status.setText("在线");
      status.setTextColor(Color.parseColor("#0141C1"));
      @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_smart_home_info_status_online);

      // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
      // the icon has no size.
      drawable.setBounds(
          0,
          0,
          drawable.getMinimumWidth(),
          drawable.getMinimumHeight()
      );

      status.setCompoundDrawables(
          drawable,
          null,
          null,
          null
      );
    } else {
      status.setText("离线");
      status.setTextColor(Color.parseColor("#999999"));

      @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_smart_home_info_status_offline);

      drawable.setBounds(
          0,
          0,
          drawable.getMinimumWidth(),
          drawable.getMinimumHeight()
      );

      status.setCompoundDrawables(
          drawable,
          null,
          null,
          null
      );
    }
    helper.addOnClickListener(R.id.name);
  }
}
