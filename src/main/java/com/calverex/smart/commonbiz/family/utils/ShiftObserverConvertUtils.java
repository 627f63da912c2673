/*
 * Adapts family-level getters and observers to the relation-based callback interfaces, mapping
 * relation ids back to HomeBean objects. Each adapter checks which family interface the wrapped
 * object implements and forwards only the calls that interface declares, dropping the rest.
 * Relation lists are resolved against the homes list passed in when the observer adapter is
 * created.
 */
package com.calverex.smart.commonbiz.family.utils;

import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class ShiftObserverConvertUtils {

    private static HomeBean find(RelationBean relationBean, List<HomeBean> homeBeans) {
        for (HomeBean homeBean : homeBeans) {
            // Matches by comparing the relation's gid to the home id; returns the first match, or
            // null when no home has that id.
            if (relationBean.getGid() == homeBean.getHomeId()) {
                return homeBean;
            }
        }
        return null;
    }

    private static List<HomeBean> relation2Home(List<RelationBean> relations, List<HomeBean> homeBeans) {
        // The result follows the order of relations and skips any relation with no matching home,
        // so it may be shorter than the input; null or empty input gives an empty list.
        List<HomeBean> home = new ArrayList<>();
        if (relations == null || relations.isEmpty()) {
            return home;
        }
        for (RelationBean relation : relations) {
            HomeBean homeBean = find(relation, homeBeans);
            if (homeBean != null) {
                home.add(homeBean);
            }
        }
        return home;
    }

    public static OnCurrentSpaceGetter currentFamilyGetter2Relation(final OnCurrentFamilyGetter getter) {
        return new OnCurrentSpaceGetter() {
            @Override
            public void onError(String s, String s1, RelationBean relationBean) {
                // Only default getters hear about errors; a missing RelationBean is replaced by a
                // newly constructed one so they still receive a gid and name.
                if (getter instanceof OnCurrentFamilyDefaultGetter) {
                    if (relationBean == null) {
                        relationBean = new RelationBean();
                    }
                    getter.onCurrentFamilyInfoGet(relationBean.getGid(), relationBean.getName());
                }
            }

            @Override
            public void onCurrentFamilyInfoGet(long l, String s) {
                getter.onCurrentFamilyInfoGet(l, s);
            }
        };
    }

    public static OnRelationChangeObserver familyObserver2Relation(final OnFamilyChangeObserver observer,
                                                                   final List<HomeBean> homes) {
        // A null observer yields a null adapter rather than one that forwards nothing.
        if (observer == null) {
            return null;
        }
        return new OnRelationChangeObserver() {
            @Override
            public void onCurrentRelationNameChanged(String s) {
                if (observer instanceof OnFamilyChangeExObserver) {
                    ((OnFamilyChangeExObserver) observer).onCurrentFamilyNameChanged(s);
                }
            }

            @Override
            public void onCurrentRelationRemoved(long l, String s, boolean b) {
                if (observer instanceof OnFamilyChangeExObserver) {
                    ((OnFamilyChangeExObserver) observer).onCurrentFamilyRemoved(l, s, b);
                }
            }

            @Override
            public void onNotifyAvailableRelationsChanged(List<RelationBean> list, RelationBean relationBean) {
                if (observer instanceof OnFamilyChangeExObserver2) {
                    ((OnFamilyChangeExObserver2) observer).onNotifyAvailableFamiliesChanged(relation2Home(list, homes), find(relationBean, homes));
                }
            }

            @Override
            public void onNotifyNoneRelation(boolean b) {
                // OnFamilyChangeExObserver2 is tested first, so an observer implementing both
                // interfaces receives only the call carrying the flag.
                if (observer instanceof OnFamilyChangeExObserver2) {
                    ((OnFamilyChangeExObserver2) observer).onNotifyNoneFamily(b);
                } else if (observer instanceof OnFamilyChangeExObserver) {
                    ((OnFamilyChangeExObserver) observer).onNotifyNoneFamily();
                }
            }

            @Override
            public void onRelationShift(long id, String s) {
                // Shift events go to every observer, since onFamilyShift is called on the base
                // type.
                observer.onFamilyShift(id, s);
            }
        };
    }
}
