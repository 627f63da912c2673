package com.belnovia.library.adapter.base.entity;

/**
 * 多类型条目：getItemType 决定条目使用的布局类型。
 */
public interface MultiItemEntity {
    int getItemType();
}
