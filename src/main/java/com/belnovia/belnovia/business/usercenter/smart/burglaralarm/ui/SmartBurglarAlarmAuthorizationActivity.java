/*
 * Binding screen opened by /view/smartBurglarAlarmAuthorization with an authorization code in its
 * extras. reloadData gets the activity-scoped SmartBurglarAlarmViewModel, passes its deviceInfo
 * updates to ResultObserver, and wires the authorization row and the cancel text to
 * AuthorizationClickListener with flags 0 and 1. createBinding checks five views and keeps the
 * root plus three of them.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.SmartBurglarAlarmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmAuthorizationBinding;

/**
 * @desc 智能设备扫码绑定页面
 */
@Route(path = "/view/smartBurglarAlarmAuthorization")
public class SmartBurglarAlarmAuthorizationActivity extends AppBaseActivity {

    public static final int defaultFlag = 0;
    /**
     * Filled from smart_authorization_code by the matching $$ARouter$$Autowired class; stays null
     * when the extra is absent.
     */
    @Autowired(name = "smart_authorization_code")
    public String authorizationCode;
    /**
     * Null until reloadData runs.
     */
    public SmartBurglarAlarmViewModel viewModel;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_bind_equipment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_burglar_alarm_authorization;
    }

    @Override
    public final void reloadData() {
        // Shared per activity through ViewModelProvider, so its data survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(SmartBurglarAlarmViewModel.class);
        viewModel.deviceInfo.observe(this, new ResultObserver(this, 16));

        ((ActivitySmartBurglarAlarmAuthorizationBinding) binding).rlAuthorization.setOnClickListener(new AuthorizationClickListener(this, 0));
        ((ActivitySmartBurglarAlarmAuthorizationBinding) binding).tvCancel.setOnClickListener(new AuthorizationClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_burglar_alarm_authorization, null, false);
        int missingId = R.id.iv_security_housekeeper_economic;
        // missingId always names the view currently being checked, so the first absent one is
        // reported. For example, if tv_cancel is missing, the message names tv_cancel even though
        // the earlier views were found.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_security_housekeeper_economic) != null) {
            missingId = R.id.rl_authorization;
            RelativeLayout authorizationLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_authorization);
            if (authorizationLayout != null) {
                missingId = R.id.scan;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.scan) != null) {
                    missingId = R.id.tv_cancel;
                    TextView cancelText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                    if (cancelText != null) {
                        missingId = R.id.v_top_line;
                        View topLine = ViewBindings.findChildViewById(view, R.id.v_top_line);
                        if (topLine != null) {
                            // iv_security_housekeeper_economic and scan only have to exist; the
                            // binding keeps the root, the authorization row, the cancel text and
                            // the top line.
                            return new ActivitySmartBurglarAlarmAuthorizationBinding((ConstraintLayout) view,
                                    authorizationLayout, cancelText, topLine);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
