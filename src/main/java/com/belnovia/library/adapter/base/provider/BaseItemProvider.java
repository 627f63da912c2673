/*
 * Base for one item type in a multi-type list. A subclass supplies the layout, the view type it
 * handles, and convert, which binds one item to a holder at a position.
 */
package com.belnovia.library.adapter.base.provider;

import android.content.Context;

import com.belnovia.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description : ItemProvider基类
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context context;
    public List<T> data;

    /**
     * Empty hook; a subclass overrides it to react when a holder is attached.
     */
    public void onViewAttached(Object holder) {

    }

    public abstract int getLayoutId();

    /**
     * 核心功能
     */
    public abstract void convert(V helper, T item, int position);

    /**
     * ProviderDelegate stores the provider under this key, so two providers with the same value
     * cannot both register.
     */
    public abstract int getItemViewType();
}
