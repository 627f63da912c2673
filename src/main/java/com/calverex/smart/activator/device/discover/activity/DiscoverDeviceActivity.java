package com.calverex.smart.activator.device.discover.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.activator.device.discover.R;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.base.fragment.BaseFragment;

/**
 * Host of the discovered-devices sheet: a bottom container (rl_item_layout) that shows one
 * fragment, put there by initFragment through addFragment. The back key is offered to that
 * fragment first.
 */
public abstract class DiscoverDeviceActivity extends BaseActivity {

    @Nullable
    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_discover_device);
        initFragment();
    }

    /** Puts the page's fragment into the container; called once from onCreate. */
    public abstract void initFragment();

    public void addFragment(Fragment fragment) {
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_item_layout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof BaseFragment && ((BaseFragment) mFragment).onBackDown()) {
            return;
        }
        super.onBackPressed();
    }
}
