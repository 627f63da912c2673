/*
 * Screen reached by /view/gasAlarmMain that shows two device images. reloadData gets the
 * activity-scoped SmartBurglarAlarmViewModel, passes its devicesStatus updates to a shared
 * ResultObserver, and gives the economic and luxury images an EquipmentActionClickListener with
 * flags 0 and 1. createBinding requires three child views.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.SmartBurglarAlarmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartMyEquipmentBinding;

/**
 * @desc 智能设备列表
 */
@Route(path = "/view/gasAlarmMain")
public class MySmartEquipmentActivity extends AppBaseActivity {

    public static final int defaultFlag = 0;
    /**
     * Set in reloadData and null before it runs.
     */
    public SmartBurglarAlarmViewModel viewModel;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_my_equipment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_my_equipment;
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider(this) returns the same instance for this activity across configuration
        // changes, so repeated reloadData calls reuse its state.
        viewModel = new ViewModelProvider(this).get(SmartBurglarAlarmViewModel.class);
        // The observer is bound to this activity's lifecycle and only receives updates while the
        // activity is at least started.
        viewModel.devicesStatus.observe(this, new ResultObserver(this, 15));

        ((ActivitySmartMyEquipmentBinding) binding).ivSecurityHousekeeperEconomic.setOnClickListener(new EquipmentActionClickListener(this, 0));
        ((ActivitySmartMyEquipmentBinding) binding).ivSecurityHousekeeperLuxury.setOnClickListener(new EquipmentActionClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_my_equipment, null, false);
        // missingId tracks the view being looked up. If both images are found but v_top_line is
        // missing, v_top_line is the one reported.
        int missingId = R.id.iv_security_housekeeper_economic;
        AppCompatImageView economicImage = (AppCompatImageView) ViewBindings.findChildViewById(view,
                R.id.iv_security_housekeeper_economic);
        if (economicImage != null) {
            missingId = R.id.iv_security_housekeeper_luxury;
            AppCompatImageView luxuryImage = (AppCompatImageView) ViewBindings.findChildViewById(view,
                    R.id.iv_security_housekeeper_luxury);
            if (luxuryImage != null) {
                missingId = R.id.v_top_line;
                View topLine = ViewBindings.findChildViewById(view, R.id.v_top_line);
                if (topLine != null) {
                    // The layout root is cast to ConstraintLayout, so a layout with a different
                    // root type throws ClassCastException here.
                    return new ActivitySmartMyEquipmentBinding((ConstraintLayout) view, economicImage, luxuryImage, topLine);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
