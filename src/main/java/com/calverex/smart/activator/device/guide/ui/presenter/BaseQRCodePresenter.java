/*
 * Declares three operations that a QR-code setup presenter must supply: building the code,
 * starting activation and opening help, where the help method's context is marked nullable.
 */
package com.calverex.smart.activator.device.guide.ui.presenter;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

public abstract class BaseQRCodePresenter extends BasePresenter {

    public abstract void createQRCode();

    public abstract void startActivator();

    public abstract void gotoHelpActivity(@Nullable Context context);
}
