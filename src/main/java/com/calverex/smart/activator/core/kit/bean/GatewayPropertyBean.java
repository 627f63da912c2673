/*
 * Serializable gateway settings: an id, an auto-relation flag and a nested GatewaySubNumsBean of
 * per-protocol child counts. No serialVersionUID is declared, so the runtime derives one from the
 * class structure, and changing the fields stops older serialized streams from loading.
 */
package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * Sub gateway quantity limit
 *
 */
public class GatewayPropertyBean implements Serializable {
    /**
     * Gateway ID
     */
    private String gwId;
    /**
     * Automatically hang
     */
    private boolean gwAutoRelation;
    /**
     * Number of child devices
     */
    private GatewaySubNumsBean subMaximum;

    public String getGwId() {
        return gwId;
    }

    public GatewaySubNumsBean getSubMaximum() {
        return subMaximum;
    }

    public boolean isGwAutoRelation() {
        return gwAutoRelation;
    }

    public void setGwAutoRelation(boolean gwAutoRelation) {
        this.gwAutoRelation = gwAutoRelation;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public void setSubMaximum(GatewaySubNumsBean subMaximum) {
        this.subMaximum = subMaximum;
    }

    /**
     * Delegates to subMaximum's own toString for the nested counts, printing null when it is
     * unset.
     */
    @Override
    public String toString() {
        return "GatewayPropertyBean{" +
                "gwId='" + gwId + '\'' +
                ", gwAutoRelation=" + gwAutoRelation +
                ", subMaximum=" + subMaximum +
                '}';
    }
}
