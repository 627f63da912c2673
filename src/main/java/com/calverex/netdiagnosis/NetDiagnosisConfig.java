package com.calverex.netdiagnosis;

import android.graphics.drawable.Drawable;

import com.calverex.netdiagnosis.model.DomainPort;

/**
 * Settings of the network diagnosis screens: the domains to check, what the toolbar looks like
 * and which ways of sending the result are offered. Set once by NetDiagnosisManager.init.
 */
public class NetDiagnosisConfig {
    public static DomainPort[] urls = new DomainPort[0];
    public static boolean showAlias = true;
    public static boolean showLogDetail = false;
    public static boolean supportSendEmail = false;
    public static boolean supportSendWechat = false;
    public static String email = "";
    public static boolean lightStatusBar = false;
    public static int systemBarColor;
    public static boolean titleCenter = false;
    public static int navigationIconRes = -1;
    public static int toolbarHeight = -1;
    public static Drawable toolbarThemeBackground;

    public static boolean getShowAlias() {
        return showAlias;
    }

    public static void setUrls(DomainPort[] domainPorts) {
        urls = domainPorts;
    }

    public static void setLightStatusBar(boolean light) {
        lightStatusBar = light;
    }

    public static void setSystemBarColor(int color) {
        systemBarColor = color;
    }

    public static void setSupportSendEmail(boolean support) {
        supportSendEmail = support;
    }
}
