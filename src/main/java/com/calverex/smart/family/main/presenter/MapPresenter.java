package com.calverex.smart.family.main.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.map.bean.ThingMapResult;
import com.calverex.smart.map.starter.ThingMapStarter;

/** Takes a home's place from the map page and hands it to the view. */
public class MapPresenter extends BasePresenter {

    private final Context mContext;
    private final IMapView mView;

    public MapPresenter(Context context, IMapView view) {
        super(context);
        mContext = context;
        mView = view;
    }

    public void gotoMap() {
        new ThingMapStarter(mContext).setCallback(new ThingMapStarter.Callback() {
            @Override
            public void onLocationConfirm(@NonNull ThingMapResult result) {
                mView.setLocation(result.getAddress(), result.getLatitude(), result.getLongitude());
            }
        }).start();
    }
}
