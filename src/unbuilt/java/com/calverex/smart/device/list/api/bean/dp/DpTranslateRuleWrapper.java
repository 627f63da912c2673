/*
 * Adapts an SDK DpTranslateRule to IDpTranslateRule by forwarding calls to the wrapped rule.
 * setTranslator does nothing, so no translator is involved in any result. Equality and hashing
 * follow the wrapped rule, which keeps them consistent with each other.
 */
package com.calverex.smart.device.list.api.bean.dp;

import androidx.annotation.NonNull;

import com.calverex.smart.device.list.api.data.IDpTranslator;
import com.calverex.smart.device.list.api.dp.parser.IDpTranslateRule;
import com.calverex.smart.dp.extended.bean.DpTranslateRule;
import com.calverex.smart.dp.parser.api.INumDp;

import java.io.Serializable;
import java.util.Objects;

public final class DpTranslateRuleWrapper implements IDpTranslateRule, Serializable {
    private final DpTranslateRule mDpTranslateRule;

    public DpTranslateRuleWrapper(final DpTranslateRule dpTranslateRule) {
        this.mDpTranslateRule = dpTranslateRule;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final DpTranslateRuleWrapper that = (DpTranslateRuleWrapper) o;
        // Assumes both wrappers hold a non-null rule, and uses that rule's own equals.
        return that.mDpTranslateRule.equals(mDpTranslateRule);
    }

    /**
     * Not part of the interface: lets callers test a target/unit pair against the wrapped rule
     * directly.
     */
    public boolean accept(String dst, String unit) {
        return mDpTranslateRule.accept(dst, unit);
    }

    @NonNull
    @Override
    public String getUnit(@NonNull String dst, @NonNull INumDp numDp) {
        // dst and numDp are ignored, so the result is the same unit from the wrapped rule on every
        // call.
        return mDpTranslateRule.getUnit();
    }

    @Override
    public int hashCode() {
        // Objects.hash over one element gives 31 plus the wrapped hash, not the wrapped hash
        // itself, which still agrees with equals.
        return Objects.hash(mDpTranslateRule);
    }

    @Override
    public void setTranslator(@NonNull IDpTranslator translator) {
        // ignore
    }

    @NonNull
    @Override
    public String translate(@NonNull String dst, @NonNull INumDp numDp, int dpValue) {
        return mDpTranslateRule.translate(dst, numDp, dpValue);
    }

    @NonNull
    @Override
    public String translateNoUnit(@NonNull String dst, @NonNull INumDp numDp, int dpValue) {
        // Maps onto the wrapped rule's translateWithoutUnit with the same arguments.
        return mDpTranslateRule.translateWithoutUnit(dst, numDp, dpValue);
    }
}
