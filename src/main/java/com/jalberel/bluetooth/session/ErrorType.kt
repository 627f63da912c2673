package com.jalberel.bluetooth.session

/**
 * Failures a pulse test reports through IPulseTestCallback.onError; errorMsg is the text shown to
 * the user.
 */
enum class ErrorType(val errorMsg: String) {
    FAILED_TO_SEND_START_PULSE_TEST_COMMAND("发送开始测量指令失败"),
    FAILED_TO_SEND_STOP_PULSE_TEST_COMMAND("发送停止测量指令失败"),
    FAILED_TO_PARSE_COMMAND_REPLY("设备回复数据解析失败"),
    EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER("脉搏数据数量异常"),
    LOSE_OF_PACKET("数据丢包，请重新测量"),
    INVALID_PULSE_HEART_RATE("心率无效，请重新测量"),
    UNABLE_TO_START_NEW_PULSE_TEST_WHILE_COLLECTING_DATA("正在采集数据，无法开始新的测量")
}
