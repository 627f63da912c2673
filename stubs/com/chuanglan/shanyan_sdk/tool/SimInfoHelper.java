// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the carrier of the
//   phone's SIM (CMCC, CUCC, CTCC).
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SimInfoHelper {
    private static final SimInfoHelper INSTANCE = new SimInfoHelper();

    public static SimInfoHelper getInstance() {
        return INSTANCE;
    }

    public String getOperator(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mccMnc = tm == null ? null : tm.getSimOperator();
        if (mccMnc == null) {
            return "Unknown_Operator";
        }
        switch (mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }
}
