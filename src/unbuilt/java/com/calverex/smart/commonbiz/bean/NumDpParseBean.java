/*
 * Models a single numeric data point whose range, step, scale and unit come from the value schema
 * parsed out of the schema's property JSON. The constructor reads those limits, picks a unit label
 * from the optional display-message map, then calls updateStatus to build the status text as a
 * percentage or as a scaled number with unit. getDps builds the JSON command {dpId: value}, either
 * for a given value or for the current value moved one up or down depending on isAddFlag.
 */
package com.calverex.smart.commonbiz.bean;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.commonbiz.utils.PercentUtil;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NumDpParseBean extends DpParseBean implements INumDpParseBean {
    /**
     * 该指令最大值
     */
    private int max;
    /**
     * 该指令最小值
     */
    private int min;
    /**
     * 该指令的步长
     */
    private int step;
    /**
     * schema.value.scale 界面NUM类型
     */
    private int scale;
    /**
     * 该指令的单位
     */
    private String unit;
    /**
     * Direction used by the no-argument getDps: true adds 1 to the current value, false subtracts
     * 1; setReduce switches it to subtracting.
     */
    private boolean isAddFlag = true;
    private static final String TAG = "NumDpParseBean";
    private static final String DP_UNIT_KEY_SUFFIX = "_unit";
    private static final int NUM_100 = 100;

    public NumDpParseBean() {
    }

    /**
     * The key is lower-cased, so code "Temp" gives "quickop_dp_temp_unit".
     */
    private String getQuickOpDpUnitDisplayKey(String code) {
        return ("quickop_dp_" + code + DP_UNIT_KEY_SUFFIX).toLowerCase();
    }

    /**
     * Unit lookup order is the quickop key, then the dp key, then the schema's own unit; a null
     * map keeps the schema unit. On API N and above, a key present but mapped to null is returned
     * as null by getOrDefault, while the older branch treats a null value as absent.
     */
    private String getValueTypeDpUnitDisplayValue(String code, HashMap<String, String> displayMsg, ValueSchemaBean valueSchemaBean) {
        String quickOpDpUnitCode = getQuickOpDpUnitDisplayKey(code);
        String dpUnitCode = getDpUnitDisplayKey(code);
        String valueTypeDpUnitDisplayValue = valueSchemaBean.getUnit();
        if (displayMsg != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                valueTypeDpUnitDisplayValue = displayMsg.getOrDefault(quickOpDpUnitCode,
                        displayMsg.getOrDefault(dpUnitCode,
                                //默认值为schema中返回的Unit
                                valueSchemaBean.getUnit()));
            } else {
                String quickOpDpUnitDisplayValue = displayMsg.get(quickOpDpUnitCode);
                String dpUnitDisplayValue = displayMsg.get(dpUnitCode);

                if (quickOpDpUnitDisplayValue == null) {
                    if (dpUnitDisplayValue != null) {
                        valueTypeDpUnitDisplayValue = dpUnitDisplayValue;
                    }
                } else {
                    valueTypeDpUnitDisplayValue = quickOpDpUnitDisplayValue;
                }
            }
        }
        return valueTypeDpUnitDisplayValue;
    }

    private String getDpUnitDisplayKey(String code) {
        return ("dp_" + code + DP_UNIT_KEY_SUFFIX).toLowerCase();
    }

    public NumDpParseBean(String dpId, Object value, SchemaBean schemaBean,
                          ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType,
                          HashMap<String, String> displayMsg) {
        super(dpId, value, schemaBean, functionSchemaBean, showType);
        // The property string is parsed with fastjson, and max, min, step and scale are read from
        // it as ints.
        ValueSchemaBean valueSchemaBean = JSON.parseObject(schemaBean.getProperty(), ValueSchemaBean.class);
        max = valueSchemaBean.getMax();
        min = valueSchemaBean.getMin();
        step = valueSchemaBean.getStep();
        scale = valueSchemaBean.getScale();
        // Must be set before updateStatus, which appends the unit to the status text.
        unit = getValueTypeDpUnitDisplayValue(schemaBean.getCode(), displayMsg, valueSchemaBean);
        updateStatus();
    }

    public NumDpParseBean(String dpId, Object value, SchemaBean schemaBean, String showType,
                          HashMap<String, String> displayMsg) {
        this(dpId, value, schemaBean, null, showType, displayMsg);
    }

    @Override
    public String getDps(Object curDpValue) {
        // The argument must be an Integer at runtime; any other type throws ClassCastException,
        // which is not caught here.
        int getDpsValue = (int) curDpValue;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(dpId, getDpsValue);
        } catch (JSONException e) {
            // A null dpId makes put throw, and an empty string is returned instead of JSON.
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "ValueDpOperateBean{" +
                "max=" + max +
                ", min=" + min +
                ", step=" + step +
                ", scale=" + scale +
                ", isAddFlag=" + isAddFlag +
                '}';
    }


    @Override
    public String getDps() {
        int getDpsValue = (int) this.curDpValue;
        if (isAddFlag) {
            // Moves the current value by exactly 1: a current value of 5 becomes 6 when adding and
            // 4 when reducing.
            getDpsValue = getDpsValue + 1;
        } else {
            getDpsValue = getDpsValue - 1;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(dpId, getDpsValue);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public void updateStatus() {
        // A null unit would be printed as "null" in the status, so it is replaced by an empty
        // string.
        if (unit == null) {
            unit = "";
        }
        try {
            // Both percent show types map the value onto the min..max range through PercentUtil
            // and append "%".
            if ("percent".equals(showType)) {
                setStatus(PercentUtil.valueToPercent((int) curDpValue, min, max) + "%");
            } else if ("percent1".equals(showType)) {
                setStatus(PercentUtil.valueToPercentFromOne((int) curDpValue, min, max) + "%");
            } else {
                // With scale 2, value 2534 and unit "°C", v is 100 and the status is "25.34°C";
                // String.format uses the default locale, so the decimal separator follows it. A
                // scale of 0 or less prints the raw value.
                if (scale > 0) {
                    double v = Math.pow(10d, scale);
                    setStatus(String.format("%." + scale + "f", (int) curDpValue / v) + unit);
                } else {
                    setStatus(curDpValue + unit);
                }
            }
            // The display status is kept identical to the status text.
            setDisplayStatus(getStatus());

        } catch (ClassCastException e) {
            L.d(TAG, "ClassCastException:" + e.getLocalizedMessage());
        }
    }


    @Override
    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int getScale() {
        return this.scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isAddFlag() {
        return this.isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        this.isAddFlag = addFlag;
    }

    public void setReduce() {
        this.isAddFlag = false;
    }

    @Override
    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
