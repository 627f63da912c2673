/*
 * Lets a caller supply its own content manager for one page of a view-pager dialog. It receives
 * the pager manager, the device item, the content type, the custom view bean and the page
 * position. The annotation permits a null result, so callers must handle a page where no manager
 * is returned.
 */
package com.calverex.smart.device.list.api.dp.ui;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.calverex.smart.uispecs.component.dialog.IContentManager;
import com.calverex.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDpCustomContentProvider {
    @Nullable
    public abstract IContentManager provideContentForType(@NotNull ContentViewpagerManager contentViewpagerManager, @NotNull HomeItemUIBean item,
                                                          @NotNull ContentTypeEnum type, @NotNull AbsContentTypeViewBean customContentView, int position);
}
