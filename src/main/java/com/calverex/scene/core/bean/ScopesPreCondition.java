package com.calverex.scene.core.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A precondition wrapped together with an extension bean of the caller's kind.
 */
public abstract class ScopesPreCondition<T> implements Serializable {
    private PreConditionBase preC;

    public ScopesPreCondition(PreConditionBase preC) {
        this.preC = preC;
    }

    public PreConditionBase getPreC() {
        return preC;
    }

    public abstract T scopesExtBean();

    public String id() {
        return preC.id();
    }

    public String condType() {
        return preC.condType();
    }

    public Map<String, Object> expr() {
        return preC.expr();
    }
}
