/*
 * Screen whose only action is one row that closes it. createBinding inflates the layout and builds
 * the view binding that reloadData later casts to reach that row.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmAuthorizationFailBinding;

@Route(path = "/view/smartBurglarAlarmAuthorizationFail")
public class SmartBurglarAlarmAuthorizationFailActivity extends AppBaseActivity {
    /**
     * Tapping the row only calls finish(), which returns to the screen underneath.
     */
    @Override
    public final void reloadData() {
        ((ActivitySmartBurglarAlarmAuthorizationFailBinding) binding).rlBindAgain.setOnClickListener(v -> finish());
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the layout's own root becomes the
        // binding's root.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_smart_burglar_alarm_authorization_fail, null, false);
        RelativeLayout rlBindAgain = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_bind_again);
        // rl_bind_again is required: if the layout lacks it, an exception naming the resource is
        // thrown instead of building a binding with a null field.
        if (rlBindAgain == null) {
            String resourceName = view.getResources().getResourceName(R.id.rl_bind_again);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ActivitySmartBurglarAlarmAuthorizationFailBinding((LinearLayout) view, rlBindAgain);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_burglar_alarm_authorization_fail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.app_activity_smart_authorization;
    }

    public static final int DEFAULT_FLAG = 0;
}
