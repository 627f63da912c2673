package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calverex.smart.arch.clean.BasePresenter;
import com.calverex.smart.arch.clean.BaseView;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

/** The parts of pinning a shortcut: the screen side, its presenter and the launcher request. */
public interface Contract {

    interface View extends BaseView<Presenter> {
        /** No shortcut of these params is pinned yet: the user asked for one. */
        void onRequestPinShortcut(IShortcutPlugin.Params params);

        /** The launcher already shows a shortcut of these params. */
        void onHasPinnedShortcut(IShortcutPlugin.Params params);

        void onShortcutCreateSuccess();

        void onShortcutCreateFailed();
    }

    interface Presenter extends BasePresenter {
        boolean canPinShortcut(@NonNull Context context, IShortcutPlugin.Params params);

        void createPinShortcut(IShortcutPlugin.Params params);

        boolean hasPinnedShortcut(@NonNull Context context, IShortcutPlugin.Params params);

        boolean isRequestPinShortcutSupported(@NonNull Context context);

        boolean requestPinShortcut(IShortcutPlugin.Params params);
    }

    interface BizModel {
        /** Asks the launcher to pin the shortcut; broadcast is sent once it is pinned. False: not asked. */
        boolean createPinShortcut(IShortcutPlugin.Params params, Intent broadcast);
    }
}
