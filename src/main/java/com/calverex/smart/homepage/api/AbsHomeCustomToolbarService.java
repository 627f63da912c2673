/*
 * Contract for a MicroService that supplies a custom home toolbar menu. It reports whether such a
 * menu exists and its int menu id, receives item clicks, and takes a MenuClickProcessor handed in
 * from outside.
 */
package com.calverex.smart.homepage.api;

import android.view.MenuItem;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

public abstract class AbsHomeCustomToolbarService extends MicroService {

    /**
     * 是否只在家庭下显示自定义菜单
     */
    public abstract boolean isShowFamilyOnly();

    /**
     * 设置菜单点击回调处理
     */
    public abstract void setMenuProcessor(@NotNull MenuClickProcessor processor);

    /**
     * 是否支持自定义菜单
     */
    public abstract boolean hasCustomMenu();

    /**
     * 返回自定义菜单的MenuId
     */
    public abstract int getCustomMenu();

    /**
     * 处理菜单点击事件
     */
    public abstract void onMenuClick(@NotNull MenuItem item);
}
