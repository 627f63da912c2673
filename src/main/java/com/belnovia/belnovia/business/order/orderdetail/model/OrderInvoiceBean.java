/*
 * Models the invoices of an order as a wrapper list of invoice rows. Each row holds an express
 * number, fphm, image and PDF addresses, an email, int type and status codes, and a list of
 * key/value detail pairs. Fastjson maps the snake_case keys named in @JSONField onto the camelCase
 * fields and fills the beans through the setters, and the getters return the values as stored. The
 * status code and its display name come from separate keys, and nothing here keeps the two in
 * step.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderInvoiceBean implements INoProguard {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        /**
         * express_no : 11
         * fphm : 11
         * img_url : 11
         * invoice_detail : [{"key":"1","value":"1"}]
         * invoice_email : 11
         * invoice_status : 11
         * invoice_status_name : 11
         * invoice_type : 11
         * oim_seq : 11
         * pdf_url : 11
         */

        @JSONField(name = "express_no")
        private String expressNo;   //快递单号
        /**
         * fphm has no annotation, so its key is the field's own property name rather than a
         * snake_case alias.
         */
        private String fphm;    //发票号
        @JSONField(name = "img_url")
        private String imgUrl;  //用以显示的发票图片
        /**
         * The detail rows keep the order of the JSON array because they land in a List, and each
         * row is a free-form key/value pair rather than a fixed field.
         */
        @JSONField(name = "invoice_detail")
        private List<InvoiceDetailBean> invoiceDetail;  //发票明细
        @JSONField(name = "invoice_email")
        private String invoiceEmail;    //电子发票邮箱
        /**
         * An absent invoice_status leaves the int at Java's default 0, the value listed for
         * pending, so a missing key and a pending invoice look alike.
         */
        @JSONField(name = "invoice_status")
        private int invoiceStatus;  //0:待开发票 1:已开发票
        @JSONField(name = "invoice_status_name")
        private String invoiceStatusName;   //发票状态名
        /**
         * When the key is absent this also stays 0, which is outside the codes 1 to 3 listed on
         * the field.
         */
        @JSONField(name = "invoice_type")
        private int invoiceType; //发票类型 1专票 2普票 3电子
        @JSONField(name = "oim_seq")
        private String oimSeq;  //发票序列号
        @JSONField(name = "pdf_url")
        private String pdfUrl;  //发票文件URL

        public String getExpressNo() {
            return expressNo;
        }

        public String getFphm() {
            return fphm;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public List<InvoiceDetailBean> getInvoiceDetail() {
            return invoiceDetail;
        }

        public String getInvoiceEmail() {
            return invoiceEmail;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getInvoiceStatusName() {
            return invoiceStatusName;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public String getOimSeq() {
            return oimSeq;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public void setFphm(String fphm) {
            this.fphm = fphm;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInvoiceDetail(List<InvoiceDetailBean> invoiceDetail) {
            this.invoiceDetail = invoiceDetail;
        }

        public void setInvoiceEmail(String invoiceEmail) {
            this.invoiceEmail = invoiceEmail;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public void setInvoiceStatusName(String invoiceStatusName) {
            this.invoiceStatusName = invoiceStatusName;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setOimSeq(String oimSeq) {
            this.oimSeq = oimSeq;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        /**
         * Nested under ListBean, so each invoice row holds its own detail pairs; both sides are
         * Strings, so numbers in value arrive as text.
         */
        public static class InvoiceDetailBean implements INoProguard {
            /**
             * key : 1
             * value : 1
             */

            @JSONField(name = "key")
            private String key; //键名
            @JSONField(name = "value")
            private String value;   //值

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
