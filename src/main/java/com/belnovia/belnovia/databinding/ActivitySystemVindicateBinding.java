/*
 * Implements ViewBinding with no fields and no constructor, so instances hold no view references.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySystemVindicateBinding implements ViewBinding {


    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
