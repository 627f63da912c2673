/*
 * Implements ViewBinding and holds no views; its getRoot returns null, so callers receive no root
 * view from it.
 */
package com.aldetec.hanwei.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @Description: 占位的ViewBinding，不持有任何视图
 */
public final class CommonBankcardCameraCropImageViewBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
