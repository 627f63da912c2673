/*
 * Shows the smart-home "find" screen: a horizontal tab strip of music groups above a vertical list
 * of the same groups, or an empty view. initView2 shows a loading state and observes devices
 * posted under "smart_home_device_load". loadMusicGroups stores a device, fetches its music groups
 * through IFlyHome, parses the JSON body with Gson and hands the result to showMusicGroups. That
 * method either shows the empty view or builds both adapters over one shared group list, so a tab
 * index always matches a list row. The public fields musicGroups, userDevice, tabAdapter and
 * binding are also read by SmartFindClickListener.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartFindBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Des: 发现
 */
public class SmartFindFragment extends BaseFragment<AppFragmentSmartFindBinding> {

    /**
     * Index of the group marked selected when the tabs are first shown.
     */
    public static final int defaultIndex = 0;

    /**
     * Last parsed response; null before a load, and null when the body parsed to nothing.
     */
    public MusicGroupsBean musicGroups;
    public UserDeviceInforBean.UserDevicesBean userDevice;

    public MusicListAdapter musicAdapter;
    public TabListAdapter tabAdapter;


    @Override
    public final AppFragmentSmartFindBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup container) {
        View rootView = layoutInflater.inflate(R.layout.app_fragment_smart_find, null, false);
        // missingId is moved forward before each lookup, so when a lookup fails it already names
        // that view. If list_container is absent, for example, the exception names list_container.
        int missingId = R.id.empty;
        RelativeLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
        if (empty != null) {
            // emty_icon is only checked for presence; it is not passed to the binding.
            missingId = R.id.emty_icon;
            if (ViewBindings.findChildViewById(rootView, R.id.emty_icon) != null) {
                missingId = R.id.list_container;
                LinearLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
                if (listContainer != null) {
                    missingId = R.id.music_list;
                    RecyclerView musicList = ViewBindings.findChildViewById(rootView, R.id.music_list);
                    if (musicList != null) {
                        missingId = R.id.tab_list;
                        RecyclerView tabList = ViewBindings.findChildViewById(rootView, R.id.tab_list);
                        if (tabList != null) {
                            // The root view is cast to RelativeLayout, so the layout's root must
                            // be one.
                            return new AppFragmentSmartFindBinding((RelativeLayout) rootView, empty, listContainer, musicList, tabList);
                        }
                    }
                }
            }
        }
        // Resolves the id to its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_smart_find;
    }


    @Override
    public final void initView2(View rootView) {
        // The loading state stays up until the request's response or failure callback hides it.
        showLoading();
        // The observation is tied to this fragment's lifecycle through the LiveEventBus owner
        // argument.
        LiveEventBus.get("smart_home_device_load", UserDeviceInforBean.UserDevicesBean.class)
                .observe(this, new ResultObserver(this, 19));
    }

    public static void loadMusicGroups(SmartFindFragment fragment, UserDeviceInforBean.UserDevicesBean userDevice) {
        // Stored before the request, so the click listener and the music adapter can use it once
        // groups are shown. A null device fails on the next line.
        fragment.userDevice = userDevice;
        IFlyHome.INSTANCE.getMusicGroups(userDevice.getDeviceId(), new ResponseCallback() {
            @Override
            public void onResponse(@NotNull Response<String> response) {
                // Loading is hidden before parsing, so it clears whether parsing succeeds or
                // fails.
                fragment.hideLoading();
                try {
                    Gson gson = new Gson();
                    String model = response.body();
                    // Gson returns null for a null or empty body, and showMusicGroups then shows
                    // the empty view. Malformed JSON throws and is caught below.
                    fragment.musicGroups = gson.fromJson(model, MusicGroupsBean.class);
                    showMusicGroups(fragment, fragment.musicGroups);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMusicGroups(fragment, null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable e) {
                // On failure only the loading state changes; the list and empty views keep
                // whatever visibility they had.
                Logger.d(e.getMessage());
                fragment.hideLoading();
            }
        });
    }

    public static void showMusicGroups(SmartFindFragment fragment, MusicGroupsBean musicGroups) {
        // A null response, a null group list and an empty group list all show the empty view
        // instead of the lists.
        if (musicGroups == null || musicGroups.getGroups() == null || musicGroups.getGroups().size() == 0) {
            fragment.binding.listContainer.setVisibility(View.GONE);
            fragment.binding.empty.setVisibility(View.VISIBLE);
            return;
        }
        fragment.binding.listContainer.setVisibility(View.VISIBLE);
        fragment.binding.empty.setVisibility(View.GONE);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(fragment.getActivity());
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragment.binding.tabList.setLayoutManager(tabLayoutManager);
        ((MusicGroupsBean.GroupsBean) musicGroups.getGroups().get(defaultIndex)).setSelected(true);
        // The tabs get the same list instance as the music list below, so they share selection
        // flags and indices.
        fragment.tabAdapter = new TabListAdapter(musicGroups.getGroups());
        fragment.binding.tabList.setAdapter(fragment.tabAdapter);
        // Mode 1 gives tab taps the select-and-scroll behaviour.
        fragment.tabAdapter.mOnItemChildClickListener = new SmartFindClickListener(fragment, 1);

        LinearLayoutManager musicLayoutManager = new LinearLayoutManager(fragment.getActivity());
        musicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.binding.musicList.setLayoutManager(musicLayoutManager);
        fragment.musicAdapter = new MusicListAdapter(musicGroups.getGroups());
        fragment.binding.musicList.setAdapter(fragment.musicAdapter);
        // The music adapter reads this at each bind and forwards it to the nested grids.
        fragment.musicAdapter.userDevice = fragment.userDevice;
        // Mode 0 makes the "more" buttons open the recommend list.
        fragment.musicAdapter.mOnItemChildClickListener = new SmartFindClickListener(fragment, 0);
    }

}
