package com.calverex.smart.map.mvp.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.map.mvp.model.IMapModel;
import com.calverex.smart.map.mvp.view.IMapView;

/** The map presenter of screens that show the map as a fragment. */
public class MapFragmentPresenter extends BaseMapPresenter<Fragment> {

    public MapFragmentPresenter(Context context, IMapView mapView) {
        super(context, mapView);
    }

    @Nullable
    @Override
    public IMapModel<Fragment> getAMapModel(@NonNull AbsAmapService absAmapService) {
        return absAmapService.getMapFragmentModel(mContext, mHandler);
    }

    @Nullable
    @Override
    public IMapModel<Fragment> getGoogleMapModel(@NonNull AbsGoogleMapService absGoogleMapService) {
        return absGoogleMapService.getMapFragmentModel(mContext, mHandler);
    }

    @Nullable
    @Override
    public IMapModel<Fragment> getHuaWeiMapModel(@NonNull AbsHWmapService absHWmapService) {
        return absHWmapService.getMapFragmentModel(mContext, mHandler);
    }
}
