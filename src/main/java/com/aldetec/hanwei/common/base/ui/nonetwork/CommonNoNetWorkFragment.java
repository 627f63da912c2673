/*
 * Shows the no-network screen from a fixed layout and turns a tap on its image into a retry
 * request, passed to whatever listener the host has put in callBack.
 */
package com.aldetec.hanwei.common.base.ui.nonetwork;

import android.view.View;
import android.widget.ImageView;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @Description: 无网络状态界面
 */
public class CommonNoNetWorkFragment extends BaseFragment {

    /**
     * May stay null; a tap then only reaches the click tracking below.
     */
    public OnNoNetWorkCallBack callBack;

    @Override
    public final void initView2(View root) {

        ((ImageView) root.findViewById(R.id.img_have_no_network)).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onRetry();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_fragment_no_network;
    }

    public interface OnNoNetWorkCallBack {

        void onRetry();
    }
}
