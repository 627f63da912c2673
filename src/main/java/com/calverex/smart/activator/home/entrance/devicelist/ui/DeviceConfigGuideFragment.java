/*
 * Renders one guide page. newInstance stores the title, icon URL and description in the arguments
 * Bundle under the three key constants. onCreateView inflates the layout and fills it from those
 * arguments. The icon is shown center-cropped in a Fresco SimpleDraweeView and is requested only
 * when the icon string is non-empty.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.stencil.base.fragment.BaseFragment;

public class DeviceConfigGuideFragment extends BaseFragment {
    public static final String DEVICE_CONFIG_GUIDE_TITLE = "guide_title";
    public static final String DEVICE_CONFIG_GUIDE_ICON = "guide_icon";
    public static final String DEVICE_CONFIG_GUIDE_CONTENT = "guide_content";

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_fragment_device_config_guide, container, false);
        initDataView(view);
        return view;
    }

    private void initDataView(View view) {
        // These defaults survive only when no arguments were set. A missing key makes getString
        // return null, and TextView.setText treats null as empty text.
        String title = "";
        String icon = "";
        String content = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(DEVICE_CONFIG_GUIDE_TITLE);
            icon = bundle.getString(DEVICE_CONFIG_GUIDE_ICON);
            content = bundle.getString(DEVICE_CONFIG_GUIDE_CONTENT);
        }
        TextView titleTV = view.findViewById(R.id.tv_guide_title);
        titleTV.setText(title);

        SimpleDraweeView iconIV = view.findViewById(R.id.guide_imageview);
        iconIV.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A null or empty icon skips loading, so no image is requested for this page.
        if (!TextUtils.isEmpty(icon)) {
            Uri uri = Uri.parse(icon);
            iconIV.setImageURI(uri);
        }

        TextView contentTV = view.findViewById(R.id.tv_guide_content);
        contentTV.setText(content);
    }

    /**
     * Passing values through setArguments rather than fields lets them survive when the framework
     * re-creates the fragment.
     */
    public static DeviceConfigGuideFragment newInstance(String title, String icon, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_CONFIG_GUIDE_TITLE, title);
        bundle.putString(DEVICE_CONFIG_GUIDE_ICON, icon);
        bundle.putString(DEVICE_CONFIG_GUIDE_CONTENT, content);
        DeviceConfigGuideFragment fragment = new DeviceConfigGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
