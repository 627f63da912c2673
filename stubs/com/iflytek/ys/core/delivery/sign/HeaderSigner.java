// Stand-in for iFlytek's SDK (not served): the signature headers of a request.
package com.iflytek.ys.core.delivery.sign;

import com.iflytek.ys.core.delivery.callback.RequestHandle;

import java.util.Map;

public interface HeaderSigner {
    Map<String, String> sign(String url, long time, byte[] body, RequestHandle handle);
}
