/*
 * Matches an incoming data-point report to this rule and converts its integer value into a display
 * string. accept needs the report's dp id to equal originId and its payload to pass the DpHelperKt
 * type check for the capability. translate appends the unit of the first key point to
 * translateWithoutUnit. translateWithoutUnit reuses the previous result when the value repeats,
 * and translateByType does the capability-specific arithmetic. Equality and hashing use id alone.
 */
package com.calverex.smart.dp.extended.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.dp.extended.ext.DpHelperKt;
import com.calverex.smart.dp.parser.api.INumDp;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Dp Translate rule.
 */
public final class DpTranslateRule implements Serializable {
    /**
     * Dp ability unique identity used in current device.
     */
    private String id;
    /**
     * Rule capability
     */
    private String capability;
    /**
     * Key points
     */
    private List<DpKeyPoint> mKeyPoints;
    /**
     * Matching origin dp id.
     */
    private String originId;

    /**
     * Single-entry cache for translateWithoutUnit. Being transient, it is reset to 0 and null
     * after deserialization, and a null lastTransform means nothing is cached.
     */
    private transient int lastValue;

    private transient String lastTransform;

    /**
     * Empty or null payloads are rejected before originId is read, but originId itself must be set
     * or equals throws.
     */
    public boolean accept(String dpId, String dpData) {
        if (TextUtils.isEmpty(dpData)) {
            return false;
        }
        return originId.equals(dpId) && isSameType(dpData);
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isSameType(String dpData) {
        // Unknown capabilities fall through to false, while a null capability throws on the
        // switch.
        switch (capability) {
            case "mattertemp":
            case "mattertemp1":
                if (DpHelperKt.isMatterColorTempDp(dpData)) {
                    return true;
                }
                break;
            case "temp":
                if (DpHelperKt.isColorTempDp(dpData)) {
                    return true;
                }
                break;
            case "thousand":
                if (DpHelperKt.isBrightDp(dpData)) {
                    return true;
                }
                break;
            default:
        }
        return false;
    }

    /**
     * Rules with the same id are equal even when their capability, key points or originId differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DpTranslateRule.class != o.getClass()) return false;
        DpTranslateRule rule = (DpTranslateRule) o;
        return TextUtils.equals(id, rule.id);
    }

    public String getCapability() {
        return capability;
    }

    public String getId() {
        return id;
    }

    public List<DpKeyPoint> getKeyPoints() {
        return mKeyPoints;
    }

    public String getOriginId() {
        return originId;
    }

    /**
     * Reads the first key point, so it throws if the key point list is empty or null.
     */
    public String getUnit() {
        return mKeyPoints.get(0).getUnit();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyPoints(List<DpKeyPoint> keyPoints) {
        this.mKeyPoints = keyPoints;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String translate(@NonNull String dpData, @Nullable INumDp dp, int value) {
        return translateWithoutUnit(dpData, dp, value) + getUnit();
    }

    public String translateWithoutUnit(@NonNull String dpData, @Nullable INumDp dp, int value) {
        // The cache key is the value alone. A repeated value returns the stored string even if
        // dpData or dp differ, and a null result is never reused because lastTransform stays null.
        if (lastValue == value && lastTransform != null) {
            return lastTransform;
        }
        lastValue = value;
        lastTransform = translateByType(dpData, dp, value);
        return lastTransform;
    }

    private String translateByType(@NonNull String dpData, @Nullable INumDp dp, int value) {
        switch (capability) {
            case "mattertemp1":
            case "mattertemp":
                // Index 0 is treated as the high end and index 1 as the low end of the range.
                DpKeyPoint highKp = getKeyPoints().get(0);
                DpKeyPoint lowKp = getKeyPoints().get(1);
                // Rounds 1000000/value, then places it between the two display values. For
                // example, value 250 gives 4000, and with low 2700 and high 6500 the fraction is
                // 1300/3800, about 0.342.
                float progressF = (float) (Math.round(1000000f / value) - lowKp.getDisplayValue())/(float) (highKp.getDisplayValue() - lowKp.getDisplayValue());
                int progress;
                if (this.capability.equals("mattertemp")) {
                    progress= Math.round(progressF * 100);
                }else {
                    // Maps fractions from 0 to 1 onto 1 to 100 instead of 0 to 100. The 0.342
                    // example gives round(33.87)+1 = 35, where "mattertemp" gives 34.
                    progress=Math.round(progressF * 99) + 1;
                }

                L.d("DpTranslateRule", "matter progress:" + progress);
                return String.valueOf(progress);
            case "thousand":
            case "temp":
                // The computation is delegated to DpHelperKt.calculateTemp with all key points,
                // and the result is floored before conversion to an int string.
                int calculateTemp = (int) Math.floor(DpHelperKt.calculateTemp(value, getKeyPoints()));
                return String.valueOf(calculateTemp);
            default:
                return null;
        }
    }
}
