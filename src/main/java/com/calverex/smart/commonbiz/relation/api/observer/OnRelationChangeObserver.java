package com.calverex.smart.commonbiz.relation.api.observer;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;

import java.util.List;

/** Hears the current space change; the other notices are optional. */
public interface OnRelationChangeObserver {
    void onRelationShift(long gid, String name);

    default void onCurrentRelationNameChanged(String name) {
    }

    /** The current space was removed; isDissolve: by the current user. */
    default void onCurrentRelationRemoved(long gid, String name, boolean isDissolve) {
    }

    default void onNotifyAvailableRelationsChanged(List<RelationBean> relations, RelationBean current) {
    }

    /** The user has no space left; isRelationStillExist: the list came back empty after a removal. */
    default void onNotifyNoneRelation(boolean isRelationStillExist) {
    }
}
