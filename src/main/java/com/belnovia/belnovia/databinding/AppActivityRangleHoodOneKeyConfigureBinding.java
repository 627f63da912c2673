/*
 * A ViewBinding holding no view references, whose getRoot method always returns null despite its
 * @NonNull mark.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityRangleHoodOneKeyConfigureBinding implements ViewBinding {

    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
