package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

/** The current space (home) of the user, switching it, and hearing it change. */
public interface IRelationService {
    long getCurrentGid();

    String getCurrentName();

    void shiftCurrentRelation(long gid, String name);

    void registerRelationShiftObserver(OnRelationChangeObserver observer);

    void unregisterRelationShiftObserver(OnRelationChangeObserver observer);

    /** Answers from what is known unless ignoreCache or nothing is chosen yet; then asks for the list. */
    void requestCurrentRelationInfo(OnCurrentSpaceGetter getter, boolean ignoreCache);

    void cancelRequestCurrentRelationInfo(OnCurrentSpaceGetter getter);
}
