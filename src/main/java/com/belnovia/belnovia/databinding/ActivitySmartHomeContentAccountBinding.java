package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** 账号 */
public final class ActivitySmartHomeContentAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView accountList;

    /**
     * Holds only the root and one list; both are final and fixed at construction.
     */
    public ActivitySmartHomeContentAccountBinding(@NonNull RelativeLayout rootLayout,
                                                   @NonNull RecyclerView accountList) {
        this.rootLayout = rootLayout;
        this.accountList = accountList;
    }

    /**
     * The root is the RelativeLayout, not the list.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
