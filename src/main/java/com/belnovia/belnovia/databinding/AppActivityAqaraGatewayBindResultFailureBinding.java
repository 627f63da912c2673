/*
 * Implements ViewBinding with no fields and no constructor of its own, so instances hold no view
 * references.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityAqaraGatewayBindResultFailureBinding implements ViewBinding {


    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
