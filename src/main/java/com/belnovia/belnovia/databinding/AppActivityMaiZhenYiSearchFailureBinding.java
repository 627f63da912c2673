/*
 * Satisfies the ViewBinding interface only; it declares no fields, and getRoot returns null on
 * each call.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityMaiZhenYiSearchFailureBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
