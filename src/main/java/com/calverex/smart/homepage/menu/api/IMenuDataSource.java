/*
 * Checks visibility for a menu id with an optional Bundle and reports to an optional listener.
 */
package com.calverex.smart.homepage.menu.api;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public interface IMenuDataSource {
    void checkVisibility(long id, @Nullable Bundle bundle, @Nullable MenuVisibilityListener menuVisibilityListener);
}
