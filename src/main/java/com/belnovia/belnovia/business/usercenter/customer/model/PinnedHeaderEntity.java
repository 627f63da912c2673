package com.belnovia.belnovia.business.usercenter.customer.model;

import com.belnovia.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a list with section headers: a header row carries its name, a data row its data.
 * The item type picks the row layout.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
