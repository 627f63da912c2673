/*
 * Backs the authorization-failed route. It inflates ActivitySmartAuthorizationBinding, reuses the
 * authorization screen's title string, and in reloadData wires the binding's authorization button
 * to an ActionClickListener.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartAuthorizationBinding;

@Route(path = "/view/smartAuthorizationFail")
public class SmartAuthorizationFailActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final ViewBinding createBinding() {
        // reloadData casts binding to ActivitySmartAuthorizationBinding to reach the authorization
        // button, so this binding type and that cast must change together.
        return ActivitySmartAuthorizationBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_authorization_fail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.app_activity_smart_authorization;
    }

    @Override
    public final void reloadData() {
        ((ActivitySmartAuthorizationBinding) binding).authorization.setOnClickListener(new ActionClickListener(this, 28));
    }
}
