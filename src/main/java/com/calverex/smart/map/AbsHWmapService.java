package com.calverex.smart.map;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.map.mvp.model.IMapModel;

/**
 * The Huawei (Petal) Maps map micro service, found through MicroContext by this class's name; the app has a
 * map of this kind when it is registered.
 */
public abstract class AbsHWmapService extends MicroService {

    /** A map of this kind shown as a fragment; its results go to handler. */
    public abstract IMapModel<Fragment> getMapFragmentModel(Context context, SafeHandler handler);

    /** A map of this kind shown as a plain view; its results go to handler. */
    public abstract IMapModel<View> getMapViewModel(Context context, SafeHandler handler);
}
