/*
 * Supplies View-based map models by asking whichever service BaseMapPresenter selected for its map
 * view model, passing mContext and this presenter's mHandler. Each of these methods runs during
 * the base constructor, where mContext is already assigned.
 */
package com.calverex.smart.map.mvp.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.view.IMapView;

public class MapViewPresenter extends BaseMapPresenter<View> {


    public MapViewPresenter(Context context, IMapView mapView) {
        super(context, mapView);
    }

    @Nullable
    @Override
    public IMapModel<View> getAMapModel(@NonNull AbsAmapService absAmapService) {
        return absAmapService.getMapViewModel(mContext, mHandler);
    }

    @Nullable
    @Override
    public IMapModel<View> getGoogleMapModel(@NonNull AbsGoogleMapService absGoogleMapService) {
        return absGoogleMapService.getMapViewModel(mContext, mHandler);
    }

    @Nullable
    @Override
    public IMapModel<View> getHuaWeiMapModel(@NonNull AbsHWmapService absHWmapService) {
        L.d("hw_map", "==MapViewPresenter=absHWMapService==");
        return absHWmapService.getMapViewModel(mContext, mHandler);
    }
}
