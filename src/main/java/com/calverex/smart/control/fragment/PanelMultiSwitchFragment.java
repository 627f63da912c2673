/*
 * Shows one switch as a background image and a name from panel_multi_switch_item. newInstance
 * packs the drawable resource, name and index into the argument bundle. onCreate reads them back
 * into fields, and onCreateView inflates the layout, tags the root with the index and fills the
 * views from those fields, so the fields must be set before onCreateView runs. The click listener
 * and the lifecycle overrides only report events to the Sensors Analytics tracking helpers, each
 * after calling super.
 */
package com.calverex.smart.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.control.R;

public class PanelMultiSwitchFragment extends Fragment {
    private int drawable;
    private String switchName;
    private int index;

    public static PanelMultiSwitchFragment newInstance(int drawable,String switchName,int index){
        Bundle args = new Bundle();
        // The drawable resource id is stored under the key "url". onCreate reads that same key, so
        // both must change together.
        args.putInt("url" ,drawable);
        args.putString("switchName",switchName);
        args.putInt("index",index);
        PanelMultiSwitchFragment fragment =new PanelMultiSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built with the no-arg constructor instead of
        // newInstance, the fields keep their defaults: drawable 0, switchName null and index 0.
        if (getArguments() != null){
            drawable = getArguments().getInt("url");
            switchName = getArguments().getString("switchName");
            index = getArguments().getInt("index");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.panel_multi_switch_item, container, false);
        // The index is boxed as an Integer tag, so code that holds only the root view can read
        // back which switch it shows.
        root.setTag(index);
        initView(root);
        return root;
    }

    private void initView(View v){
        ImageView mImageView = v.findViewById(R.id.iv_panel_multi_switch_iv);
        TextView mTextView = v.findViewById(R.id.tv_panel_multi_switch_tv);
        // This sets the background, not the image source. With drawable 0, setBackgroundResource
        // removes any background instead of failing.
        mImageView.setBackgroundResource(drawable);
        mTextView.setText(switchName);
        // The listener only records the click with the tracker and does nothing else on tap.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each tracked override calls super first and then reports, so the tracker sees the state
     * after the framework has updated it.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
