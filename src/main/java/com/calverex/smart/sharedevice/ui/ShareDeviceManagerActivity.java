/*
 * Hosts the device share management pages in a ViewPager2 that cannot be swiped: a member sharing
 * page, a Matter service page, or both. The device id from the intent picks the cached device, and
 * the device type plus the OPEN_FORM extra decide which pages are built. The tab bar is shown only
 * when both pages exist, and OPEN_FORM can select the Matter tab or give a lone Matter page its
 * title.
 */
package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.ui.fragment.MatterShareManagerFragment;
import com.calverex.smart.sharedevice.ui.fragment.MemberShareManagerFragment;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareDeviceManagerActivity extends BaseActivity {

    /**
     * Extra read in onCreate, default 0: 1 selects the Matter tab when both pages exist; 2 leaves
     * out the member page.
     */
    public static final String OPEN_FORM = "OPEN_FORM";

    @Override
    public String getPageName() {
        return "ShareDeviceManagerActivity";
    }

    private void initTitle() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        setTitle(getString(R.string.menu_title_share));
    }

    /**
     * Returns null when the device plugin is unavailable, and otherwise returns whatever the
     * device cache returns for the id.
     */
    public DeviceBean getDeviceBean(String devId){
        IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == thingDevicePlugin){
            return null;
        }
        return thingDevicePlugin.getDevListCacheManager().getDev(devId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_manager);

        initToolbar();
        initTitle();

        // The id is read from SHARE_DEVICE_ID, with devId as a fallback key, and passed on to both
        // pages under SHARE_DEVICE_ID.
        String devId = getIntent().getStringExtra("SHARE_DEVICE_ID");
        int openForm = getIntent().getIntExtra(OPEN_FORM, 0);

        if (null == devId) {
            devId = getIntent().getStringExtra("devId");
        }

        // Titles are matched to pages by position and appear only when both pages exist, member
        // page first.
        List<String> titles = Arrays.asList(
                getResources().getString(R.string.thing_device_shared_members),
                getResources().getString(R.string.thing_matter_shared_service)
        );

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager2 viewPager = findViewById(R.id.view_pager);

        List<Fragment> fragmentList = new ArrayList<>();

        // Hidden until both pages are known to exist.
        tabLayout.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        // Both pages get the same Bundle instance.
        bundle.putString("SHARE_DEVICE_ID", devId);
        DeviceBean deviceBean = getDeviceBean(devId);

        // support member sharing by default
        if (openForm == 2 || (null != deviceBean && deviceBean.isMatter() && deviceBean.getProtocolAttribute() > 0)) {
            // support matter service sharing
        } else {
            // The member page is left out when OPEN_FORM is 2 or the device is Matter with a
            // protocol attribute above zero; a null device or a non-Matter device with OPEN_FORM 0
            // gets it.
            MemberShareManagerFragment memberShareManagerFragment = new MemberShareManagerFragment();
            memberShareManagerFragment.setArguments(bundle);
            fragmentList.add(memberShareManagerFragment);
        }

        // The Matter page is added for any Matter device, whatever OPEN_FORM holds; a Matter
        // device with protocol attribute 0 and OPEN_FORM 0 gets both pages.
        if (null != deviceBean && deviceBean.isMatter()) {
            MatterShareManagerFragment matterShareManagerFragment = new MatterShareManagerFragment();
            matterShareManagerFragment.setArguments(bundle);
            fragmentList.add(matterShareManagerFragment);
        }

        // The adapter hands back the fragments built above, in list order.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });

        // A limit of 2 keeps both pages alive, and with swiping off only tab taps change the page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setUserInputEnabled(false);

        // The adapter is set before the mediator attaches, because TabLayoutMediator requires the
        // ViewPager2 to have an adapter at attach time.
        new TabLayoutMediator(tabLayout, viewPager, false, (tab, position) -> tab.setText(titles.get(position))).attach();

        if (fragmentList.size() == 2) {
            tabLayout.setVisibility(View.VISIBLE);
            // when jump, select Matter service
            if (openForm == 1) {
                // Index 1 is the Matter page, since it is always added after the member page.
                viewPager.setCurrentItem(1);
            }
        }

        // open form matter page
        if (fragmentList.size() == 1 && openForm == 2) {
            // One page with OPEN_FORM 2 must be the Matter page, because that value always leaves
            // out the member page.
            setTitle(getString(R.string.thing_matter_shared_service));
        }
    }

}
