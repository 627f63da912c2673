/*
 * Opens native image and video pickers for the page as "plugin.imagePicker". Each method parses
 * its JSON argument with fastjson and reads the crop flag. Two of them also read a business code.
 * Each then hands its CompletionHandler to ImagePickerUtil, which answers the page asynchronously.
 * A null argument returns without calling the handler.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.ImagePickerUtil;

public class ImagePickerJSComponent extends JSComponent {
    private static final int USER_CANCEL_CODE = 2003;

    public ImagePickerJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.imagePicker";
    }

    /**
     * 支持选择多张图片和视频
     */
    @JavascriptInterface
    public void imageAndVideo(Object args, CompletionHandler<Object> handler) {
        if (args != null) {
            JSONObject imagePickerObj = JSON.parseObject(args.toString());
            // Differs from single only in its first flag, true here; needCrop is read as a Boolean
            // object, not a primitive.
            ImagePickerUtil.pickImageAndVideo(true, imagePickerObj.getString("bizCode"), imagePickerObj.getBoolean("needCrop"), false, mContext, USER_CANCEL_CODE, handler);
        }
    }

    @JavascriptInterface
    public void origin(Object args, CompletionHandler<Object> handler) {
        if (args != null) {
            JSONObject imagePickerObj = JSON.parseObject(args.toString());
            boolean needCrop = imagePickerObj.getBooleanValue("needCrop");
            // getBooleanValue treats a missing "needCrop" as false.
            ImagePickerUtil.pickImageOrigin(mContext, needCrop, false, USER_CANCEL_CODE, handler);
        }
    }

    @JavascriptInterface
    public void single(Object args, CompletionHandler<Object> handler) {
        if (args != null) {
            JSONObject imagePickerObj = JSON.parseObject(args.toString());
            ImagePickerUtil.pickImageAndVideo(false, imagePickerObj.getString("bizCode"), imagePickerObj.getBoolean("needCrop"), false, mContext, USER_CANCEL_CODE, handler);
        }
    }
}
