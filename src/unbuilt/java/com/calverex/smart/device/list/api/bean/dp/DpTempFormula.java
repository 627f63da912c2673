/*
 * A data-point translation rule that converts a numeric dp value into a target unit and formats
 * it. translate first asks the translator for the target unit. If that unit equals the dp's own
 * unit, the dp's display status is returned unchanged. Otherwise DpHelperKt.calculate computes the
 * value from this rule, and format prints it with a DecimalFormat cached per scale that rounds up
 * or down depending on upperRound. Equality and hashing use only srcUnits and dstUnits, and fields
 * marked serialize=false stay out of the JSON output.
 */
package com.calverex.smart.device.list.api.bean.dp;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.device.list.api.data.IDpTranslator;
import com.calverex.smart.device.list.api.dp.parser.IDpTranslateRule;
import com.calverex.smart.dp.parser.api.INumDp;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DpTempFormula implements IDpTranslateRule {
    /**
     * Must be set through setTranslator before getUnit or translate runs, because both call it
     * without a null check.
     */
    @JSONField(serialize = false)
    private IDpTranslator mTranslator;
    private List<String> srcUnits;
    private List<String> dstUnits;
    private boolean upperRound;
    private List<DpTempFormula.Rule> rules;
    @JSONField(serialize = false)
    private String pattern;
    @JSONField(serialize = false)
    private SparseArray<DecimalFormat> mDecimalFormatSparseArray;

    public String format(double value, int scale, String suffix) {
        if (mDecimalFormatSparseArray == null) {
            mDecimalFormatSparseArray = new SparseArray<>(3);
        }
        DecimalFormat decimalFormat = mDecimalFormatSparseArray.get(scale);
        if (decimalFormat == null) {
            // Each optional digit is a '#', so scale 0 gives "#" and scale 2 gives "#.##".
            // Trailing zeros are dropped: 21.50 at scale 2 prints "21.5".
            StringBuilder patternBuilder = new StringBuilder("#");
            for (int i = 0; i < scale; i++) {
                if (i == 0) {
                    patternBuilder.append(".");
                }
                patternBuilder.append("#");
            }
            pattern = patternBuilder.toString();
            decimalFormat = new DecimalFormat(pattern);
            mDecimalFormatSparseArray.put(scale, decimalFormat);
            // The rounding mode is fixed when the formatter is cached, so changing upperRound
            // later leaves formatters already cached for a scale as they were. At scale 2, 21.456
            // prints 21.46 under CEILING and 21.45 under FLOOR. -1.234 prints -1.23 under CEILING
            // and -1.24 under FLOOR.
            if (upperRound) {
                decimalFormat.setRoundingMode(RoundingMode.CEILING);
            } else {
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            }
        }
        // The suffix is appended directly, with no space between it and the number.
        return decimalFormat.format(value) + suffix;
    }

    @NonNull
    @Override
    public String getUnit(@NonNull String dst, @NonNull INumDp numDp) {
        String unit = mTranslator.getDst(dst);
        // TextUtils.equals also matches when both units are null.
        if (TextUtils.equals(unit, numDp.getUnit())) {
            return numDp.getUnit();
        }
        // isEmpty covers both null and "", so either case falls through to the empty string.
        if (!TextUtils.isEmpty(unit)) {
            return unit;
        }
        return "";
    }

    @NonNull
    @Override
    public String translate(@NotNull String dst, @NotNull INumDp numDp, int dpValue) {
        String unit = mTranslator.getDst(dst);
        if (TextUtils.equals(unit, numDp.getUnit())) {// replace unit , do not do conversion
            return numDp.getDisplayStatus();
        }
        // The dp scale drives both the calculation and the number of decimals in the output.
        double dstValue = DpHelperKt.calculate(dpValue, numDp.getScale(), this);
        return format(dstValue, numDp.getScale(), unit);
    }

    @NonNull
    @Override
    public String translateNoUnit(@NonNull String dst, @NonNull INumDp numDp, int dpValue) {
        // Unlike translate, this skips the same-unit check, so the calculation runs even when the
        // units match.
        double dstValue = DpHelperKt.calculate(dpValue, numDp.getScale(), this);
        return format(dstValue, numDp.getScale(), "");
    }

    public List<String> getDstUnits() {
        return dstUnits;
    }

    public List<DpTempFormula.Rule> getRules() {
        return rules;
    }

    public List<String> getSrcUnits() {
        return srcUnits;
    }

    public boolean isUpperRound() {
        return upperRound;
    }

    public void setDstUnits(List<String> dstUnits) {
        this.dstUnits = dstUnits;
    }

    public void setRules(List<DpTempFormula.Rule> rules) {
        this.rules = rules;
    }

    public void setSrcUnits(List<String> srcUnits) {
        this.srcUnits = srcUnits;
    }

    @Override
    public void setTranslator(IDpTranslator translator) {
        mTranslator = translator;
    }

    public void setUpperRound(boolean upperRound) {
        this.upperRound = upperRound;
    }

    /**
     * One step of the formula, an action name paired with a numeric value, read through getRules.
     */
    public static class Rule {
        private String action;

        private double value;

        public String getAction() {
            return action;
        }

        public double getValue() {
            return value;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an instance of a subclass never equals one of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        DpTempFormula a = (DpTempFormula) o;
        // rules and upperRound are left out, so formulas with the same units but different rules
        // count as equal and have the same hash.
        return Objects.equals(srcUnits, a.srcUnits)
                && Objects.equals(dstUnits, a.dstUnits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(srcUnits, dstUnits);
    }

}
