/*
 * Request body for getUploadToken, which fastjson turns into JSON with the keys sign, bucket,
 * timestamp and upload_channel.
 */
package com.belnovia.belnovia.common.uploadimage.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/*
 * 获取上传图片token的请求参数
 */
public class UploadImageForm implements INoProguard {

    @JSONField(name = "sign")
    private String sign;

    /**
     * Has no annotation, so fastjson takes the JSON key from the getter name, bucket.
     */
    private String bucket;

    @JSONField(name = "timestamp")
    private long timestamp;

    /**
     * Starts as cos, so a caller that never calls setUploadChannel still sends that value.
     */
    @JSONField(name = "upload_channel")
    private String uploadChannel = "cos";

    public String getBucket() {
        return bucket;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUploadChannel() {
        return uploadChannel;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUploadChannel(String uploadChannel) {
        this.uploadChannel = uploadChannel;
    }
}
