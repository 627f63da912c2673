package com.calverex.smart.message.base.activity.line;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.line.LineDeviceViewPagerAdapter;
import com.calverex.smart.message.base.presenter.line.LineFamilyDevicePresenter;
import com.calverex.smart.message.base.view.ILineFamilyDeviceView;
import com.calverex.stencil.base.activity.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds devices to LINE notify: the user's homes as tabs, each listing the home's devices that do
 * not send to LINE yet; the devices ticked in any tab are added on save (the primary click), and
 * the page answers RESULT_OK so the LINE devices page reloads. The secondary click leaves without
 * saving.
 */
public class LineHomeDevice extends BaseActivity implements ILineFamilyDeviceView {
    private LineFamilyDevicePresenter mPresenter;
    private LineDeviceViewPagerAdapter mAdapter;
    private final Set<String> mSelected = new LinkedHashSet<>();

    private final LineDeviceListFragment.OnLineDeviceSelectedListener mSelectedListener =
            new LineDeviceListFragment.OnLineDeviceSelectedListener() {
                @Override
                public void onDeviceSelected(@NonNull String devId) {
                    mSelected.add(devId);
                }

                @Override
                public void onDeviceRemove(@NonNull String devId) {
                    mSelected.remove(devId);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_line_home_device);
        initToolbar();
        setTitle(getString(R.string.thing_line_notify_devices_management));
        setDisplayHomeAsUpEnabled(new LineHomeDeviceClickListener(this, 1));
        setDisplayRightRedSave(new LineHomeDeviceClickListener(this, 0));
        // Each home's list reports its ticks here as soon as it is attached.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                if (f instanceof LineDeviceListFragment) {
                    ((LineDeviceListFragment) f).setLineDeviceSelectedListener(mSelectedListener);
                }
            }
        }, false);
        ViewPager pager = findViewById(R.id.vp_line_home_device);
        mAdapter = new LineDeviceViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        ((TabLayout) findViewById(R.id.tab_line_home)).setupWithViewPager(pager);
        mPresenter = new LineFamilyDevicePresenter(this, this);
        mPresenter.getFamilyDataInfo();
    }

    /** Save: the ticked devices are added to those sending to LINE. */
    public static void onPrimaryClick(LineHomeDevice device, View view) {
        device.mPresenter.savePushDeviceIds(new ArrayList<>(device.mSelected));
    }

    /** Back: nothing is saved. */
    public static void onSecondaryClick(LineHomeDevice device, View view) {
        device.finish();
    }

    @Override
    public void getFamilyHomeIds(List<HomeBean> homes) {
        mAdapter.setData(homes);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void savePushDeviceSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public String getPageName() {
        return "LineHomeDevice";
    }
}
