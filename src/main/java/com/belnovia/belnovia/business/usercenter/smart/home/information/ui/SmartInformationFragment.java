/*
 * Shows the user's smart-home devices as ViewPager pages above a horizontal row of indicators, and
 * requests valve status for the device whose id equals deviceId. Each time the fragment becomes
 * visible it fetches the device list through IFlyHome, parses it with Gson and hands it to
 * onDevicesLoaded. That method picks the matching device, asks the view model for its valve info,
 * creates or refills the pager adapter and rebuilds the indicator row. Valve results, device-load
 * events and valve-close events come back through observers registered in initView2.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.iflytek.home.sdk.IFlyHome;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.DevicesSelectedBean;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;
import com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel.SmartInformationViewModel;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartInformationBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;

public class SmartInformationFragment extends BaseFragment<AppFragmentSmartInformationBinding> {
    /**
     * Index of the indicator marked selected after each load; 0 matches the pager page that
     * DevicesListVpAdapter reserves for the deviceId device.
     */
    public static final int DEFAULT_INDEX = 0;

    public DevicesListVpAdapter pagerAdapter;

    public ArrayList<DevicesSelectedBean> selectedList;

    public DeviceListInAdapter inAdapter;

    public UserDeviceInforBean deviceInfo;

    public SmartValveBean valveBean;

    public SmartInformationViewModel viewModel;

    public UserDeviceInforBean.UserDevicesBean selectedDevice;

    public String deviceId;

    @Override
    public final void initView2(View rootView) {
        // Scoped to this fragment. onDevicesLoaded dereferences viewModel, so this must run before
        // the first device list is handled.
        viewModel = new ViewModelProvider(this).get(SmartInformationViewModel.class);
        viewModel.valveLiveData.observe(this, new SmartInformationObserver(this, 0));

        binding.info.setOnClickListener(SharedRouteClickListener.SMART_INFORMATION_NO_OP);
        binding.latlyPlaying.setOnClickListener(new SmartInformationClickListener(this, 0));
        binding.clocks.setOnClickListener(SharedRouteClickListener.OPEN_SMART_CLOCKS);
        binding.account.setOnClickListener(SharedRouteClickListener.OPEN_SMART_ACCOUNTS);
        binding.collect.setOnClickListener(new SmartInformationClickListener(this, 1));
        binding.closeValve.setOnClickListener(new SmartInformationClickListener(this, 2));

        // Both bus subscriptions are tied to this fragment's lifecycle, so events reach the
        // observers only while it is active and stop once it is destroyed.
        LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class).observe(this, new SmartInformationObserver(this, 1));

        LiveEventBus.get("smart_valce_close_seccuss").observe(this, new SmartInformationObserver(this, 2));


    }

    /**
     * Runs on each fetch that returns a non-empty list. The pager adapter is made once and
     * refilled in place on later calls, while selectedList and the indicator adapter are rebuilt
     * every time, with the selection reset to the default index.
     */
    public static void onDevicesLoaded(SmartInformationFragment fragment, List<UserDeviceInforBean.UserDevicesBean> devices) {
        // Valve info loads for the device whose id equals deviceId. If none matches,
        // selectedDevice keeps its earlier value, and no valve info is loaded while it is null.
        if (devices.size() > 0) {
            for (UserDeviceInforBean.UserDevicesBean bean : devices) {
                if (TextUtils.equals(bean.getDeviceId(), fragment.deviceId)) {
                    fragment.selectedDevice = bean;
                    break;
                }
            }
            if (fragment.selectedDevice != null) {
                fragment.viewModel.loadValveInfo(fragment.selectedDevice.getDeviceId(), new MultiCallbackDispatcher(fragment, 15));
            }
        }

        // deviceId is handed to the adapter only here, so a later change to fragment.deviceId
        // changes which valve info loads but not which device the pager puts first.
        if (fragment.pagerAdapter == null) {
            fragment.pagerAdapter = new DevicesListVpAdapter(fragment.getActivity(), fragment.deviceId, devices);


            fragment.binding.deviceVp.setAdapter(fragment.pagerAdapter);

            fragment.binding.deviceVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Marks only the flag at the new page position: with three devices, selecting
                    // page 2 gives [false, false, true]. The listener reads fragment.selectedList
                    // and fragment.inAdapter at call time, so it sees the lists rebuilt by later
                    // loads.
                    if (fragment.selectedList != null && fragment.selectedList.size() > 0) {
                        for (int i = 0; i < fragment.selectedList.size(); i++) {
                            if (i == position) {
                                fragment.selectedList.get(position).setSelected(true);
                            } else {
                                fragment.selectedList.get(i).setSelected(false);
                            }
                        }
                    }
                    if (fragment.inAdapter != null) {
                        fragment.inAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {

            // Refills the adapter's own list instead of replacing it; getCount reorders the new
            // entries again when notifyDataSetChanged asks for the count.
            if (fragment.pagerAdapter.devices != null && fragment.pagerAdapter.devices.size() > 0) {
                fragment.pagerAdapter.devices.clear();
            }
            fragment.pagerAdapter.devices.addAll(devices);
            fragment.pagerAdapter.notifyDataSetChanged();
        }

        // Sized to the new list so that indicator i lines up with page i. The fresh list drops any
        // selection made by swiping before this load.
        fragment.selectedList = new ArrayList<>(devices.size());
        for (int i = 0; i < devices.size(); i++) {
            DevicesSelectedBean bean = new DevicesSelectedBean();
            if (i == DEFAULT_INDEX) {
                bean.setSelected(true);
            }
            fragment.selectedList.add(bean);
        }

        // A new layout manager and indicator adapter are set on each load, replacing the earlier
        // ones.
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragment.binding.deviceIn.setLayoutManager(manager);
        fragment.inAdapter = new DeviceListInAdapter(fragment.selectedList);
        fragment.binding.deviceIn.setAdapter(fragment.inAdapter);
    }


    @Override
    public final AppFragmentSmartInformationBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return AppFragmentSmartInformationBinding.bind(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_smart_information, null, false));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_smart_information;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // A fresh fetch starts each time the fragment becomes visible; becoming hidden fetches
        // nothing.
        if (isVisible) {
            IFlyHome.INSTANCE.getUserDevices(new ResponseCallback() {
                @Override
                public void onResponse(@NotNull Response<String> response) {
                    try {
                        // Parsing and onDevicesLoaded share one try block, so a malformed body or
                        // any exception thrown while loading is printed and not rethrown. An empty
                        // or missing device list skips onDevicesLoaded entirely.
                        deviceInfo = new Gson().fromJson(response.body(), UserDeviceInforBean.class);
                        if (deviceInfo != null) {
                            List<UserDeviceInforBean.UserDevicesBean> devices = deviceInfo.getUserDevices(activity);
                            if (devices != null && devices.size() > 0) {
                                onDevicesLoaded(SmartInformationFragment.this, devices);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

                }
            });
        }
    }
}
