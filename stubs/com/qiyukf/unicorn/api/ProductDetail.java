// Stand-in for the Qiyu (NetEase customer-service) SDK's ProductDetail: the product card sent into
// a customer-service chat, made with its Builder.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private String title;
    private String desc;
    private String picture;
    private String note;
    private boolean show;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        /** 1 shows the card in the chat, 0 sends it without showing it. */
        public Builder setShow(int show) {
            detail.show = show == 1;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
