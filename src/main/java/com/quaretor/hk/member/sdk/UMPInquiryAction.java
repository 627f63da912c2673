package com.quaretor.hk.member.sdk;

import android.content.Context;

/**
 * Entry point of the member (online inquiry) SDK: holds the application context its screens and
 * presenters use and whether instant messaging is on. The host calls {@link #init} once.
 */
public class UMPInquiryAction {

    private static volatile UMPInquiryAction instance;

    private Context context;
    private boolean openIM;

    public static UMPInquiryAction getInstance() {
        if (instance == null) {
            synchronized (UMPInquiryAction.class) {
                if (instance == null) {
                    instance = new UMPInquiryAction();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The application context given to {@link #init}; null before. */
    public Context getContext() {
        return context;
    }

    public boolean isOpenIM() {
        return openIM;
    }

    public void setOpenIM(boolean openIM) {
        this.openIM = openIM;
    }
}
