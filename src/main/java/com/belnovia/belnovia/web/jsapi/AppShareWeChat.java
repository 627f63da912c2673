/*
 * Parses the page's JSON into AppWeChatInfo and loads its share image, with the default mini
 * program drawable as the error fallback. The bitmap then goes to a MultiTypeCallback built from
 * this handler, the info and the value 27.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.CallBackFunction;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.web.bean.AppWeChatInfo;

/**
 * 微信分享：先加载分享图片
 *
 * @see AppWeChatInfo
 */
public class AppShareWeChat extends ShareBaseJsApi {
   public AppShareWeChat(BaseActivity baseActivity) {
      super(baseActivity);
   }

   @Override
   public void handler(String data, CallBackFunction function) {
      // Empty data or JSON that parses to null returns with no image load and no reply.
      if (TextUtils.isEmpty(data)) {
         return;
      }
      final AppWeChatInfo weChatInfo = JsonUtil.parseObject(data, AppWeChatInfo.class);
      if (weChatInfo == null) {
         return;
      }
      ImageLoaderOptions.Builder opsBuilder = new ImageLoaderOptions.Builder();
      opsBuilder.url = weChatInfo.getShareImg();
      opsBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
      ImageLoaderOptions ops = opsBuilder.build();
      ops.loadBitmap(new MultiTypeCallback(this, weChatInfo, 27));
   }

}
