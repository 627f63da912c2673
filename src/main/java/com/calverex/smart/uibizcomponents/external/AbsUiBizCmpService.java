package com.calverex.smart.uibizcomponents.external;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * The UI business component service, found through MicroContext by this class's name: builds a
 * configured component (a view behind the given API class) and hands out a component's feature
 * settings. Null means the caller's native view and defaults apply.
 */
public abstract class AbsUiBizCmpService extends MicroService {

    public abstract <VA> VA newUiBizComponent(Context context, String componentName, Class<VA> viewApiClass);

    public abstract <T> T getFeatureBean(Context context, String componentName, Class<T> featureClass);
}
