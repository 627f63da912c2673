/*
 * Implements ViewBinding with no fields or constructor of its own, so it wraps no views.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 搜索结果 */
public final class ActivitySmartSearchResultBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
