package com.aldetec.hanwei.common.widgets.sticklist;

import com.belnovia.library.adapter.base.BaseMultiItemQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter of a list with section header rows and data rows. Subclasses register the layout of
 * each row type in registerItemTypes, which runs when the adapter is made.
 */
public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        registerItemTypes();
    }

    /** Calls addItemType once for every row type of the list. */
    public abstract void registerItemTypes();
}
