/*
 * Receives clicks from list adapters: leftClick takes a row position, rightClick a third-level
 * bean, type flag and id.
 */
package com.calverex.smart.activator.home.entrance.devicelist.interfaces;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;

import org.jetbrains.annotations.Nullable;

public interface IHandClickCallBack {
    void leftClick(int position);
    void rightClick(@Nullable CategoryLevelThirdBean thirdBean, int type, @Nullable String id);
}
