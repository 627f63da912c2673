// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a session's offer to evaluate the
//   service again: its text and the evaluation data.
package com.qiyukf;

import com.qiyukf.Item;

public class EvaluationAgainConfig implements Item {
    @JsonKey("text")
    private String text;
    @JsonKey("data")
    private String data;

    public String getText() {
        return text;
    }

    public String getData() {
        return data;
    }
}
