/*
 * Models the measurement report returned by both the add and detail finger-check endpoints. It
 * holds an overall score and percent, a colour code, hint texts, an optional jump link and a list
 * of per-parameter Detail rows. fastjson binds the snake-case keys through @JSONField and the rest
 * by field name. Each Detail gives a measured value with its normal min and max, a result code and
 * its own colour, so a screen can draw one row per parameter.
 */
package com.belnovia.belnovia.business.health.finger.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.model.BaseBean;

import java.util.List;

public class FingerCheckResultReportBean extends BaseBean {


    /**
     * create_time : 测量时间
     * score ： 测量得分
     * percent ： 测量得分百分制
     * outer_hint ： 外部提示
     * detail
     * target_name ： 测量参数
     * value ： 测量结果
     * result ： 测量结果
     * max ： 指标上限
     * hint ： 提示
     * min : 指标下限
     * color ： 颜色
     */

    @JSONField(name = "create_time")
    private long createTime;

    private int score;

    /**
     * The notes above call this the score scaled to 100; it is parsed independently of score, and
     * nothing here derives one from the other.
     */
    private int percent;

    /**
     * Defaults to 1 when the response omits color, unlike the other int fields, which fall back to
     * 0.
     */
    private int color = 1;

    @JSONField(name = "outer_hint")
    private String outerHint;

    private List<Detail> detail;

    /**
     * jumpUrl and jumpSwitch arrive as separate keys and nothing here ties them together, so a URL
     * may be present while the switch is 0.
     */
    @JSONField(name = "jump_url")
    private String jumpUrl;

    @JSONField(name = "jump_switch")
    private int jumpSwitch;

    /**
     * Separate from outerHint and from each Detail hint; null when the key is absent.
     */
    @JSONField(name = "exceptions_hint")
    private String exceptionsHint;

    public int getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public String getExceptionsHint() {
        return exceptionsHint;
    }

    public int getJumpSwitch() {
        return jumpSwitch;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOuterHint() {
        return outerHint;
    }

    public int getPercent() {
        return percent;
    }

    public int getScore() {
        return score;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public void setExceptionsHint(String exceptionsHint) {
        this.exceptionsHint = exceptionsHint;
    }

    public void setJumpSwitch(int jumpSwitch) {
        this.jumpSwitch = jumpSwitch;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOuterHint(String outerHint) {
        this.outerHint = outerHint;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * One measured parameter, identified by the separate keys targetCode and targetName. Value is
     * held as a float so decimal readings survive parsing.
     */
    public static class Detail extends BaseBean {
        /**
         * target_name ：测试名称
         * value ： 测量值
         * result ： 测量值结果
         * hint : 详细提示
         * max : 正常上限
         * min : 正常下限
         * unit : 单位
         * target_code： 参数名称
         * color ： 颜色
         */

        private String hint;

        /**
         * min and max bound the normal range; for example, value 7.2 with min 3.9 and max 6.1 lies
         * above it, though the verdict itself arrives precomputed in result.
         */
        private float max;

        private float min;
        @JSONField(name = "target_code")
        private String targetCode;
        @JSONField(name = "target_name")
        private String targetName;

        private String unit;

        private float value;

        /**
         * Server-supplied code, 0 when absent; this class never compares value against min or max
         * itself.
         */
        private int result;

        /**
         * Same default of 1 as the report-level color, kept when the row omits the key.
         */
        private int color =1;

        public int getColor() {
            return color;
        }

        public String getHint() {
            return hint;
        }

        public float getMax() {
            return max;
        }

        public float getMin() {
            return min;
        }

        public int getResult() {
            return result;
        }

        public String getTargetCode() {
            return targetCode;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getUnit() {
            return unit;
        }

        public float getValue() {
            return value;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setTargetCode(String targetCode) {
            this.targetCode = targetCode;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

}
