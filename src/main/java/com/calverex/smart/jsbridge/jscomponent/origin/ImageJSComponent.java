/*
 * Lets page JavaScript, under the bridge name "Image", open the album picker or preview one image.
 * Each method parses its arguments from the JSON text of params.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.MediaPreviewUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.ImagePickerUtil;

public class ImageJSComponent extends JSComponent {

    private static final int USER_CANCEL = 2001;

    public ImageJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Image";
    }

    @JavascriptInterface
    public void openAlbum(Object params, CompletionHandler<Object> handler) {
        // params must be non-null JSON object text; a null params throws NullPointerException on
        // toString.
        JSONObject jsonArg = JSON.parseObject(params.toString());
        String bizCode = jsonArg.getString("bizCode");
        // The handler is passed through to the picker utility, so that utility is what completes
        // the JavaScript call, together with the user-cancel response code.
        ImagePickerUtil.pickImageAndVideo(false, bizCode, true, true, mContext, ErrorResponseData.REQUEST_SERVER_USER_CANCEL, handler);
    }

    @JavascriptInterface
    public void previewImage(Object params, CompletionHandler<String> handler) {
        JSONObject jsonArg = JSON.parseObject(params.toString());
        // Reads the "cloudUrl" key; if the key is missing, imageUrl is null and is passed on as
        // null.
        String imageUrl = jsonArg.getString("cloudUrl");
        MediaPreviewUtil.previewMedia(mContext, imageUrl, "1");
        // Completes with no value as soon as previewMedia returns.
        handler.complete();
    }

}
