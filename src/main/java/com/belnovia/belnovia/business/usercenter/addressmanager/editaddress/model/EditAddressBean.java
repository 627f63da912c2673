package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <pre>
 *     desc   : 编辑地址返回数据
 * </pre>
 */
public class EditAddressBean implements INoProguard {
}
