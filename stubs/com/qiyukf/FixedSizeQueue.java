// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): keeps the newest values up to a size,
//   dropping the oldest.
package com.qiyukf;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FixedSizeQueue<T> {
    private final int size;
    private final ArrayDeque<T> values = new ArrayDeque<>();

    public FixedSizeQueue(int size) {
        this.size = size;
    }

    public synchronized void add(T value) {
        if (values.size() == size) {
            values.removeFirst();
        }
        values.addLast(value);
    }

    public synchronized List<T> toList() {
        return new ArrayList<>(values);
    }

    public synchronized void clear() {
        values.clear();
    }
}
