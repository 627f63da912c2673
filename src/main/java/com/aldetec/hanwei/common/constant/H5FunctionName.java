package com.aldetec.hanwei.common.constant;

/**
 * @Description: webjs 通信接口函数名
 */
public class H5FunctionName {

}
