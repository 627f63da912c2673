package com.calverex.smart.index.select.api;

/**
 * What the user does in the index-select dialog: picks an entry, asks to locate, or cancels.
 */
public interface IThingOptionCallback {
    void onPickCallback(int position, IThingOptionEntity item);

    void onLocateCallback();

    void onCancel();
}
