/*
 * Supplies the dp UI collaborators: a controller built for a given Context, plus a dialog factory,
 * a custom content provider and a dialog maker. Every result is declared non-null.
 */
package com.calverex.smart.device.list.api.dp.ui;

import android.content.Context;

import com.calverex.smart.device.list.api.ui.IDpController;

import org.jetbrains.annotations.NotNull;

public interface IDpControllerProvider {
    @NotNull
    public abstract IDpController provideDpController(@NotNull Context context);

    @NotNull
    public abstract IDpDialogFactory provideDpDialogFactory();

    @NotNull
    public abstract IDpCustomContentProvider customContentProvider();

    @NotNull
    public abstract IDpDialogMaker providerDialogMaker();
}
