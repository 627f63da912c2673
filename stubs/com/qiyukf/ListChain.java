// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): hands a request through a list of
//   steps in order; past the last step it is the result.
package com.qiyukf;

import java.util.List;

public class ListChain implements Listener2.Chain {
    private final List<? extends Listener2> steps;
    private final int index;
    private final Object request;

    public ListChain(List<? extends Listener2> steps, int index, Object request) {
        this.steps = steps;
        this.index = index;
        this.request = request;
    }

    @Override
    public Object request() {
        return request;
    }

    @Override
    public Object proceed(Object next) throws Exception {
        if (index >= steps.size()) {
            return next;
        }
        return steps.get(index).intercept(new ListChain(steps, index + 1, next));
    }
}
