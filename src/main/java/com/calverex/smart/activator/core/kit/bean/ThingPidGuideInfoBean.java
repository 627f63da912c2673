/*
 * Wraps a list of ThingPidGuideConfigBean entries, passing the reference through unchanged.
 * Serializing it succeeds only if the list and each of its items are serializable.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class ThingPidGuideInfoBean implements Serializable {
    private List<ThingPidGuideConfigBean> guideInfo;

    @NonNull
    @Override
    public String toString() {
        return "ThingPidGuideInfoBean{" +
                "guideInfo=" + guideInfo +
                '}';
    }

    public List<ThingPidGuideConfigBean> getGuideInfo() {
        return guideInfo;
    }

    public void setGuideInfo(List<ThingPidGuideConfigBean> guideInfo) {
        this.guideInfo = guideInfo;
    }
}
