/*
 * Translates server error codes into the codes reported to callers. onError looks the code up in a
 * fixed static table and forwards the mapped code with the original message. Results and cancels
 * are left to BaseResultListener unchanged.
 */
package com.iflytek.voiceplatform.parsing;

import com.iflytek.ys.core.resultlistener.BaseResultListener;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.HashMap;

public class ErrorCodeListener<T> extends BaseResultListener<T> {
    /** 错误码映射表，若不在映射表中，采用原始错误码。 */
    static private final HashMap<String, String> errorCodeMap = new HashMap<String, String>();
    static {
        errorCodeMap.put("0", "600102");
        errorCodeMap.put("-2", "600101");
        errorCodeMap.put("-1", "600000");
        errorCodeMap.put("000000", "000000");

        errorCodeMap.put("801701", "600102");
        errorCodeMap.put("801702", "600102");
        errorCodeMap.put("801703", "600102");
        errorCodeMap.put("801710", "600107");
        errorCodeMap.put("801704", "600104");
        errorCodeMap.put("801705", "600000");
        errorCodeMap.put("801706", "600106");
        errorCodeMap.put("801707", "600102");

        errorCodeMap.put("801801", "600000");
        errorCodeMap.put("801802", "600000");
        errorCodeMap.put("801803", "600000");

        errorCodeMap.put("801811", "600000");
        errorCodeMap.put("801812", "600000");
        errorCodeMap.put("801813", "600106");
        errorCodeMap.put("801814", "600107");
        errorCodeMap.put("801815", "600000");
        errorCodeMap.put("801816", "600000");
        errorCodeMap.put("801817", "600000");
    }

    public ErrorCodeListener(IActionResultListener<T> delegate) {
        super(delegate);
    }

    private String mapErrorCode(String errorCode) {
        String result = errorCodeMap.get(errorCode);

        // Codes not in the table pass through as they are: "801813" becomes "600106", but "123"
        // stays "123", and a null code comes back as null.
        return result != null ? result : errorCode;
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        super.onError(mapErrorCode(errorCode), errorMsg);
    }
}
