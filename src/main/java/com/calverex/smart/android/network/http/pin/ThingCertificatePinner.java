package com.calverex.smart.android.network.http.pin;

import android.text.TextUtils;

import okhttp3.CertificatePinner;

/**
 * Builds the certificate pinner of the network layer's HTTP clients from the pins configured in
 * the "thing.ssl.pins" system property: entries "host=sha256/BASE64" separated by commas. No pins
 * configured: no pinner (createPinner gives null and the caller goes without).
 */
public class ThingCertificatePinner {
    public static final String PROPERTY_PINS = "thing.ssl.pins";

    public CertificatePinner createPinner() {
        String pins = System.getProperty(PROPERTY_PINS);
        if (TextUtils.isEmpty(pins)) return null;
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        boolean any = false;
        for (String entry : pins.split(",")) {
            int eq = entry.indexOf('=');
            if (eq <= 0 || eq == entry.length() - 1) continue;
            builder.add(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            any = true;
        }
        return any ? builder.build() : null;
    }
}
