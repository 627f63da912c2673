/*
 * Builds the target list for the network diagnosis library from the app's MQTT and API hosts, then
 * sets its display options. init rebuilds the list from scratch on every call, and callers run it
 * right before opening the diagnosis screens so the current hosts are used.
 */
package com.calverex.smart.netdiagnosis;

import android.graphics.Color;
import android.text.TextUtils;

import com.calverex.netdiagnosis.NetDiagnosisConfig;
import com.calverex.netdiagnosis.model.DomainPort;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NetDiagnosisManager {

    public static void init() {

        List<DomainPort> urlsList = new ArrayList<>();
        // Skips null or empty entries but labels each kept one with its array index, so if only
        // entries 0 and 2 are set the labels are "MQTT Domain0" and "MQTT Domain2".
        for (int j = 0; j < ThingSmartNetWork.getMqttUrl().length; j++) {
            if(!TextUtils.isEmpty(ThingSmartNetWork.getMqttUrl()[j])) {
                urlsList.add(new DomainPort(
                        ThingSmartNetWork.getMqttUrl()[j],
                        "MQTT Domain" + j,
                        8883,
                        false,
                        true,
                        true));
            }
        }

        if (null != ThingSmartNetWork.getServiceHostUrl()) {
            try {
                // Only the host part is kept; the scheme, path and any port in the URL are
                // dropped, and port 80 is passed separately.
                URL url = new URL(ThingSmartNetWork.getServiceHostUrl());
                urlsList.add(
                        new DomainPort(
                                url.getHost(),
                                "API Domain",
                                80,
                                true,
                                true,
                                true)
                );
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // fall back to the raw service host string
                urlsList.add(
                        new DomainPort(
                                ThingSmartNetWork.getServiceHostUrl(),
                                "API Domain",
                                80,
                                true,
                                true,
                                true)
                );
            }
        }

        // The array is sized to the list, so the result holds exactly the collected entries,
        // possibly none.
        NetDiagnosisConfig.setUrls(urlsList.toArray(new DomainPort[urlsList.size()]));

        NetDiagnosisConfig.setLightStatusBar(false);
        NetDiagnosisConfig.setSystemBarColor(Color.parseColor("#303030"));
        NetDiagnosisConfig.setSupportSendEmail(MicroContext.getApplication().getResources().getBoolean(R.bool.is_netdiagnosis_email_send_support));

    }
}
