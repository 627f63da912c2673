package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;
import android.widget.Toast;

import com.belnovia.belnovia.R;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

/**
 * The screen side of pinning a shortcut, over the screen that asked: a request goes on to the
 * presenter, and the outcome is told in a toast.
 */
public class ViewDecorator implements Contract.View {

    private final Context mContext;
    private Contract.Presenter mPresenter;

    public ViewDecorator(Context context) {
        mContext = context;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRequestPinShortcut(IShortcutPlugin.Params params) {
        mPresenter.createPinShortcut(params);
    }

    @Override
    public void onHasPinnedShortcut(IShortcutPlugin.Params params) {
        Toast.makeText(mContext, R.string.shortcut_already_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShortcutCreateSuccess() {
        Toast.makeText(mContext, R.string.shortcut_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShortcutCreateFailed() {
        Toast.makeText(mContext, R.string.shortcut_add_failed, Toast.LENGTH_SHORT).show();
    }
}
