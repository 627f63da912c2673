package com.calverex.smart.pushcenter.spec;

import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;

/**
 * A handler of one push message type: the type it takes, what it does when such a push arrives,
 * and what to show or open for it (a CommonMeta, or null when it shows nothing).
 */
public interface IPushSpec {

    /** The message type this handler is registered for. */
    String setMessageType();

    /** True when the push was handled here and needs nothing more. */
    boolean onReceive(PushCenterBean pushCenterBean);

    CommonMeta parser(Object data, IPushSpec spec);
}
