// Stand-in for the Qiyu (NetEase customer-service) SDK's ConsultSource: where a customer-service
// chat was opened from, the staff group it goes to and the product card it carries.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;
    public final String custom;
    public long groupId;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
