/*
 * Serializable product details: nullable name and icon strings plus two flags, read through final
 * getters that use the get prefix even for booleans.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Final class, so it cannot be subclassed.
 */
public final class ProductInfoBean implements Serializable {
    /**
     * product name
     */
    @Nullable
    private String name;
    /**
     * product icon
     */
    @Nullable
    private String icon;
    /**
     * if has auth
     */
    private boolean whetherHasAuth = true;
    /**
     * if supported 5g
     */
    private boolean support5G;

    @Nullable
    public final String getName() {
        return name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getIcon() {
        return icon;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    /**
     * Reads true on a new instance until setWhetherHasAuth(false) is called, whereas support5G
     * starts false.
     */
    public final boolean getWhetherHasAuth() {
        return whetherHasAuth;
    }

    public final void setWhetherHasAuth(boolean whetherHasAuth) {
        this.whetherHasAuth = whetherHasAuth;
    }

    public final boolean getSupport5G() {
        return support5G;
    }

    public final void setSupport5G(boolean support5G) {
        this.support5G = support5G;
    }

    @NotNull
    @Override
    public String toString() {
        // Leaves strings unquoted, so a null name prints as name=null; a space sits before the
        // comma ahead of support5G.
        return "ProductInfoBean(name=" + name + ", icon=" + icon + ", whetherHasAuth=" + whetherHasAuth + " , support5G=" + support5G + ')';
    }
}
