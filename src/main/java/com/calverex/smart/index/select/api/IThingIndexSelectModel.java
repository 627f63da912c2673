package com.calverex.smart.index.select.api;

/**
 * The dialog side the list adapters report to: an entry was picked, or the located row was tapped.
 */
public interface IThingIndexSelectModel {
    void dismissAndPick(int position, IThingOptionEntity option);

    void locate();
}
