/*
 * Hosts two picker wheels in a fragment. createViewBinding checks that both wheel views exist in
 * the inflated layout. initView2 builds a LinkageWheelManager from pickerConfig, which must be set
 * before the view is created. BankAddressClickListener later reads the first and second wheel
 * indexes from wheelManager.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelManager;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.FragmentTwoWheelBinding;

public class TwoWheelFragment extends BaseFragment {
    public PickerConfig pickerConfig;
    public LinkageWheelManager wheelManager;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_two_wheel, null, false);
        // missingId tracks the first wheel found absent. It starts at wheel 1 and moves to wheel 2
        // once wheel 1 is found, and a binding is returned only when both exist. For example, a
        // layout with wheel 1 but no wheel 2 throws naming wheel 2.
        int missingId = R.id.common_date_wheel_1;
        if (ViewBindings.findChildViewById(view, R.id.common_date_wheel_1) != null) {
            missingId = R.id.common_date_wheel_2;
            if (ViewBindings.findChildViewById(view, R.id.common_date_wheel_2) != null) {
                return new FragmentTwoWheelBinding((ConstraintLayout) view);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView2(View view) {
        // wheelManager stays null until this runs, and it is built from whatever pickerConfig
        // holds at this moment.
        wheelManager = new LinkageWheelManager(view, pickerConfig);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_two_wheel;
    }

    /**
     * Holds a new PickerConfig for callers to fill; it neither creates nor configures the
     * fragment.
     */
    public static class Builder {
        public PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }
    }
}
