/*
 * Hosts the smart authorization step. ARouter fills smartAuthorizationCode from the intent.
 * reloadData then creates an activity-scoped SmartAuthorizationViewModel, observes its
 * appTokenResult through a ResultObserver, and gives the authorization button an
 * ActionClickListener.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartAuthorizationBinding;

@Route(path = "/view/smartAuthorization")
public class SmartAuthorizationActivity extends AppBaseActivity {
    public static final int initialValue = 0;

    /**
     * Set by the generated injector; it stays null when the intent carries no such extra.
     */
    @Autowired(name = "smart_authorization_code")
    public String smartAuthorizationCode;

    /**
     * Null until reloadData runs, so anything that reads it must run after that.
     */
    public SmartAuthorizationViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        return ActivitySmartAuthorizationBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_authorization;
    }

    @Override
    public final int getTitleResId() {
        return R.string.app_activity_smart_authorization;
    }

    @Override
    public final void reloadData() {
        // A ViewModelProvider keyed to this activity returns the same instance for repeated
        // requests, so calling reloadData again reuses the existing ViewModel and its LiveData.
        viewModel = new ViewModelProvider(this).get(SmartAuthorizationViewModel.class);
        viewModel.appTokenResult.observe(this, new ResultObserver(this, 13));

        ((ActivitySmartAuthorizationBinding) binding).authorization.setOnClickListener(
                new ActionClickListener(this, 27)
        );
    }
}
