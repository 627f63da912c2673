/*
 * Models a write-only switch spanning several data points, whose on/off state is tracked by the
 * ClientParseBean rather than read from the device. Each getDps call sends the inverse of that
 * last known state to every data point and then toggles the stored state.
 */
package com.calverex.smart.commonbiz.bean;

import java.util.Map;

import org.json.JSONObject;

public class WriteOnlySwitchDpParseBean extends MultiDpParseBean implements IMultiBoolDpParseBean {
    private final ClientParseBean mBean;

    public WriteOnlySwitchDpParseBean(ClientParseBean bean, Map<String, Object> dpMaps) {
        super(dpMaps);
        mBean = bean;
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : dpMaps.keySet()) {
                // The value must be a Boolean; anything else is caught and yields an empty string.
                jsonObject.put(key, !(boolean) value);
            }
        } catch (Exception e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps() {
        String stemp = getDps(getCurSwitchValue());
        mBean.toggleLastWriteOnlyStatus();
        return stemp;
    }

    @Override
    public void updateStatus() {

    }

    @Override
    public boolean getCurSwitchValue() {
        return mBean.getLastWriteOnlyStatus();
    }

    @Override
    public int getSwitchType() {
        return 1;
    }
}
