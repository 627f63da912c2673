/*
 * Single-method callback that receives a new visibility value as an int.
 */
package com.calverex.smart.homepage.api;

public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
}
