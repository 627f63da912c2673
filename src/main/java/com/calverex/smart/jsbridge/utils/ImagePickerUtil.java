package com.calverex.smart.jsbridge.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.jsbridge.base.ActivityEventListener;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.InvalidUtil;
import com.calverex.smart.jsbridge.jscomponent.util.SuccessUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.rpc.model.UploadFileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets a web page's user pick pictures (and videos) of the phone: through the system picker, or
 * the crop page for one picture cut square. The files picked are copied into the app's cache; with
 * a business code they are uploaded to the cloud's file store under it and the page gets their
 * cloud keys, else it gets their paths. A pick the user leaves answers the page's cancel code.
 */
public final class ImagePickerUtil {
    private static final int REQUEST_PICK = 3101;
    private static final int CROP_SIZE = 600;

    private ImagePickerUtil() {
    }

    /**
     * @param multiple  several may be picked
     * @param bizCode   the cloud business the files are uploaded under; empty: not uploaded
     * @param needCrop  one picture, cut square on the crop page
     * @param imageOnly pictures only, no videos
     */
    public static void pickImageAndVideo(boolean multiple, String bizCode, Boolean needCrop, boolean imageOnly,
                                         HybridContext context, int cancelCode, CompletionHandler<Object> handler) {
        Activity activity = context.getCurrentActivity();
        if (activity == null) {
            InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID, handler, true);
            return;
        }
        Intent intent;
        if (Boolean.TRUE.equals(needCrop)) {
            intent = new Intent(activity, CropActivity.class);
            intent.putExtra("outputX", CROP_SIZE);
            intent.putExtra("outputY", CROP_SIZE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType(imageOnly ? "image/*" : "*/*");
            if (!imageOnly) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        context.addActivityEventListeners(new ActivityEventListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK) {
                    return;
                }
                context.removeActivityEventListeners(this);
                List<Uri> picked = picked(resultCode, data);
                if (picked.isEmpty()) {
                    InvalidUtil.invalidate(new ErrorResponseData(), cancelCode, handler, true);
                    return;
                }
                answer(context, picked, bizCode, handler);
            }
        });
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** One picture (cut square when asked), answered with its path in the cache. */
    public static void pickImageOrigin(HybridContext context, boolean needCrop, boolean multiple, int cancelCode,
                                       CompletionHandler<Object> handler) {
        pickImageAndVideo(multiple, null, needCrop, true, context, cancelCode, handler);
    }

    private static List<Uri> picked(int resultCode, Intent data) {
        List<Uri> picked = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return picked;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        return picked;
    }

    private static void answer(HybridContext context, List<Uri> picked, String bizCode, CompletionHandler<Object> handler) {
        List<JSONObject> files = new ArrayList<>();
        for (Uri uri : picked) {
            JSONObject file = new JSONObject();
            String mime = context.getContentResolver().getType(uri);
            file.put("type", mime != null && mime.startsWith("video") ? "video" : "image");
            try {
                file.put("path", copy(context, uri).getPath());
            } catch (Exception e) {
                InvalidUtil.invalidate(new ErrorResponseData(), ErrorResponseData.RESPONSE_ARGS_INVALID, handler, true);
                return;
            }
            files.add(file);
        }
        if (bizCode == null || bizCode.isEmpty()) {
            SuccessUtil.success(new ResponseData(), files, handler, true);
        } else {
            upload(context, files, 0, bizCode, handler);
        }
    }

    /** Uploads the files one after the other, each answered with its cloud key. */
    private static void upload(HybridContext context, List<JSONObject> files, int index, String bizCode,
                               CompletionHandler<Object> handler) {
        if (index == files.size()) {
            SuccessUtil.success(new ResponseData(), files, handler, true);
            return;
        }
        JSONObject file = files.get(index);
        File local = new File(file.getString("path"));
        new UploadFileModel(context).upload(local.getName(), local, file.getString("type"), bizCode,
                new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse response, UploadFileModel.FileUploadData result, String apiName) {
                        ErrorResponseData error = new ErrorResponseData();
                        error.setErrorMsg(response.getErrorMsg());
                        InvalidUtil.invalidate(error, ErrorResponseData.REQUEST_SERVER_USER_CANCEL, handler, true);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, UploadFileModel.FileUploadData result, String apiName) {
                        file.put("cloudKey", result.cloudKey);
                        upload(context, files, index + 1, bizCode, handler);
                    }
                });
    }

    private static File copy(HybridContext context, Uri uri) throws Exception {
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File dir = new File(context.getCacheDir(), "hybrid_picked");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }
}
