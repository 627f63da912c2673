package com.calverex.smart.archer.api;

import com.calverex.smart.archer.api.cell.IArcherCell;

/** What a cell may ask of the page that holds it. */
public interface IArcherContainerControl {
    /** Binds the cell's view again (and shows or hides it). */
    void updateCell(IArcherCell cell);

    void showLoading();

    void hideLoading();
}
