package com.calverex.smart.rpc.model;

import android.content.Context;
import android.util.Base64;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads a file (a device or group icon, say) to the smart-home cloud's file store. The cloud
 * keeps it under its business type and answers the file's cloud key: its path in the store,
 * starting with "/".
 */
public class UploadFileModel extends Business {
    static final String API_FILE_UPLOAD = "thing.m.app.file.upload";

    private final Context mContext;

    public UploadFileModel(Context context) {
        this.mContext = context;
    }

    /**
     * @param fileName the name the file is kept under
     * @param type     the kind of content ("image", "video", ...)
     * @param bizType  the business the file belongs to (DEVICE_ICON, DEVICE_GROUP_ICON, ...)
     */
    public void upload(String fileName, File file, String type, String bizType, final ResultListener<FileUploadData> listener) {
        final byte[] content;
        try {
            content = read(file);
        } catch (IOException e) {
            if (listener != null) {
                BusinessResponse response = new BusinessResponse();
                response.setSuccess(false);
                response.setApiName(API_FILE_UPLOAD);
                response.setErrorCode(BusinessResponse.RESULT_EXCEPTION);
                response.setErrorMsg(e.getMessage());
                listener.onFailure(response, new FileUploadData("-1", e.getMessage()), API_FILE_UPLOAD);
            }
            return;
        }
        ThingApiParams params = new ThingApiParams(API_FILE_UPLOAD, "1.0");
        params.setSessionRequire(true);
        params.putPostData("fileName", fileName);
        params.putPostData("contentType", type);
        params.putPostData("bizType", bizType);
        params.putPostData("content", Base64.encodeToString(content, Base64.NO_WRAP));
        asyncRequest(params, FileUploadData.class, listener);
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    throw new IOException("file ended early: " + file);
                }
                off += n;
            }
            return data;
        }
    }

    /** Where an uploaded file is kept; errorCode and errorMsg say why an upload failed. */
    public static class FileUploadData {
        public String cloudKey;
        public String errorCode;
        public String errorMsg;

        public FileUploadData() {
        }

        public FileUploadData(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}
