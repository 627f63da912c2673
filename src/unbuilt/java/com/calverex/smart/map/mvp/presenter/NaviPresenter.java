/*
 * Sets up navigation by picking a navigation model from the registered map services and relaying
 * its events to an INaviView. Foreign accounts try only the Google service. Other accounts try
 * AMap first and fall back to Google, and when neither yields a model a NaviMapModel is used and a
 * toast is shown. The listener installed at construction forwards each model callback to the view
 * unchanged, and the public methods pass lifecycle and route requests straight to the model.
 */
package com.calverex.smart.map.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.R;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.callback.ThingNaviListener;
import com.calverex.smart.map.inter.NaviInitConfig;
import com.calverex.smart.map.inter.NaviModeConfig;
import com.calverex.smart.map.inter.ThingNaviInfo;
import com.calverex.smart.map.inter.ThingNaviLocation;
import com.calverex.smart.map.mvp.model.INaviModel;
import com.calverex.smart.map.mvp.model.NaviMapModel;
import com.calverex.smart.map.mvp.view.INaviView;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.utilscore.ui.ThingToastUtil;

public class NaviPresenter extends BasePresenter {
    private final INaviView naviView;
    private INaviModel naviModel;
    private final Context mContext;

    public NaviPresenter(Context context, INaviView naviView) {
        mContext = context;
        this.naviView = naviView;
        // mContext and naviView must be set first, since model lookup uses the context and the
        // listener uses the view.
        initNaviModel();
    }

    private void initNaviModel() {
        naviModel = getNaviModel();
        // After this fallback naviModel is never null, which the forwarding methods rely on.
        if (naviModel == null) {
            naviModel = new NaviMapModel();
            ThingToastUtil.show(mContext, mContext.getString(R.string.location_map_key_null));
        }
        if (naviModel != null){
            // Each callback is forwarded to naviView with its argument untouched, so the view sees
            // exactly what the model reports.
            naviModel.setNaviListener(new ThingNaviListener() {
            @Override
            public void onLocationChange(ThingNaviLocation naviLocation) {
                naviView.onLocationChange(naviLocation);
            }

            @Override
            public void onNaviInfoUpdate(ThingNaviInfo naviInfo) {
                naviView.onNaviInfoUpdate(naviInfo);
            }

            @Override
            public void onArriveDestination() {
                naviView.onArriveDestination();
            }

            @Override
            public void onCalculateRouteFailure() {
                naviView.onCalculateRouteFailure();
            }

            @Override
            public void onNaviCancel() {
                naviView.onNaviCancel();
            }

            @Override
            public void onNaviInited(boolean isSuc) {
                naviView.onNaviInited(isSuc);
            }

        });
        }
    }

    private INaviModel getNaviModel() {
        // Foreign accounts skip AMap entirely, even if an AMap service is registered.
        if (ThingBaseSdk.isForeignAccount()) {
            return getForeignNaviModel();
        }
        INaviModel model = getAMapNaviModel();
        if (model == null){
            model = getForeignNaviModel();
        }
        return model;
    }

    public void initNavi(Bundle bundle) {
        naviModel.initNavi(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviModel.onDestroy();
    }


    private INaviModel getForeignNaviModel() {
        AbsGoogleMapService absGoogleMapService = (AbsGoogleMapService) MicroServiceManager.getInstance().findServiceByInterface
                (AbsGoogleMapService.class.getName());
        if (absGoogleMapService != null) {
            return absGoogleMapService.getNaviMapModel(mContext, mHandler);
        }else {
            return null;
        }
    }

    private INaviModel getAMapNaviModel() {
        AbsAmapService absAmapService = (AbsAmapService) MicroServiceManager.getInstance().findServiceByInterface(AbsAmapService.class.getName());
        if (absAmapService != null) {
            // A missing key shows a toast but the AMap navigation model is still returned.
            if (checkAmapKey()) {
                ThingToastUtil.show(mContext, mContext.getString(R.string.location_map_key_null));
            }
            return absAmapService.getNaviMapModel(mContext, mHandler);
        }
        return null;
    }

    /**
     * Returns true when the manifest meta-data entry com.amap.api.v2.apikey is missing or empty. A
     * null ApplicationInfo or an unknown package returns false, so no toast follows.
     */
    private boolean checkAmapKey() {
        try {
            ApplicationInfo info = mContext.getPackageManager().
                    getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return false;
            }
            String value = info.metaData.getString("com.amap.api.v2.apikey");
            return TextUtils.isEmpty(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Overload that also hands a NaviInitConfig to the model, alongside the saved state.
     */
    public void initNavi(Bundle savedInstanceState, NaviInitConfig initConfig) {
        naviModel.initNavi(savedInstanceState, initConfig);
    }

    public View getNaviMapView() {
        return naviModel.getNaviMapView();
    }

    public void locationCenter() {
        naviModel.locationCenter();
    }

    public void onPause() {
        naviModel.onPause();
    }


    public void onResume() {
        naviModel.onResume();
    }

    /**
     * Passes only the two points to the model; startNaviWithNaviMode is the variant that adds a
     * NaviModeConfig.
     */
    @Deprecated
    public void startNavi(ThingLatLonPoint start, ThingLatLonPoint end) {
        naviModel.startNavi(start, end);
    }

    /**
     * 开始导航
     * @param start 起始点
     * @param end   终点
     * @param naviModeConfig 导航配置
     */
    public void startNaviWithNaviMode(ThingLatLonPoint start, ThingLatLonPoint end, NaviModeConfig naviModeConfig){
        naviModel.startNaviWithNaviMode(start, end, naviModeConfig);
    }

    public void stopNavi() {
        naviModel.stopNavi();
    }
}
