/*
 * Static holder that lets code share one X509TrustManager process-wide; it stays null until
 * setX509TrustManager is called.
 */
package com.calverex.stencil.component.webview.security;

import javax.net.ssl.X509TrustManager;

public class X509TrustManagerStrategy {

    public static X509TrustManager m_trustMgr;

    public static X509TrustManager getX509TrustManager() {
        return m_trustMgr;
    }

    public static void setX509TrustManager(X509TrustManager trustMgr) {
        m_trustMgr = trustMgr;
    }
}
