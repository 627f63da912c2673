package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.condition.ConditionItemList;
import com.calverex.smart.scene.model.condition.LocationCity;
import com.calverex.smart.scene.model.ext.ExtendItem;

import java.util.ArrayList;
import java.util.List;

/** What the cloud tells the scene editor about conditions: the condition kinds, cities, extended conditions. */
public interface IConditionService {

    /** Every condition kind the home can use (isScan: asked from the scan entry; lang: the texts' language). */
    void getConditionAll(long relationId, boolean isScan, String lang, IResultCallback<ConditionItemList> callback);

    /** The extra conditions mini apps add, for this app version. */
    void getExtendConditionsV2(long relationId, String appVersion, IResultCallback<ArrayList<ExtendItem>> callback);

    void getLocalByCityId(long cityId, IResultCallback<LocationCity> callback);

    void getLocalByCoordinate(String lat, String lon, IResultCallback<LocationCity> callback);

    /** Every city weather conditions can name, in the language given. */
    void getLocalCityAll(String lang, IResultCallback<List<LocationCity>> callback);

    /** Tells the cloud whether the app may locate the phone, with the position when it may. */
    void reportPermissionAndLatlon(boolean granted, String lat, String lon);
}
