/*
 * Models a single string data point whose maximum length comes from the string schema in the
 * schema's property JSON. The status is the raw string value. getDps turns a value into a command.
 * Without a function schema the command is simply {dpId: value}. With one, the value is
 * substituted into the function schema's strategy template, and that JSON's fields are remapped
 * onto the data-point ids listed in relationDpIdMaps.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.StringSchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDpParseBean extends DpParseBean implements IStringDpParseBean {
    private static final String TAG = "StringDpParseBean";
    private int maxlen;
    @Nullable
    public HashMap<String, String> mDisplayMsg;

    public StringDpParseBean() {
    }

    public StringDpParseBean(String dpId, Object value, SchemaBean bean,
                             ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType,
                             HashMap<String, String> displayMsg) {
        super(dpId, value, bean, functionSchemaBean, showType);
        StringSchemaBean stringValue = JSON.parseObject(bean.getProperty(), StringSchemaBean.class);
        maxlen = stringValue.getMaxlen();
        this.mDisplayMsg = displayMsg;
        updateStatus();
        L.d(TAG, "dpId id :" + dpId + (getFunctionSchemaBean() != null ? getFunctionSchemaBean().relationDpIdMaps : ""));
    }

    public StringDpParseBean(String dpId, Object value, SchemaBean schemaBean, String showType,
                             HashMap<String, String> displayMsg) {
        this(dpId, value, schemaBean, null, showType, displayMsg);
    }

    @Override
    public String getDps(Object curDpValue) {
        JSONObject jsonObject = new JSONObject();
        ProductStandardConfig.FunctionSchemaBean functionSchemaBean = getFunctionSchemaBean();
        try {
            // With a function schema but an empty template nothing is added, and the result is
            // "{}".
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    // Every "$" in the template is replaced by the value, which must be a String;
                    // for example, template {"a":"$"} with value "x" and relationDpIdMaps {a:5}
                    // yields {"5":"x"}.
                    String str = stemp.replace("$", (String) curDpValue);
                    L.d(TAG, "getDps val:" + str);
                    JSONObject strategyValueJson = new JSONObject(str);

                    HashMap<String, Object> relationDpIdMaps = functionSchemaBean.relationDpIdMaps;
                    // Template fields that have no entry in relationDpIdMaps are dropped, and
                    // mapped keys missing from the template are skipped.
                    if (relationDpIdMaps != null && relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            // Mapped ids may be of any type; String.valueOf turns them into the
                            // output key.
                            String dId = String.valueOf(functionSchemaBean.relationDpIdMaps.get(key));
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
        ProductStandardConfig.FunctionSchemaBean functionSchemaBean = getFunctionSchemaBean();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    // Same flow as getDps(Object), but the value substituted or sent comes from
                    // getCurDpValue().
                    String str = stemp.replace("$", (String) getCurDpValue());
                    L.d(TAG, "getDps val:" + str);
                    JSONObject strategyValueJson = new JSONObject(str);
                    HashMap<String, Object> relationDpIdMaps = functionSchemaBean.relationDpIdMaps;
                    if (relationDpIdMaps != null && relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            String dId = String.valueOf(functionSchemaBean.relationDpIdMaps.get(key));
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
    public void updateStatus() {
        // The current value must be a String or null; any other type makes the cast throw
        // ClassCastException.
        setStatus((String) curDpValue);
    }

    @Override
    public int getMaxLen() {
        return maxlen;
    }
}
