package com.calverex.smart.panelapi;

import com.calverex.smart.api.service.MicroService;
import com.facebook.react.ReactPackage;

/** A service that hands the React Native host one more package to load with the panel's own. */
public abstract class AbsReactPackageLoadService extends MicroService {
    public abstract ReactPackage getLoadReactPackage();
}
