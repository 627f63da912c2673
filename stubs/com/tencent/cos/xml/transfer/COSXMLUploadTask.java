// Stand-in for Tencent COS's upload task (cosxml, not served): writes the object on a worker
// thread and tells the listener on the main thread, whenever the listener is set.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class COSXMLUploadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private final byte[] data;
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private CosXmlClientException error;
    private boolean done;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, byte[] data) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.data = data;
    }

    void start() {
        new Thread(() -> {
            CosXmlResult answer = null;
            CosXmlClientException failure = null;
            try {
                File file = service.putObject(request.getBucket(), request.getCosPath(), data);
                answer = new CosXmlResult(200, file.toURI().toString());
            } catch (Exception e) {
                failure = new CosXmlClientException(e.getMessage());
            }
            CosXmlResult finalAnswer = answer;
            CosXmlClientException finalFailure = failure;
            MAIN.post(() -> finish(finalAnswer, finalFailure));
        }, "cos-upload").start();
    }

    private void finish(CosXmlResult answer, CosXmlClientException failure) {
        result = answer;
        error = failure;
        done = true;
        deliver();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        MAIN.post(() -> {
            this.listener = listener;
            deliver();
        });
    }

    private void deliver() {
        if (!done || listener == null) {
            return;
        }
        CosXmlResultListener target = listener;
        listener = null;
        if (error == null) {
            target.onSuccess(request, result);
        } else {
            target.onFail(request, error, (CosXmlServiceException) null);
        }
    }
}
