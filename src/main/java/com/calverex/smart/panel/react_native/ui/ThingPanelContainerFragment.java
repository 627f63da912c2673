package com.calverex.smart.panel.react_native.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Hosts a device's React Native panel. The JS engine's native libraries don't load in this build, so the fragment
 * shows a plain page naming the panel and its device, keeps a React context for the panel's native
 * parts, answers permission requests made for the panel, and hands back presses to its listener.
 */
public class ThingPanelContainerFragment extends Fragment {
    public interface OnFragmentBackListener {
        void back(Activity activity);
    }

    private OnFragmentBackListener backListener;
    private ReactContext reactContext;
    private PermissionListener permissionListener;

    public static ThingPanelContainerFragment newInstance(Bundle extra, OnFragmentBackListener listener) {
        ThingPanelContainerFragment fragment = new ThingPanelContainerFragment();
        fragment.setArguments(extra == null ? new Bundle() : extra);
        fragment.backListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        String name = args.getString("extra_panel_name");
        String devId = args.getString("extra_panel_dev_id");
        page.setText((name == null ? "Device panel" : name) + (devId == null ? "" : "\n" + devId));
        return page;
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        if (reactContext == null) {
            reactContext = new ReactContext(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactContext != null && getActivity() != null) {
            reactContext.onHostResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactContext != null) {
            reactContext.onHostPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
    }

    /** The panel's React context; null before the fragment is attached. */
    public ReactContext getReactContext() {
        return reactContext;
    }

    public void onBackPressed() {
        if (backListener != null) {
            backListener.back(getActivity());
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
