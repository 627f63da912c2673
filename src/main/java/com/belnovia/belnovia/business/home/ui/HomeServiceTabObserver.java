/*
 * Applies two kinds of LiveData results to HomeServiceTabMarketFragment, chosen by type. Type 0
 * takes the user's account list and rebuilds pendingList along with a parallel linkageDataList of
 * picker entries. It picks the account whose subs code matches the one saved under
 * "current_sub_code", or falls back to the first account and saves that one, then requests devices
 * for it with failures going to a type-3 HomeServiceTabCallback. Any other type takes a device
 * list, copies it into cachedList and toggles the empty view. It then either builds the horizontal
 * device list on first use or refreshes the existing adapter.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;
import com.belnovia.belnovia.business.home.model.UserSubCodeBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.ServiceDeviceAdapter;

import java.util.ArrayList;

public final class HomeServiceTabObserver implements Observer {
    // Selects which of the merged observers this instance runs.
    public final int type;
    public final HomeServiceTabMarketFragment fragment;

    public HomeServiceTabObserver(HomeServiceTabMarketFragment homeServiceTabMarketFragment, int type) {
        this.type = type;
        this.fragment = homeServiceTabMarketFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment = this.fragment;
                UserSubCodeBean userSubCodeBean = (UserSubCodeBean) value;
                homeServiceTabMarketFragment.hideLoading();
                // Clearing before addAll keeps entries from an earlier response from piling up;
                // e.g. a response with two accounts followed by one with a single account leaves
                // one.
                homeServiceTabMarketFragment.pendingList.clear();
                homeServiceTabMarketFragment.pendingList.addAll(userSubCodeBean.getList());
                // linkageDataList is created on the first response and reused afterwards; its
                // index order always follows pendingList.
                ArrayList<LinkageDataBean> linkageDataList = homeServiceTabMarketFragment.linkageDataList;
                if (linkageDataList == null) {
                    homeServiceTabMarketFragment.linkageDataList = new ArrayList<>();
                } else {
                    linkageDataList.clear();
                }
                // With no accounts the device block is hidden, no device request is made, and
                // selectedSubCode keeps its earlier value.
                if (homeServiceTabMarketFragment.pendingList == null || homeServiceTabMarketFragment.pendingList.size() <= 0) {
                    homeServiceTabMarketFragment.deviceBlockLayout.setVisibility(View.GONE);
                    return;
                }
                String stringWithDefault = SharedPreferencesHelper.getInstance(homeServiceTabMarketFragment.getActivity()).getStringWithDefault("current_sub_code", "");
                boolean matched = false;
                // Each index i yields picker entry i, whose label puts a fixed caption before the
                // subs code and whose value2 is the raw subs code. This keeps picker indexes
                // aligned with pendingList indexes for HomeServiceTabCallback.onSelectChanged.
                for (int index = 0; index < homeServiceTabMarketFragment.pendingList.size(); index++) {
                    LinkageDataBean linkageDataBean = new LinkageDataBean(index, new StringBuilder("燃气户号 ").append(homeServiceTabMarketFragment.pendingList.get(index).getSubsCode()).toString(), homeServiceTabMarketFragment.pendingList.get(index).getSubsCode());
                    homeServiceTabMarketFragment.linkageDataList.add(linkageDataBean);
                    // An account with an empty subs code is never matched. The loop does not stop
                    // at a match, so if two accounts share the saved code the last one wins; e.g.
                    // matches at 1 and 3 leave selectedIndex at 3.
                    if (!TextUtils.isEmpty(homeServiceTabMarketFragment.pendingList.get(index).getSubsCode()) && homeServiceTabMarketFragment.pendingList.get(index).getSubsCode().equals(stringWithDefault)) {
                        homeServiceTabMarketFragment.subCodeText.setText(homeServiceTabMarketFragment.pendingList.get(index).getSubsCode());
                        homeServiceTabMarketFragment.selectedSubCode = homeServiceTabMarketFragment.pendingList.get(index);
                        homeServiceTabMarketFragment.selectedIndex = index;
                        matched = true;
                    }
                }
                homeServiceTabMarketFragment.deviceBlockLayout.setVisibility(View.VISIBLE);
                // With no match the first account is chosen and its code saved, so the next
                // response will match it. selectedIndex is not set on this path.
                if (!matched) {
                    homeServiceTabMarketFragment.subCodeText.setText(homeServiceTabMarketFragment.linkageDataList.get(0).getValue2());
                    homeServiceTabMarketFragment.selectedSubCode = homeServiceTabMarketFragment.pendingList.get(0);
                    SharedPreferencesHelper.getInstance(homeServiceTabMarketFragment.getActivity()).putString("current_sub_code", homeServiceTabMarketFragment.linkageDataList.get(0).getValue2());
                }
                // selectedSubCode is set at this point because both the match branch and the
                // fallback above assign it.
                String orgCode = homeServiceTabMarketFragment.selectedSubCode.getOrgCode();
                String subsCode = homeServiceTabMarketFragment.selectedSubCode.getSubsCode();
                String tcDataorgid = homeServiceTabMarketFragment.selectedSubCode.getTcDataorgid();
                homeServiceTabMarketFragment.showLoading();
                homeServiceTabMarketFragment.homeViewModel.fetchServiceDevices(orgCode, subsCode, tcDataorgid, new HomeServiceTabCallback(homeServiceTabMarketFragment, 3));
                return;
            }
            default: {
                HomeServiceTabMarketFragment homeServiceTabMarketFragment2 = this.fragment;
                ServiceDeviceListBean serviceDeviceListBean = (ServiceDeviceListBean) value;
                homeServiceTabMarketFragment2.hideLoading();
                homeServiceTabMarketFragment2.cachedList.clear();
                homeServiceTabMarketFragment2.cachedList.addAll(serviceDeviceListBean.getList());
                // The empty block is shown only when the list is empty, otherwise it is hidden.
                homeServiceTabMarketFragment2.emptyDataBlock.setVisibility(homeServiceTabMarketFragment2.cachedList.size() <= 0 ? View.VISIBLE : View.GONE);
                RecyclerView.Adapter adapter = homeServiceTabMarketFragment2.serviceDeviceAdapter;
                if (adapter == null) {
                    HomeServiceTabMarketFragment homeServiceTabMarketFragment3 = homeServiceTabMarketFragment2;
                    // Each item is given half of the screen width minus 44 dp. For example, a 1080
                    // px screen at density 3 gives (1080 - 132) / 2 = 474 px, so about two items
                    // fit side by side.
                    ServiceDeviceAdapter serviceDeviceAdapter = new ServiceDeviceAdapter(homeServiceTabMarketFragment3.cachedList, (UiUtil.getScreenWidth(homeServiceTabMarketFragment3.getActivity()) - UiUtil.dp2px(homeServiceTabMarketFragment3.getActivity(), 44.0f)) / 2);
                    homeServiceTabMarketFragment3.serviceDeviceAdapter = serviceDeviceAdapter;
                    // Child clicks inside device items are routed to a
                    // ServiceDeviceChildClickListener bound to this fragment.
                    serviceDeviceAdapter.mOnItemChildClickListener = new ServiceDeviceChildClickListener(homeServiceTabMarketFragment3);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeServiceTabMarketFragment3.getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    homeServiceTabMarketFragment3.serviceDeviceRecycler.setLayoutManager(linearLayoutManager);
                    homeServiceTabMarketFragment3.serviceDeviceRecycler.setAdapter(homeServiceTabMarketFragment3.serviceDeviceAdapter);
                    return;
                }
                // Later results only notify the existing adapter. This relies on the adapter
                // reading cachedList, which was passed to it when it was built and is refilled in
                // place above.
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
