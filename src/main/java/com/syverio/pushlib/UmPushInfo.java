package com.syverio.pushlib;

/**
 * The Umeng message that a vendor channel hands to ManufacturerPushActivity as its "body" extra:
 * the message's body carries the operator's custom JSON (a CustomPushMsgInfo).
 */
public class UmPushInfo {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        private String custom;

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }
    }
}
