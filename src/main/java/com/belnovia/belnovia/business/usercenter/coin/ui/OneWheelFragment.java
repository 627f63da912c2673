/*
 * Hosts a single picker wheel in a fragment. createViewBinding inflates the layout and checks that
 * the wheel view exists. initView2 then builds a LinkageWheelManager over that view from
 * pickerConfig, so pickerConfig must be assigned before the view is created. The nested Builder
 * only holds a fresh PickerConfig and has no link to the fragment.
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
import com.belnovia.belnovia.databinding.FragmentOneWheelBinding;

public class OneWheelFragment extends BaseFragment {
    public PickerConfig pickerConfig;
    public LinkageWheelManager wheelManager;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with no parent, so the root's XML layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_one_wheel, null, false);
        // Fails fast with an exception naming the missing ID when the layout lacks the wheel; the
        // root must be a ConstraintLayout for the cast that follows.
        if (ViewBindings.findChildViewById(view, R.id.common_date_wheel_1) == null) {
            String resourceName = view.getResources().getResourceName(R.id.common_date_wheel_1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FragmentOneWheelBinding((ConstraintLayout) view);
    }

    @Override
    public final void initView2(View view) {
        // pickerConfig is read at this moment, so a config assigned later has no effect on this
        // manager.
        wheelManager = new LinkageWheelManager(view, pickerConfig);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_one_wheel;
    }

    public static class Builder {
        public PickerConfig config;

        public Builder() {
            config = new PickerConfig();
        }
    }
}
