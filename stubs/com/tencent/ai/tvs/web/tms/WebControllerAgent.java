// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): What a web controller lends a JsHandle: the device its page shows and a way to answer the page.
package com.tencent.ai.tvs.web.tms;

import com.tencent.ai.tvs.core.common.TVSDevice;

/** What a web controller lends a JsHandle: the device its page shows and a way to answer the page. */
public interface WebControllerAgent {
    void sendCallback(String func, int retCode, String param, String h5Id);

    TVSDevice getDevice();
}
