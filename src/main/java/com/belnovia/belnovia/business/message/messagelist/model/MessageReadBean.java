package com.belnovia.belnovia.business.message.messagelist.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 标记已读接口的返回：内容不读取，只看请求是否成功
 */
public class MessageReadBean implements INoProguard {

}
