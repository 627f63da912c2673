package com.calverex.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One tab of the app shell: its indicator in the nav bar and its page.
 */
public interface ITabGetter {

    View getIndicatorView(Context context);

    Fragment getFragment();

    boolean autoPadding();

    boolean immersive();

    int getDeliveryCallbacks();
}
