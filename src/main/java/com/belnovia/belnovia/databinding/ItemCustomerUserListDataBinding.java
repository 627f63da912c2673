/*
 * Returns from getRoot whatever LinearLayout was last assigned to the public rootLayout field, or
 * null before any assignment; no code here sets it.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomerUserListDataBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
