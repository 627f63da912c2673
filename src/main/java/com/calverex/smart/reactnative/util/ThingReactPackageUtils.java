package com.calverex.smart.reactnative.util;

import android.app.Application;

import com.calverex.smart.rnplugin.trctavsmanager.TRCTAVSManagerPackage;
import com.calverex.smart.rnplugin.trctbeaconscanadvmanager.TRCTBeaconScanAdvManagerPackage;
import com.calverex.smart.rnplugin.trctcameraviewmotionmanager.TRCTCameraViewMotionManagerPackage;
import com.calverex.smart.rnplugin.trctchartmarker.TRCTChartMarkerPackage;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.TRCTGestureLockViewManagerPackage;
import com.calverex.smart.rnplugin.trctgidmanager.TRCTGIDManagerPackage;
import com.calverex.smart.rnplugin.trcthomedevmanager.TRCTHomeDevManagerPackage;
import com.calverex.smart.rnplugin.trcthomemanager.TRCTHomeManagerPackage;
import com.calverex.smart.rnplugin.trctnewtopbar.TRCTNewTopBarPackage;
import com.calverex.smart.rnplugin.trctnumberpicker.TRCTNumberPickerPackage;
import com.calverex.smart.rnplugin.trctqqwebview.TRCTQQWebViewPackage;
import com.calverex.smart.rnplugin.trctroutegatewaymanager.TRCTRouteGatewayManagerPackage;
import com.calverex.smart.rnplugin.trctchartsmanager.TRCTChartsManagerPackage;
import com.calverex.smart.rnplugin.trctscenepanelmanager.TRCTScenePanelManagerPackage;
import com.calverex.smart.rnplugin.trctslider.TRCTSliderPackage;
import com.calverex.smart.rnplugin.trctstandardgroupmanager.TRCTStandardGroupManagerPackage;
import com.calverex.smart.rnplugin.trctswitch.TRCTSwitchPackage;
import com.calverex.smart.rnplugin.trctthememanager.TRCTThemeManagerPackage;
import com.calverex.smart.rnplugin.trctthingcameraplayer.TRCTThingCameraPlayerPackage;
import com.calverex.smart.rnplugin.trcttopbar.TRCTTopBarPackage;
import com.calverex.smart.rnplugin.trctusermanager.TRCTUserManagerPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.List;

/** The packages every panel's React host loads: React Native's main package and the panel plugins. */
public final class ThingReactPackageUtils {

    private ThingReactPackageUtils() {
    }

    /** A new mutable list on each call, so callers can append their own packages. */
    public static List<ReactPackage> getPackages(Application application) {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new TRCTNumberPickerPackage());
        packages.add(new TRCTSliderPackage());
        packages.add(new TRCTSwitchPackage());
        packages.add(new TRCTThingCameraPlayerPackage());
        packages.add(new TRCTHomeManagerPackage());
        packages.add(new TRCTGIDManagerPackage());
        packages.add(new TRCTUserManagerPackage());
        packages.add(new TRCTThemeManagerPackage());
        packages.add(new TRCTBeaconScanAdvManagerPackage());
        packages.add(new TRCTAVSManagerPackage());
        packages.add(new TRCTHomeDevManagerPackage());
        packages.add(new TRCTNewTopBarPackage());
        packages.add(new TRCTGestureLockViewManagerPackage());
        packages.add(new TRCTQQWebViewPackage());
        packages.add(new TRCTTopBarPackage());
        packages.add(new TRCTChartMarkerPackage());
        packages.add(new TRCTRouteGatewayManagerPackage());
        packages.add(new TRCTStandardGroupManagerPackage());
        packages.add(new TRCTCameraViewMotionManagerPackage());
        packages.add(new TRCTChartsManagerPackage());
        packages.add(new TRCTScenePanelManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctspeakermanager.TRCTSpeakerManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctblefilepushmanager.TRCTBleFilePushManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctbleextdevicemanager.TRCTBleExtDeviceManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctsensorsdbmanager.TRCTSensorsDBManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctlasermap.TRCTLaserMapPackage());
        packages.add(new com.calverex.smart.rnplugin.trcttypemapmanager.TRCTTypeMapManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trctvisionmanager.TRCTVisionManagerPackage());
        packages.add(new com.calverex.smart.rnplugin.trcthealthcentermanager.TRCTHealthCenterManagerPackage());
        packages.add(new com.calverex.smart.bluemesh.manager.ThingRCTMeshPanelPackage());
        return packages;
    }
}
