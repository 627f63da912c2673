/*
 * Plain mutable holder for a view and four edge coordinates.
 */
package com.aldetec.hanwei.common.widgets.sticklist.entity;

import android.view.View;

public class ClickBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public View view;
}
