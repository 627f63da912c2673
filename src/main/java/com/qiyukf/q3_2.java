package com.qiyukf;

import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;

/**
 * The card list of a Qiyu card message: told which card, with which of its data rows, the user
 * picked.
 */
public final class q3_2 {

    private q3_2() {
    }

    public interface a_2 {
        void a(CardMessageAttachment.CardBean card, CardMessageAttachment.CardDataBean data);
    }
}
