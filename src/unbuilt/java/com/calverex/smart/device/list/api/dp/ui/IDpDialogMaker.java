/*
 * Produces a complete ShortcutDialog for a device item from its list of content page beans. It is
 * given a FamilyDialogUtils.ConfirmReturnListener, and the returned dialog is declared non-null.
 */
package com.calverex.smart.device.list.api.dp.ui;

import android.content.Context;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.shortcutview.api.ShortcutDialog;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDpDialogMaker {
    @NotNull
    public abstract ShortcutDialog makeDialog(@NotNull Context context, @NotNull HomeItemUIBean item, @NotNull List<? extends ContentViewPagerBean> contentViewBeans, @NotNull FamilyDialogUtils.ConfirmReturnListener confirmReturnListener);
}
