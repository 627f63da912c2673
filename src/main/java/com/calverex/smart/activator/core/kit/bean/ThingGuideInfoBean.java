/*
 * Wraps the list of ThingGuideConfigBean entries for the pairing lead. The getter and setter pass
 * the same list reference through unchanged, and the list is null until set.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class ThingGuideInfoBean {
    private List<ThingGuideConfigBean> activatorLeadList;

    @NonNull
    @Override
    public String toString() {
        return "ThingGuideInfoBean{" +
                "activatorLeadList=" + activatorLeadList +
                '}';
    }

    public List<ThingGuideConfigBean> getActivatorLeadList() {
        return activatorLeadList;
    }

    public void setActivatorLeadList(List<ThingGuideConfigBean> activatorLeadList) {
        this.activatorLeadList = activatorLeadList;
    }
}
