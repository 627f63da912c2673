/*
 * Closes the hosting activity whenever the page calls it, ignoring data and never answering
 * through function.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class FinishWeb extends BridgeHandler {
   private BaseActivity baseActivity;
   public FinishWeb(BaseActivity baseActivity) {
      this.baseActivity = baseActivity;
   }

   @Override
   public void handler(String data, CallBackFunction function) {
      // A null activity makes the call a no-op.
      if (baseActivity != null) {
         baseActivity.finish();
      }
   }
}
