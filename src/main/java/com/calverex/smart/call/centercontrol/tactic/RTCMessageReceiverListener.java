package com.calverex.smart.call.centercontrol.tactic;

import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.spec.IPushSpec;

/**
 * A business that takes call (RTC) pushes: onReceive when the push arrives, parser when the user
 * opens it; each answers whether it handled the push.
 */
public interface RTCMessageReceiverListener {

    boolean onReceive(PushCenterBean pushBean);

    boolean parser(Object data, IPushSpec spec);
}
