package com.calverex.group_usecase_api.core.result;

/** Progress of saving a group device by device: process devices done of size. */
public class ProcessGroupResult implements IGroupResult {
    private final int size;
    private int process;

    public ProcessGroupResult(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
