/*
 * Holds one step for the horizontal indicator: a name, a lit flag and a failed flag. The indicator
 * counts and places circles by the lit flag and checks the failed flag only for the last node.
 */
package com.belnovia.belnovia.widget.stepview;

import com.aldetec.hanwei.common.base.INoProguard;

public class StepViewNode implements INoProguard {

    private String nodeName;
    private boolean isLight;
    private boolean isFailed;

    public String getNodeName() {
        return nodeName;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
