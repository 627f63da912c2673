// Stand-in for Tencent COS's transfer manager (cosxml, not served): starts uploads through the
// service stand-in.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;
    private final TransferConfig config;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Uploads the bytes as the object cosPath of the bucket; the task reports to its listener. */
    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, data);
        task.start();
        return task;
    }
}
