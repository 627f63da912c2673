/*
 * Describes one data-point capability by its vasCode and control key points, and turns it into a
 * DpTranslateRule. getCapability maps a vasCode to a capability name: "bright_value" gives
 * "thousand", the three colour-temperature codes give "temp", and anything else gives null. getId
 * and getRule both depend on that mapping, and getRule builds a rule only when the mapping
 * succeeds and at least two key points are present.
 */
package com.calverex.smart.dp.extended.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * dp ability.
 */
public class DpCapability implements Serializable {
    /**
     * 能力id
     */
    private String vasCode;
    /**
     * 控制点
     */
    private List<DpKeyPoint> keyPoints;

    /**
     * Only stored and read back through its accessors here; neither getId nor getRule looks at it.
     */
    private boolean abilityEnabled;

    public DpCapability() {
    }

    public DpCapability(String vasCode) {
        this.vasCode = vasCode;
    }

    /**
     * Joins the name with the mapped capability, e.g. "light" with "color_temp" gives
     * "light_temp"; an unmapped code gives a suffix of "null".
     */
    public String getId(String dpName) {
        return dpName + '_' + getCapability(vasCode);
    }

    /**
     * The dpId argument becomes the rule's originId, which accept matches against incoming dp ids,
     * and originId becomes the rule's id, which equals and hashCode use.
     */
    public DpTranslateRule getRule(String dpId, String originId) {
        // At least two key points are required because DpTranslateRule's matter translation reads
        // the points at index 0 and index 1.
        if (keyPoints == null || keyPoints.size() < 2) {
            return null;
        }
        String capability = getCapability(vasCode);
        if (capability == null) {
            return null;
        }
        DpTranslateRule rule = new DpTranslateRule();
        rule.setOriginId(dpId);
        rule.setCapability(capability);
        rule.setId(originId);
        // The rule gets this same list reference, so later changes to the list show up in the rule
        // too.
        rule.setKeyPoints(keyPoints);
        return rule;
    }

    /**
     * A switch on a String throws NullPointerException when vasCode is null, so callers must set
     * it first.
     */
    public static String getCapability(String vasCode) {
        switch (vasCode) {
            case "bright_value":
                return "thousand";
            case "color_temp":
            case "color_temp_control":
            case "temp_value":
                return "temp";
            default:
                return null;
        }
    }

    public List<DpKeyPoint> getKeyPoints() {
        return keyPoints;
    }

    public String getVasCode() {
        return vasCode;
    }

    public boolean isAbilityEnabled() {
        return abilityEnabled;
    }

    public void setAbilityEnabled(boolean abilityEnabled) {
        this.abilityEnabled = abilityEnabled;
    }

    public void setKeyPoints(List<DpKeyPoint> keyPoints) {
        this.keyPoints = keyPoints;
    }

    public void setVasCode(String vasCode) {
        this.vasCode = vasCode;
    }

}
