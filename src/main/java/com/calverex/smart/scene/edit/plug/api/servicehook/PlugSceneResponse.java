/*
 * Pairs a consume flag with an optional result, so a hook can report whether it handled a call
 * and, if so, what it produced.
 */
package com.calverex.smart.scene.edit.plug.api.servicehook;

import androidx.annotation.NonNull;

import app.util.DataUtils;

import app.text.LogUtils;

public class PlugSceneResponse<T> {
        /**
         * Shared constants with a null result: UNPROCESSED has consume false and PROCESSED has
         * consume true.
         */
        public static volatile PlugSceneResponse<Boolean> UNPROCESSED = new PlugSceneResponse<Boolean>(false);
    public static volatile PlugSceneResponse<Boolean> PROCESSED = new PlugSceneResponse<Boolean>(true);


    private boolean consume;
    private T result;

    public PlugSceneResponse(boolean consume, @NonNull T result) {
        this.consume = consume;
        this.result = result;
    }

    /**
     * Passing only a result implies that the call was consumed.
     */
    public PlugSceneResponse(@NonNull T result) {
        this.consume = true;
        this.result = result;
    }

    /**
     * Leaves result null, so getResult must be null-checked for responses built this way.
     */
    public PlugSceneResponse(boolean consume) {
        this.consume = consume;
    }

    public T getResult() {
        return result;
    }

    public boolean isConsume() {
        return consume;
    }

    @Override
    public String toString() {
        return DataUtils.appendCharAndBuild(LogUtils.newBuilderFromString("PlugSceneResponse{consume=")
                .append(
                        consume
                ).append(", result="),
                result,
                '}');
    }
}
