/*
 * Carries a typing configuration (command id 57) whose nested Config holds a switch value and a
 * sending rate stored as text. isOpen and getRate read that Config and fall back to closed and 0
 * when it is absent.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

@CmdId(57)
public class TypingConfigAttachment extends YsfAttachmentBase {

    @JsonKey("type")
    private String type;

    @JsonKey("config")
    private Config config;

    public static class Config implements Item {
        @JsonKey("switch")
        private int switchs;

        @JsonKey("sendingRate")
        private String sendingRate;
    }

    public boolean isOpen() {
        // Any positive switch value counts as open; a missing config counts as closed.
        return config != null && config.switchs > 0;
    }

    public float getRate() {
        if (config != null) {
            float rate = 0;
            try {
                // A null or non-numeric rate throws, is caught and printed, and leaves 0. For
                // example, "1.5" gives 1.5f.
                rate = Float.parseFloat(config.sendingRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rate;
        }
        return 0;
    }
}
