package com.calverex.smart.uispec.list.plug.text;

/** A text row was clicked; gets the row's bean. */
public interface OnTextItemClickListener<T> {
    void onItemClick(T bean);
}
