package com.calverex.smart.asynclib.rx.data;

/** A pair of values an asynchronous call answers with: its outcome and what came with it. */
public class Result<S, F> {
    public S success;
    public F failure;

    public Result(S success, F failure) {
        this.success = success;
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "Result{success=" + success + ", failure=" + failure + '}';
    }
}
