package com.calverex.smart.uispec.list.operate;

/** A row was clicked; gets the row's bean. */
public interface OnItemClickListener<T> {
    void onItemClick(T bean);
}
