/*
 * Builds the parts of a device dialog: the paged content, then a title and a footer. The title and
 * footer methods each take the ContentViewpagerManager returned by provideContent, so the content
 * has to be created before either of them.
 */
package com.calverex.smart.device.list.api.dp.ui;

import android.content.Context;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.calverex.smart.uispecs.component.dialog.IDialogListener;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.dialog.ITitleManager;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDpDialogFactory {
    @NotNull
    public abstract ContentViewpagerManager provideContent(@NotNull Context context, @NotNull HomeItemUIBean item, @NotNull List<? extends ContentViewPagerBean> contentViewBeans, @NotNull IDialogListener dialogListener);

    /**
     * Both the title and the footer may be null, so assembling code must cope with a dialog that
     * has neither.
     */
    @Nullable
    public abstract ITitleManager provideTitle(@NotNull Context context, @NotNull HomeItemUIBean item, @NotNull ContentViewpagerManager contentViewpagerManager);

    @Nullable
    public abstract IFooterManager provideFooter(@NotNull Context context, @NotNull HomeItemUIBean item, @NotNull ContentViewpagerManager contentViewpagerManager);
}
