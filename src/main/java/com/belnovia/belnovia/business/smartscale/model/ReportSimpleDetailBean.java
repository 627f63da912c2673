/*
 * Models a simplified body report: an overall measure score plus a list of report items, each with
 * a value, unit, range bounds, level names and display flags, all bound by fastjson. Private
 * helpers round a number to one decimal place and turn a birth date into a whole-year age clamped
 * to the range 3 to 80.
 */
package com.belnovia.belnovia.business.smartscale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportSimpleDetailBean implements INoProguard {

    @JSONField
    private MeasureBean measure;

    @JSONField
    private List<ReportItemListBean> reportItemList;

    /**
     * Rounds to at most one fractional digit through a string formatted with a dot as decimal
     * separator, e.g. 12.34 gives 12.3. Any output Double.parseDouble cannot read, such as a
     * grouped 1,234.6, gives 0.0.
     */
    private double decimal(double value) {
        double result;
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        numberInstance.setMaximumFractionDigits(1);
        try {
            result = Double.parseDouble(numberInstance.format(value));
        } catch (Exception e) {
            result = 0.0d;
        }
        return result;
    }

    /**
     * Returns the completed years between the given date and now, counting the current year only
     * once this year's month and day of that date have been reached; a null date gives 0 and a
     * future date gives a negative age.
     */
    private int getAgeToDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        // Today's year, month and day are read first because the same Calendar is then reset to
        // the birth date.
        calendar.setTime(new Date());
        // MONTH is zero-based, hence +1.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(date);
        int birthYear = calendar.get(Calendar.YEAR);
        int birthMonth = calendar.get(Calendar.MONTH) + 1;
        int birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts one below the year difference. For example, if the years differ by 30 and the
        // birth date is month 6 day 15, then on month 6 day 14 the result stays 29, and from day
        // 15 or month 7 on it becomes 30.
        int age = (currentYear - birthYear) - 1;
        return (currentMonth > birthMonth || (currentMonth == birthMonth && currentDay >= birthDay)) ? age + 1 : age;
    }

    /**
     * Clamps the whole-year age into the range 3 to 80: 1 becomes 3, 45 stays 45 and 90 becomes
     * 80. A null date returns 0 rather than the lower bound of 3.
     */
    private int calcAge(Date date) {
        int age;
        if (date == null) {
            return 0;
        }
        int ageToDay = getAgeToDay(date);
        if (ageToDay < 3) {
            age = 3;
        } else if (ageToDay <= 80) {
            return ageToDay;
        } else {
            age = 80;
        }
        return age;
    }

    public MeasureBean getMeasure() {
        return this.measure;
    }

    public List<ReportItemListBean> getReportItemList() {
        return this.reportItemList;
    }

    public void setMeasure(MeasureBean measureBean) {
        this.measure = measureBean;
    }

    public void setReportItemList(List<ReportItemListBean> reportItemList) {
        this.reportItemList = reportItemList;
    }

    /**
     * Holds the overall score as a boxed Double, which stays null when the JSON has no score.
     */
    public static class MeasureBean implements INoProguard {

        private Double score;

        public Double getScore() {
            return this.score;
        }

        public void setScore(Double score) {
            this.score = score;
        }
    }

    /**
     * One row of the report; value is held as text, while min, max and boundaries are Doubles.
     */
    public static class ReportItemListBean implements INoProguard {

        /**
         * The annotation repeats the field name, so the JSON key is boundaries.
         */
        @JSONField(name = "boundaries")
        private List<Double> boundaries;

        private String desc;
        /**
         * Boxed Boolean, so it stays null when unset; its accessor pair is getExtend and setExtend
         * rather than an is-prefixed name.
         */
        private Boolean isExtend;
        private String level;

        private List<String> levelNames;

        private Double max;

        private Double min;

        private String name;
        /**
         * Primitive fields such as type, offset, isBodyShape and showBar default to 0 or false
         * when unset, unlike the boxed ones, which stay null.
         */
        private int type;
        private String unit;
        private String value;

        private float offset;
        private boolean isBodyShape;
        private boolean showBar;
        private String icon;

        public List<Double> getBoundaries() {
            return this.boundaries;
        }

        public String getDesc() {
            return this.desc;
        }

        public Boolean getExtend() {
            return this.isExtend;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getLevel() {
            return this.level;
        }

        public List<String> getLevelNames() {
            return this.levelNames;
        }

        public Double getMax() {
            return this.max;
        }

        public Double getMin() {
            return this.min;
        }

        public String getName() {
            return this.name;
        }

        public float getOffset() {
            return this.offset;
        }

        public int getType() {
            return this.type;
        }

        public String getUnit() {
            return this.unit;
        }

        public String getValue() {
            return this.value;
        }

        public boolean isBodyShape() {
            return this.isBodyShape;
        }

        public boolean isShowBar() {
            return this.showBar;
        }

        public void setBodyShape(boolean isBodyShape) {
            this.isBodyShape = isBodyShape;
        }

        public void setBoundaries(List<Double> boundaries) {
            this.boundaries = boundaries;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtend(Boolean isExtend) {
            this.isExtend = isExtend;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLevelNames(List<String> levelNames) {
            this.levelNames = levelNames;
        }

        public void setMax(Double max) {
            this.max = max;
        }

        public void setMin(Double min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setShowBar(boolean showBar) {
            this.showBar = showBar;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
