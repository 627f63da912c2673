/*
 * Pairs a RequestTask with the values posted to the main-thread handler.
 */
package com.iflytek.drip.http.executor;

class TaskMessage<Data> {
    public final RequestTask task;
    public final Data[] data;

    public TaskMessage(RequestTask task, Data... data) {
        this.task = task;
        this.data = data;
    }
}
