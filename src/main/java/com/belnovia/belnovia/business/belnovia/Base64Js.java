package com.belnovia.belnovia.business.belnovia;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The photos picked for the page, as the page's choosePhotoSuccess receives them in JSON: each one
 * as a data URL in base64 with its size.
 */
public class Base64Js implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        /**
         * "data:<mime type>;base64," followed by the picture's bytes.
         */
        private String base64Bitmap;
        /**
         * Width and height in pixels as "<width>x<height>".
         */
        private String imgSize;

        public String getBase64Bitmap() {
            return base64Bitmap;
        }

        public void setBase64Bitmap(String base64Bitmap) {
            this.base64Bitmap = base64Bitmap;
        }

        public String getImgSize() {
            return imgSize;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }
    }
}
