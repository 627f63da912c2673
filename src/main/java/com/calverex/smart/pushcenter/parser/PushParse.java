package com.calverex.smart.pushcenter.parser;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.register.PCenterRegister;
import com.calverex.smart.pushcenter.spec.IPushSpec;
import com.calverex.smart.pushcenter.view.PCenterNotification;

/**
 * Hands a received push to the handler registered for its type (its parser, which acts on it while
 * the program has a screen); what the handler makes of it is shown as a notification. A push of a
 * type nobody handles is dropped. A handler's onReceive (the doorbells' call service, for a push
 * received with no screen to show it on) is not called here.
 */
public class PushParse {

    private static final String TAG = "Push-PushParse";
    private static final PushParse INSTANCE = new PushParse();

    public static PushParse getInstance() {
        return INSTANCE;
    }

    public void parseMessage(PushCenterBean pushCenterBean) {
        IPushSpec spec = PCenterRegister.getInstance().getRegister(pushCenterBean.getMessageType());
        if (spec == null) {
            L.i(TAG, "no handler for " + pushCenterBean.getMessageType());
            return;
        }
        CommonMeta meta = spec.parser(pushCenterBean, spec);
        if (meta != null) {
            new PCenterNotification().showNotification(MicroContext.getApplication(), meta);
        }
    }
}
