package com.belnovia.belnovia.widget.addresspicker.constant;

/**
 * Describe: 地址库静态类
 */
public class AddressConst {

}
