/*
 * Shows the tips screen for adding a smart home device. createBinding inflates the layout and
 * requires the next, problem and rb views to exist, then builds the binding from the root alone.
 * reloadData attaches no behaviour.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityAddSmartHomeTipsBinding;

@Route(path = "/view/addSmartHomeTips")
public class AddSmartHomeTipsActivity extends AppBaseActivity {

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_smart_home_tips, null, false);
        // id tracks the current lookup, so a missing next, problem or rb view is named in the
        // exception thrown below.
        int id = R.id.next;
        TextView next = ViewBindings.findChildViewById(view, id);
        if (next != null) {
            id = R.id.problem;
            TextView problem = ViewBindings.findChildViewById(view, id);
            if (problem != null) {
                id = R.id.rb;
                RadioButton rb = ViewBindings.findChildViewById(view, id);
                if (rb != null) {
                    // The three views are only checked for presence; the binding receives just the
                    // root LinearLayout.
                    return new ActivityAddSmartHomeTipsBinding((LinearLayout) view);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_smart_home_tips;
    }

    @Override
    public final int getTitleResId() {
        // Returns a title resource id of 0, unlike the other screens in this package, which return
        // a string resource.
        return 0;
    }

    @Override
    public final void reloadData() {

    }
}
