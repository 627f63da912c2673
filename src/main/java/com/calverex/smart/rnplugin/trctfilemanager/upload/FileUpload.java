/*
 * Uploads one file in three steps. It asks the server for a storage URL and headers, sends the
 * file there with an OkHttp PUT that reports throttled progress, and then tells the server the
 * upload finished. Only then does the listener get onSuccess. The bean is shared state along the
 * way: its content type, bucket and cloudKey are filled in from the first response. The running
 * call is kept so onDestroy can cancel it together with the server requests. Failures carry the
 * server's error code, "2" for transport errors, or the HTTP status for a rejected PUT.
 */
package com.calverex.smart.rnplugin.trctfilemanager.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.modules.network.ProgressListener;
import com.facebook.react.modules.network.ProgressRequestBody;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.rnplugin.trctfilemanager.bean.UploadFileBean;
import com.calverex.smart.rnplugin.trctfilemanager.business.UploadFileBusiness;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUpload {

    /**
     * Recreated on each upload call; onDestroy uses it to stop its pending requests.
     */
    private UploadFileBusiness mUploadBusiness;
    private final UploadFileBean mFileBean;
    /**
     * The running storage PUT, kept only so onDestroy can cancel it; it stays null until the
     * upload URL has arrived.
     */
    private Call mOssCall;
    private OnUploadListener mOnUploadListener;

    public FileUpload(UploadFileBean fileBean) {
        this.mFileBean = fileBean;
        this.mUploadBusiness = new UploadFileBusiness();
    }

    /**
     * 100,000,000 ns is 0.1 s, the least gap between two throttled progress events.
     */
    private static final int CHUNK_TIMEOUT_NS = 100_000_000;
    /**
     * The System.nanoTime value of the last progress event sent, read and written by the progress
     * listener.
     */
    private long last;

    private void uploadFileToOSS(String url, JSONObject headers, ProgressListener progressListener, Callback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Authorization", headers.getString("Authorization"));
        builder.addHeader("Date", headers.getString("Date"));
        // The Content-Type header and the body's media type both come from this returned value.
        // The bean is updated first so the two match.
        String contentType = headers.getString("Content-Type");
        builder.addHeader("Content-Type", contentType);
        this.mFileBean.setContentType(contentType);
        // The bean's file name is opened as the path of the file that is sent.
        RequestBody fileBody = RequestBody.create(MediaType.parse(this.mFileBean.getContentType()), new File(this.mFileBean.getFileName()));
        //封装request描述
        builder.put(new ProgressRequestBody(fileBody, progressListener));
        //OkHttpClient实例
        mOssCall = ThingSmartNetWork.newH1OkHttpClient().newCall(builder.build());
        //异步入队请求
        mOssCall.enqueue(callback);
    }

    public void onDestroy() {
        if (mUploadBusiness != null) {
            mUploadBusiness.onDestroy();
        }
        if (mOssCall != null) {
            mOssCall.cancel();
        }
    }

    /**
     * Example: last 1,000,000,000 and now 1,050,000,000 is 50 ms, so no event is sent; now
     * 1,150,000,000 is 150 ms, so the event is sent.
     */
    private static boolean shouldDispatch(long now, long last) {
        return last + CHUNK_TIMEOUT_NS < now;
    }

    public interface OnUploadListener {
        void onSuccess(String taskId);

        void onProgress(long progress);

        void onFailure(String errorCode, String errorMsg);
    }

    public void upload(OnUploadListener uploadListener) {
        this.mOnUploadListener = uploadListener;
        // 初始化上传业务
        mUploadBusiness = new UploadFileBusiness();
        // 获取oss sts url
        mUploadBusiness.getOssUrl(mFileBean, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String apiResponse, String api) {
                // Errors from the first server request pass on the server's errorCode and errorMsg
                // unchanged.
                mOnUploadListener.onFailure(bizResponse.errorCode, bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String apiResponse, String api) {
                // parse url and oss headers
                JSONObject body = JSON.parseObject(apiResponse);
                JSONObject headers = body.getJSONObject("headers");
                String cloudKey = body.getString("cloudKey");
                String bucket = body.getString("bucket");
                int id = body.getInteger("id");
                String url = body.getString("url");
                mFileBean.setBucket(bucket);
                mFileBean.setCloudKey(cloudKey);
                // upload file to oss
                uploadFileToOSS(url, headers, new ProgressListener() {
                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean done) {
                        long now = System.nanoTime();
                        // The final callback (done) always passes the throttle, so the last event
                        // is sent even within 0.1 s of the previous one. Example: 512 of 2048
                        // bytes written gives 25.
                        if (done || shouldDispatch(now, last)) {
                            long progress = (bytesWritten * 100) / contentLength;
                            mOnUploadListener.onProgress(progress);
                            last = now;
                        }
                    }
                }, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport errors carry the fixed code "2" and the exception message.
                        mOnUploadListener.onFailure("2", e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The body is closed at once because only the status is used, and the
                        // status stays readable after closing.
                        response.close();
                        if (response.isSuccessful()) {
                            // save oss
                            saveUrl(id, bucket, cloudKey);
                        } else {
                            // A non-2xx status is reported with the HTTP code as a string, for
                            // example "403".
                            mOnUploadListener.onFailure(String.valueOf(response.code()),
                                    response.message());
                        }
                    }
                });
            }
        });
    }

    /**
     * The last step: the listener's onSuccess gets the bean's task id, not anything from the
     * response, and only after the server confirms.
     */
    private void saveUrl(int id, String bucket, String cloudKey) {
        mUploadBusiness.saveOssUrl(mFileBean.getDevId(), id, bucket, cloudKey, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String apiResponse, String api) {
                mOnUploadListener.onFailure(bizResponse.errorCode, bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String apiResponse, String api) {
                mOnUploadListener.onSuccess(mFileBean.getTaskId());
            }
        });
    }

    public UploadFileBean getFileBean() {
        return mFileBean;
    }
}
