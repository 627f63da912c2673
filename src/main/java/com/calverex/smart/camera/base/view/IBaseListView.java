package com.calverex.smart.camera.base.view;

/** A camera settings list screen as its presenter drives it. */
public interface IBaseListView {
    /** Shows these rows in place of the ones shown. */
    void updateSettingList(java.util.List<com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem> list);

    void hideLoading();

    /** Opens the screen of a row. */
    void gotoActivity(android.content.Intent intent);
}
