package com.qn.device.constant;

/**
 * Result of an SDK call or check: OK, or why the call was refused. code goes to the app's result
 * callbacks, msg is the readable reason.
 */
public enum CheckStatus {
    OK(0, "成功"),
    ERROR_NOT_INIT_SDK(1, "SDK未初始化"),
    ERROR_ILLEGAL_ARGUMENT(2, "参数不合法"),
    ERROR_INVALIDATE_APP_ID(3, "appId无效"),
    ERROR_PACKAGE_NAME(4, "包名与配置文件不符"),
    ERROR_FIRST_DATA_FILE_URI(5, "配置文件路径错误"),
    ERROR_INIT_FILE(6, "配置文件读取失败"),
    ERROR_REGISTER_DEVICE(7, "设备注册失败"),
    ERROR_BLUETOOTH_CLOSED(8, "蓝牙未打开"),
    ERROR_BLUETOOTH_UNSUPPORTED(9, "手机不支持蓝牙"),
    ERROR_LOCATION_PERMISSION(10, "缺少定位权限"),
    ERROR_MISS_DISCOVERY_LISTENER(11, "未设置设备发现监听"),
    ERROR_MISS_DATA_LISTENER(12, "未设置测量数据监听"),
    ERROR_DEVICE_TYPE(13, "设备类型不支持"),
    ERROR_BLE_CONNECT_OVERTIME(14, "连接设备超时"),
    ERROR_USER_ID_EMPTY(15, "用户id为空"),
    ERROR_USER_GENDER(16, "用户性别错误"),
    ERROR_USER_BIRTHDAY(17, "用户生日错误"),
    ERROR_USER_SHAPE_GOAL_TYPE(18, "用户体型与目标不匹配");

    private final int code;
    private final String msg;

    CheckStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
