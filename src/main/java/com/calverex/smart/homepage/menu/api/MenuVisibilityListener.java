/*
 * Callback that receives one boolean for a menu item's visibility.
 */
package com.calverex.smart.homepage.menu.api;

public interface MenuVisibilityListener {
    void visible(boolean visible);
}
