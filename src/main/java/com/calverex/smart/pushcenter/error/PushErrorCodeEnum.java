/*
 * Lists the push module's error codes, each pairing a six-digit code string, counted up from
 * 110001, with a short message. The code string is what gets reported, as MessageFilter passes
 * getErrorCode() to PushExceptionStatHelper.
 */
package com.calverex.smart.pushcenter.error;

public enum PushErrorCodeEnum {
    //错误码从110001开始

    ERROR_CODE_110001("110001", "decode exception"),

    ERROR_CODE_110002("110002", "PushUtil parseMessage exception"),
    ERROR_CODE_110003("110003", "JSON Exception"),

    ERROR_CODE_110004("110004", "FirebaseInstanceId deleteInstanceId exception"),
    ERROR_CODE_110005("110005", "getJsonObject"),

    ERROR_CODE_110006("110006", "huaweiPushUtil parseMessage"),
    ERROR_CODE_110007("110007", "huawei getToken exception"),

    ERROR_CODE_110008("110008", "PushAlarmActivity playMedia exception"),

    ERROR_CODE_110009("110009", "parse sound exception"),

    ERROR_CODE_110010("110010", "ifMsgExist exception"),

    ERROR_CODE_110011("110011", "thingPopWindow.show exception"),

    //com.calverex.smart.pushcenter.parser.MessageFilter
    ERROR_CODE_110012("110012", "Long.parseLong exception"),
    /**
     * Shares its message with 110012. MessageFilter uses 110012 when a cached local arrival time
     * fails to parse and 110013 when a cached sender timestamp does, so only the code tells them
     * apart.
     */
    ERROR_CODE_110013("110013", "Long.parseLong exception"),

    ERROR_CODE_110014("110014", "JSON.parseObject exception"),
    ERROR_CODE_110015("110015", "parse sound exception"),

    /**
     * Several codes carry the same "parse sound exception" text, so the code, not the message,
     * identifies where a failure arose.
     */
    ERROR_CODE_110016("110016", "parse sound exception"),
    ERROR_CODE_110017("110017", "parse sound exception"),
    ERROR_CODE_110018("110018", "parse sound exception"),
    ERROR_CODE_110019("110019", "parse sound exception"),
    ERROR_CODE_110020("110020", "parse sound exception"),
    ERROR_CODE_110021("110021", "parse sound exception"),

    //FCM相关错误
    ERROR_CODE_110022("110022", "fcm token register failed"),
    ERROR_CODE_110023("110023", "fcm token register success, but token is null"),

    //Xiaomi相关错误
    ERROR_CODE_110024("110024", "xiaomi token register failed"),

    //VIVO相关错误
    ERROR_CODE_110025("110025", "vivo turnon push failed"),
    ERROR_CODE_110026("110026", "vivo setAlias failed"),

    //OPPO相关错误
    ERROR_CODE_110027("110027", "oppo turnon push failed"),

    //Honor
    ERROR_CODE_110028("110028", "honor token register failed"),
    ERROR_CODE_110029("110029", "honorPushUtil parseMessage"),
    ;

    private String errorCode;
    private String errorMessage;

    /**
     * Both fields are set through the public setters.
     */
    private PushErrorCodeEnum(String errorCode, String errorMessage) {
        setErrorCode(errorCode);
        setErrorMessage(errorMessage);
    }

    @Override
    public String toString() {
        return "ErrorCode{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Enum constants are single shared instances, so calling a setter changes the value every user
     * of that constant sees for the rest of the process.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
