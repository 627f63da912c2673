/*
 * A LiveData Observer that passes a region-list response back into a dialog fragment. A kind of 0
 * means the fragment is cast to AddressPickerDialogFragment, and any other value means
 * StoreAddressPickerDialogFragment, so the fragment passed in must match its kind. On each change
 * it hides loading and clears isLoading. A non-empty list is posted to the fragment's handler,
 * using what equal to currentTab plus 1. An empty or failed result changes state only on tab 2: it
 * clears the street data and enables confirm, and it also either reselects the district or goes
 * back to tab 1 and requests again.
 */
package com.belnovia.belnovia.widget.addresspicker.dialogfragment;

import android.os.Message;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;

import java.util.List;

/**
 * Describe: (区域返回结果观察者)
 */
public final class RegionResultObserver implements Observer {
    /**
     * Chooses which fragment type onChanged casts to. It is fixed for the life of the observer.
     */
    public final int kind;
    public final BaseDialogFragment fragment;

    public RegionResultObserver(BaseDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object regionListBean) {
        switch(kind){
            case 0:
                AddressPickerDialogFragment fragment1 = (AddressPickerDialogFragment)fragment;
                RegionListBean result1 = (RegionListBean) regionListBean;

                int ROOT_TAB = AddressPickerDialogFragment.ROOT_TAB;
                // Loading is cleared before any branching, so the spinner also goes away on an
                // empty or failed response.
                fragment1.hideLoading();
                fragment1.isLoading = false;
                if (result1 != null && result1.getList() != null && result1.getList().size() > 0) {
                    List<RegionListBean.RegionBean> result = result1.getList();
                    // 按当前层级把数据交给处理器
                    switch (fragment1.currentTab) {
                        // Tabs -1 to 2 map to message what values 0 to 3. For example, currentTab
                        // 1 posts what 2 carrying the list. Any other tab value sends nothing.
                        case -1:
                            fragment1.messageHandler.sendMessage(Message.obtain(fragment1.messageHandler, 0, result));
                            break;
                        case 0:
                            fragment1.messageHandler.sendMessage(Message.obtain(fragment1.messageHandler, 1, result));
                            break;
                        case 1:
                            fragment1.messageHandler.sendMessage(Message.obtain(fragment1.messageHandler, 2, result));
                            break;
                        case 2:
                            fragment1.messageHandler.sendMessage(Message.obtain(fragment1.messageHandler, 3, result));
                            break;
                    }

                } else {
                    //当前请求的数据为空或接口返回异常
                    if (fragment1.currentTab == 2) {
                        // An empty or failed street request ends the address at the district
                        // level, so the street list and its adapter are dropped and confirm is
                        // allowed.
                        fragment1.streets = null;
                        fragment1.streetAdapter = null;
                        fragment1.confirmView.setEnabled(true);
                        if (fragment1.districtAdapter != null) {
                            // Makes pendingPosition the district list's selected row and redraws
                            // it. The district name is then shown only if a district has already
                            // been picked.
                            fragment1.districtAdapter.updateSelectedPosition(fragment1.pendingPosition);
                            fragment1.districtAdapter.notifyDataSetChanged();
                            if (fragment1.selectedDistrict != null) {
                                fragment1.areaView.setText(fragment1.selectedDistrict.getName());
                            }
                        } else {
                            // With no district adapter there is no district list to mark, so the
                            // picker moves back to tab 1 and requests the children of the stored
                            // city id.
                            fragment1.currentTab = 1;
                            fragment1.requestForm.setParentAreaId(fragment1.addressParam.getCityId());
                            fragment1.requestRegions();
                        }
                    }
                }
                break;

            default:
                // Reached for every kind other than 0. The state handling matches the case above,
                // using this fragment's handler, address and selectedIndex fields.
                StoreAddressPickerDialogFragment fragment2 = (StoreAddressPickerDialogFragment)fragment;
                RegionListBean result2 = (RegionListBean) regionListBean;

                int PROVINCE_TAB = StoreAddressPickerDialogFragment.PROVINCE_TAB;
                fragment2.hideLoading();
                fragment2.isLoading = false;
                if (result2!=null && result2.getList() != null && result2.getList().size() > 0) {
                    List<RegionListBean.RegionBean> result = result2.getList();
                    // 按当前层级把数据交给处理器
                    switch (fragment2.currentTab) {
                        case -1:
                            fragment2.handler.sendMessage(Message.obtain(fragment2.handler, 0, result));
                            break;
                        case 0:
                            fragment2.handler.sendMessage(Message.obtain(fragment2.handler, 1, result));
                            break;
                        case 1:
                            fragment2.handler.sendMessage(Message.obtain(fragment2.handler, 2, result));
                            break;
                        case 2:
                            fragment2.handler.sendMessage(Message.obtain(fragment2.handler, 3, result));
                            break;
                    }

                } else {
                    //当前请求的数据为空或接口返回异常
                    if (fragment2.currentTab == 2) {
                        fragment2.streets = null;
                        fragment2.streetAdapter = null;
                        fragment2.confirmView.setEnabled(true);
                        if (fragment2.districtAdapter != null) {
                            // Uses selectedIndex here, where the other fragment type uses
                            // pendingPosition, to mark the district row.
                            fragment2.districtAdapter.updateSelectedPosition(fragment2.selectedIndex);
                            fragment2.districtAdapter.notifyDataSetChanged();
                            if (fragment2.selectedDistrict != null) {
                                fragment2.areaView.setText(fragment2.selectedDistrict.getName());
                            }
                        } else {
                            fragment2.currentTab = 1;
                            // Requests the children of the stored city id again so that the
                            // district list can be loaded.
                            fragment2.requestForm.setParentAreaId(fragment2.address.getCityId());
                            fragment2.requestRegions();
                        }
                    }
                }
                break;
        }
    }
}
