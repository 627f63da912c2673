/*
 * Wraps a plug handler's outcome: consume tells the caller whether the plug handled the call, and
 * result carries an optional value. PROCESSED and UNPROCESSED are shared Boolean instances for the
 * common cases. The result-only constructor counts as consumed, and the flag-only one leaves
 * result null.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import androidx.annotation.NonNull;

public class PlugSceneResponse<T> {

    public static volatile PlugSceneResponse<Boolean> PROCESSED = new PlugSceneResponse<>(true);

    public static volatile PlugSceneResponse<Boolean> UNPROCESSED = new PlugSceneResponse<>(false);
    private boolean consume;
    private T result;

    public PlugSceneResponse(boolean consume) {
        this.consume = consume;
    }

    public PlugSceneResponse(@NonNull T result) {
        this.consume = true;
        this.result = result;
    }

    public PlugSceneResponse(boolean consume, @NonNull T result) {
        this.consume = consume;
        this.result = result;
    }

    @Override
    public String toString() {
        return "PlugSceneResponse{consume=" + this.consume + ", result=" + this.result + '}';
    }

    public T getResult() {
        return this.result;
    }

    public boolean isConsume() {
        return this.consume;
    }
}
