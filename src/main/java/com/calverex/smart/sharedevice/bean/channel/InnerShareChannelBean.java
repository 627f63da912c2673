package com.calverex.smart.sharedevice.bean.channel;

import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;

/** A share channel the app offers itself (WeChat, SMS, e-mail, copy, more), made from a share item. */
public class InnerShareChannelBean extends BaseShareChannel {
}
