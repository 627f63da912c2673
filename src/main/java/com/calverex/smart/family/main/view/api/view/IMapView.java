package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.android.mvp.view.IView;

/** A screen that takes a home's place from the map. */
public interface IMapView extends IView {
    void setLocation(String name, double latitude, double longitude);

    void saveAddressSuc();

    void saveAddressFail(String errorCode, String error);
}
