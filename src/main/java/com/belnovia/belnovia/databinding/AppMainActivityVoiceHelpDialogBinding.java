/*
 * Implements ViewBinding without fields, constructor or bind method, and its getRoot hands back
 * null.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppMainActivityVoiceHelpDialogBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
