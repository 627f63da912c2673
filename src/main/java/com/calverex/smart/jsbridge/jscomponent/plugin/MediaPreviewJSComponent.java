/*
 * Opens native preview screens as "plugin.preview". images parses a fastjson ImageData, packs the
 * URL list and start index into a Bundle, and routes to "video_or_pic" on the UI thread. media
 * reads an org.json object and passes its URL with a type code to MediaPreviewUtil. Both methods
 * return synchronously, so success means the request was accepted, not that a screen was shown.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ImageData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.jscomponent.util.MediaPreviewUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 图片媒体预览
 */

public class MediaPreviewJSComponent extends JSComponent {
    public MediaPreviewJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.preview";
    }

    @JavascriptInterface
    public ResponseData images(Object args) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        try {
            // Null args makes toString throw, and the catch turns that into RESPONSE_ARGS_INVALID,
            // just like malformed JSON.
            ImageData imageData = JSON.parseObject(args.toString(), ImageData.class);
            // With three images, initialIndex 0 to 2 opens the preview, while 3 skips it yet still
            // returns success.
            if (imageData.images != null && imageData.images.size() > 0 && imageData.initialIndex < imageData.images.size()) {
                final Bundle bundle = new Bundle();
                HashMap<String, Object> params = new HashMap<>();
                params.put("urls", imageData.images);
                params.put("selectIndex", imageData.initialIndex);
                // Both values travel as a single JSON string, e.g. {"urls":[...],"selectIndex":1}.
                bundle.putString("message_media_url", JSON.toJSONString(params));
                bundle.putString("message_media_type", "3");

                if (mContext != null) {
                    // JavascriptInterface calls arrive on a WebView background thread, so routing
                    // is posted to the UI thread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "video_or_pic", bundle));
                        }
                    });
                } else {
                    // This error response is returned without having started any navigation.
                    responseData = new ErrorResponseData();
                    ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
                }
            }
        } catch (Exception e) {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }

    @JavascriptInterface
    public ResponseData media(Object args) {
        // Expects an org.json JSONObject with "url" and "type". A missing key, null args or
        // args of another type give RESPONSE_ARGS_INVALID.
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        try {
            JSONObject mediaData = (JSONObject) args;
            String url = mediaData.getString("url");
            String type = mediaData.getString("type");
            // "image" maps to "1" and "video" to "2"; any other type value falls back to "1".
            if ("image".equals(type)) {
                MediaPreviewUtil.previewMedia(mContext, url, "1");
            } else if ("video".equals(type)) {
                MediaPreviewUtil.previewMedia(mContext, url, "2");
            } else {
                MediaPreviewUtil.previewMedia(mContext, url, "1");
            }
        } catch (JSONException | ClassCastException | NullPointerException e) {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }
}
