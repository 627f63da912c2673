/*
 * Replies at once with a fixed app id string, whatever data holds; function must not be null.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class GetAppId extends BridgeHandler {
   @Override
   public void handler(String data, CallBackFunction function) {
      function.onCallBack("YOUR_WECHAT_APP_ID");
   }
}
