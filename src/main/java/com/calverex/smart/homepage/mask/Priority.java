package com.calverex.smart.homepage.mask;

/**
 * Where a guide mask stands in the queue of the home page's guides: a smaller order is shown first.
 */
public enum Priority {
    ADD_DEVICE_OR_SCENE(0);

    private final int order;

    Priority(int order) {
        this.order = order;
    }

    public int order() {
        return order;
    }
}
