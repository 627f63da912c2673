package com.calverex.scene.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A precondition of a linkage rule (such as its effective time period): a type and an expression.
 */
public class PreConditionBase implements Serializable {
    private String id;
    private String condType;
    private Map<String, Object> expr;

    public String id() {
        return id;
    }

    public String condType() {
        return condType;
    }

    public Map<String, Object> expr() {
        return expr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCondType(String condType) {
        this.condType = condType;
    }

    public void setExpr(Map<String, Object> expr) {
        this.expr = expr;
    }
}
