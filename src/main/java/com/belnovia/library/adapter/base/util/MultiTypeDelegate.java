/*
 * Strategy that maps an item to a view type through getItemType. It sits next to a SparseIntArray
 * of layout ids that is null until assigned.
 */
package com.belnovia.library.adapter.base.util;

import android.util.SparseIntArray;

/**
 * description :多布局Item策略
 */
@SuppressWarnings("unused")
public abstract class MultiTypeDelegate<T> {

    public abstract int getItemType(T t);

    public SparseIntArray layoutIds;

}
