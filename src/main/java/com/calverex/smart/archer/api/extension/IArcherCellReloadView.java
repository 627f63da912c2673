package com.calverex.smart.archer.api.extension;

import android.view.View;

/** Lets a plugin change a cell's view after each bind, by the cell's name. */
public interface IArcherCellReloadView {
    void rebindView(View view, String name);
}
