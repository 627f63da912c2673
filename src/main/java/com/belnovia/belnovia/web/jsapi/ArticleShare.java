/*
 * Holds the activity and the bridge callback for the article share flow. replySuccess sends the
 * page a JsResponseBean with result 1, serialized as JSON.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.JsResponseBean;

public class ArticleShare {
   public BaseActivity activity;
   public CallBackFunction callback;

   public ArticleShare(BaseActivity baseActivity, CallBackFunction function) {
      this.activity = baseActivity;
      this.callback = function;
   }

   public static void replySuccess(ArticleShare share, CallBackFunction callback) {
      JsResponseBean responseBean = new JsResponseBean();
      responseBean.setResult(1);
      // With a null callback the reply is skipped without error.
      if (callback != null) {
         callback.onCallBack(JsonUtil.toJson(responseBean));
      }
   }
}
