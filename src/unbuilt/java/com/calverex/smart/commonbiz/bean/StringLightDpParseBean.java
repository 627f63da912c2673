/*
 * Models a string data point holding a light colour, decoding it into three HSV components and the
 * limits a colour picker should use. updateStatus picks one of two encodings: the function
 * schema's standard code "colour_data" selects the older format with 255 limits. Anything else,
 * including no function schema, selects the newer format with 1000 limits. getStringColorHSV
 * encodes a picked colour back in the matching format. getDps builds the command JSON either
 * directly as {dpId: value} or through the function schema's strategy template and its related
 * data-point ids.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.StringSchemaBean;
import com.calverex.smart.commonbiz.utils.ColorHsvUtils;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StringLightDpParseBean extends DpParseBean implements IStringLightParseBean {
    private static final String TAG = "StringLightDpParseBean";
    /**
     * Replaced with a new array on each updateStatus, so a caller holding an earlier array keeps
     * the old values.
     */
    public float[] colorCurrent = new float[3];
    /**
     * Two upper limits, together with mins, overwritten in place by updateStatus according to the
     * colour format.
     */
    public int[] maxs = new int[2];
    public int[] mins = new int[2];
    private int maxlen;
    /**
     * True for the newer encoding; set by updateStatus.
     */
    public boolean isNewColorData;
    @Nullable
    public HashMap<String, String> mDisplayMsg;

    public StringLightDpParseBean() {
    }

    public StringLightDpParseBean(String dpId, Object value, SchemaBean bean,
                                  ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType,
                                  HashMap<String, String> displayMsg) {
        // The delegated constructor already ran updateStatus without a function schema; it runs
        // again after functionSchemaBean is set, so that a "colour_data" code can switch to the
        // older format.
        this(dpId, value, bean, showType, displayMsg);
        this.functionSchemaBean = functionSchemaBean;
        updateStatus();
    }

    public StringLightDpParseBean(String dpId, Object value, SchemaBean schemaBean, String showType,
                                  HashMap<String, String> displayMsg) {
        super(dpId, value, schemaBean, showType);
        StringSchemaBean stringValue = JSON.parseObject(schemaBean.getProperty(), StringSchemaBean.class);
        this.maxlen = stringValue.getMaxlen();
        this.mDisplayMsg = displayMsg;
        updateStatus();
    }

    @Override
    public String getDps(Object curDpValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    // Every "$" in the template is replaced by the value, which must be a String;
                    // the substituted text must then parse as a JSON object.
                    String str = stemp.replace("$", (String) curDpValue);
                    L.d(TAG, "getDps val:" + str);
                    JSONObject strategyValueJson = new JSONObject(str);

                    HashMap<String, Object> relationDpIdMaps = functionSchemaBean.relationDpIdMaps;
                    if (relationDpIdMaps != null && relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            // Mapped ids here must be Integers; any other type throws
                            // ClassCastException, which is not caught.
                            String dId = String.valueOf((Integer) functionSchemaBean.relationDpIdMaps.get(key));
                            if (!TextUtils.isEmpty(dId) && strategyValueJson.opt(key) != null)
                                jsonObject.put(dId, strategyValueJson.get(key));

                        }
                    }
                }
            } else {
                jsonObject.put(dpId, curDpValue);
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    // Same flow as getDps(Object), but the value comes from getCurDpValue().
                    String str = stemp.replace("$", (String) getCurDpValue());
                    L.d(TAG, "getDps val:" + str);
                    JSONObject strategyValueJson = new JSONObject(str);
                    HashMap<String, Object> relationDpIdMaps = functionSchemaBean.relationDpIdMaps;
                    if (relationDpIdMaps != null && relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            String dId = String.valueOf((Integer) functionSchemaBean.relationDpIdMaps.get(key));
                            if (!TextUtils.isEmpty(dId) && strategyValueJson.opt(key) != null)
                                jsonObject.put(dId, strategyValueJson.get(key));

                        }
                    }
                }
            } else {
                jsonObject.put(dpId, getCurDpValue());
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public float[] getColorCurrent() {
        return colorCurrent;
    }

    @Override
    public int[] getColorMax() {
        return maxs;
    }

    @Override
    public int[] getColorMin() {
        return mins;
    }

    @Override
    public boolean isNewColorData() {
        return isNewColorData;
    }

    @Override
    public String getStringColorHSV(float[] hsv, int[] maxHSV) {
        // The older format is encoded by hsvToRGBHSV and the newer one by hsvToString, which
        // receives only maxHSV.
        if (!isNewColorData) {
            return ColorHsvUtils.hsvToRGBHSV(hsv, maxHSV);
        }
        return ColorHsvUtils.hsvToString(maxHSV);
    }

    @Override
    public void updateStatus() {
        // Status text is always empty for colour data points; the colour is held in colorCurrent.
        setStatus("");
        // Defaults to the newer format; only the exact standard code "colour_data" selects the
        // older one.
        isNewColorData = true;
        if (functionSchemaBean != null && !TextUtils.isEmpty(functionSchemaBean.standardCode)) {
            L.d(TAG, "standardCode  :" + functionSchemaBean.standardCode);
            if ("colour_data".equals(functionSchemaBean.standardCode)) {
                isNewColorData = false;
            }
        }
        // The current value must be a String or null, otherwise the cast throws
        // ClassCastException.
        String colorValue = (String) getCurDpValue();
        L.d(TAG, "updateStatus  getCurDpValue:" + colorValue);
        if (isNewColorData) {
            maxs[0] = 1000;
            maxs[1] = 1000;
            mins[0] = 0;
            mins[1] = 10;
            // Values shorter than 12 characters are not decoded and fall back to 0 for the first
            // component and 1000, the maximum, for the other two.
            if (!TextUtils.isEmpty(colorValue) && colorValue.length() >= 12) {
                colorCurrent = ColorHsvUtils.stringToHSV(colorValue);
            } else {
                colorCurrent = new float[3];
                colorCurrent[0] = 0f;
                colorCurrent[1] = 1000f;
                colorCurrent[2] = 1000f;
            }
        } else {
            maxs[0] = 255;
            maxs[1] = 255;
            mins[0] = 0;
            mins[1] = 27;
            // The older format needs at least 14 characters; shorter or empty values fall back to
            // 0, 255, 255.
            if (!TextUtils.isEmpty(colorValue) && colorValue.length() >= 14) {
                colorCurrent = ColorHsvUtils.rgbHSVToHSV(colorValue);
            } else {
                // Default to full saturation and value within this format's range.
                colorCurrent = new float[3];
                colorCurrent[0] = 0f;
                colorCurrent[1] = 255f;
                colorCurrent[2] = 255f;
            }

        }
    }

    @Override
    public int getMaxLen() {
        return maxlen;
    }
}
