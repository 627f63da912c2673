/*
 * Implements ViewBinding for this fragment layout without stored views; getRoot returns null.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppFragmentHomeServiceBinding implements ViewBinding {
    @NonNull

    @Override
    public final View getRoot() {
        return null;
    }
}
