package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationDeviceStatusChangeListener;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** Where the relation service gets its spaces from (the home SDK), and hears their changes. */
public interface IRelationInjector {
    void getRelationList(IThingResultCallback<List<RelationBean>> callback);

    /** Listens to the devices of space gid (the one now current). */
    void reInject(long gid, IRelationDeviceStatusChangeListener listener);

    void unInject(IRelationDeviceStatusChangeListener listener);

    void registerRelationChangeListener(IRelationChangeListener listener);

    void unregisterRelationChangeListener(IRelationChangeListener listener);

    void onDestroy();
}
