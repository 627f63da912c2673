/*
 * Binds the account screen layout, whose root is a RelativeLayout holding one RecyclerView. Either
 * inflate overload ends in bind, which looks up the list by id and builds the binding. Callers
 * whose view is already inflated can call bind directly.
 */
package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

/** 账号 */
public final class ActivitySmartHomeContentAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView accountList;

    public ActivitySmartHomeContentAccountBinding(@NonNull RelativeLayout rootLayout,
                                                   @NonNull RecyclerView accountList) {
        this.rootLayout = rootLayout;
        this.accountList = accountList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent and false, so the view comes back detached and without layout params taken
     * from a parent.
     */
    @NonNull
    public static ActivitySmartHomeContentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmartHomeContentAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always deferred. The parent is passed so its LayoutParams apply, and
        // addView runs only when asked. With attachToParent true the parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_smart_home_content_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the account list; a layout without it is named in a NullPointerException.
     */
    @NonNull
    public static ActivitySmartHomeContentAccountBinding bind(@NonNull View rootView) {
        int id = R.id.account_list;
        RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
        if (accountList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast, so a layout whose top view is not a RelativeLayout fails here with
        // ClassCastException.
        return new ActivitySmartHomeContentAccountBinding((RelativeLayout) rootView, accountList);
    }
}
